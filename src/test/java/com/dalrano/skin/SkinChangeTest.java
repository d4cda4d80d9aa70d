/*
 * One Robolectric test builds a one-resource skin package with aapt, hands it to the skin service
 * and waits until the main screen's input area shows the skin's colour. It checks the view's
 * background, the drawable the skin manager returns for that name and the manager's current skin
 * info, so the whole path from service to view is covered.
 */
package com.dalrano.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dalrano.skin.info.SkinInfo;
import com.wt.funbox.R;
import com.wt.funbox.host.Host;
import com.wt.funbox.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The main screen takes its skinned drawables from WTSkinManager and follows a skin change the
 * skin service announces: a skin package (built here with aapt) that gives funbox_bg_area a colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dalrano.skin") // a sandbox of its own: the skin manager is one per process
public class SkinChangeTest {
    /**
     * Written into the skin package and expected back from the view, so both sides must use this
     * one constant.
     */
    private static final int SKIN_COLOUR = 0xFF00C853;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainScreenFollowsASkinChange() throws Exception {
        // The start leaves the views' skinning to the alnevex skin's factory; auto() gives them to WTSkinManager's.
        WTSkinManager.auto();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(WTSkinManager.get().isServiceConnected());
        View area = activity.findViewById(R.id.ll_text_input_area);
        // Guards the final assert: the colour must come from the switch, not from the start.
        assertNotEquals(SKIN_COLOUR, colourOf(area.getBackground()));

        File skin = buildSkin();
        SkinInfo green = new SkinInfo(skin.getPath(), "com.dalrano.skin.test", skin.getName(), new Bundle());
        Host.skin.mall().switchToSkin(green, SkinInfo.Companion.getEMPTY());
        // Waits in real time, up to 500 rounds of 10 ms, running the main looper's tasks each
        // round, and stops once the colour shows.
        for (int i = 0; i < 500 && colourOf(area.getBackground()) != SKIN_COLOUR; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(SKIN_COLOUR, colourOf(area.getBackground()));
        assertEquals(SKIN_COLOUR, colourOf(WTSkinManager.get().getDrawable(R.drawable.funbox_bg_area)));
        assertEquals(green, WTSkinManager.get().getCurrentSkinInfo());
    }

    private static int colourOf(Drawable d) {
        // Any other drawable counts as 0, which fails the colour asserts.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    private File buildSkin() throws Exception {
        File dir = tmp.newFolder("skin");
        File values = new File(dir, "res/values");
        values.mkdirs();
        Files.writeString(new File(dir, "AndroidManifest.xml").toPath(),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.dalrano.skin.test\"/>");
        Files.writeString(new File(values, "skin.xml").toPath(), String.format(
                "<resources><drawable name=\"funbox_bg_area\">#%08X</drawable></resources>", SKIN_COLOUR));
        File apk = new File(dir, "green.skin");
        // aapt must be on the PATH. -M, -S and -I give the manifest, the resource folder and the
        // framework package to link against, and -F gives the output file.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // A non-zero exit fails here, before any skin is switched.
        assertEquals(0, aapt.waitFor());
        return apk;
    }
}
