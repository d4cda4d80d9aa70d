/*
 * Resolves the launcher activity from the package manager and builds it. It then polls, advancing
 * real and virtual time together, until four card titles show and the car manager reports a
 * connection, or 20 s of real time pass. The view dump and the PNG are written before any
 * assertion, so they exist even when a check fails. collect and print both walk the view tree
 * depth-first.
 */
package com.wt.funbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts FunBox as Android would, the manifest's Application (the stand-ins handed in
 * first, see TestFunBoxApplication) and then the activity its MAIN/LAUNCHER intent resolves to; prints the visible
 * views and writes the screen to target/funbox-start.png. Checks that a first start shows the four seeded cards and
 * the record, text-input and USB areas.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFunBoxTest {

    @Test
    public void firstStartShowsTheSeededCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's MAIN/LAUNCHER entry, so the test follows whichever
        // activity that names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();

        List<String> titles = new ArrayList<>();
        // Time passes as on a car: the virtual car's service is first looked up 150 ms after the start.
        for (long end = System.currentTimeMillis() + 20000;
             (titles.size() < 4 || !FunBoxVirtualcarManager.getInstance().isConnect()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            // Each round moves the virtual clock 50 ms, then runs everything that became due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
            // Rebuilt each round, so the list holds the cards shown now and never accumulates
            // duplicates.
            titles.clear();
            collect(screen.findViewById(R.id.shouting_outside_card_recyclerView), titles);
        }

        StringBuilder out = new StringBuilder("FunBox started: " + activity.getClass().getName()
                + ", virtual car connected: " + FunBoxVirtualcarManager.getInstance().isConnect() + "\n");
        print(screen, 0, out);
        System.out.print(out);
        // The size is the laid-out decor view, 1280 by 720 dp under the qualifiers. At mdpi that
        // is 1280 by 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist.
        try (FileOutputStream png = new FileOutputStream("target/funbox-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }

        assertEquals(launcher, activity.getClass());
        assertTrue(FunBoxVirtualcarManager.getInstance().isConnect());
        // The four seeded cards, in the order the list shows them.
        assertEquals(List.of(app.getString(R.string.shouting_outside_please_pass_first),
                app.getString(R.string.shouting_outside_pay_attention),
                app.getString(R.string.shouting_outside_here),
                app.getString(R.string.shouting_outside_petrol)), titles);
        for (int area : new int[]{R.id.ll_record_before, R.id.ll_text_input_area, R.id.ll_usb_upload_area}) {
            assertTrue(screen.findViewById(area).isShown());
        }
    }

    /** The card titles, in the list's order. */
    private static void collect(View view, List<String> titles) {
        // Only shown titles count, so hidden card views add nothing.
        if (view.getId() == R.id.card_title && view.isShown()) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    private static void print(View view, int depth, StringBuilder out) {
        // Returning here skips the hidden view's whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Two spaces of indent per level of depth.
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        // Empty texts are left out of the dump.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1, out);
            }
        }
    }
}
