/*
 * Two Robolectric tests open the app's dialogs, draw the skin widgets into a bitmap and touch them
 * with synthetic events. The draw helper returns the canvas shadow, whose recorded round rects and
 * circles, indexed in drawing order, give the paint colours and positions that the asserts compare
 * with skin colour resources. idle runs the main looper's queued tasks so that a dialog shown or
 * closed by a click takes effect before the next check. idleFor also moves the clock on for
 * delayed work.
 */
package com.alnevex.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.alnevex.skin.customview.CustomProgressBar;
import com.alnevex.skin.customview.CustomSwitchButton;
import com.wt.funbox.view.activity.MainActivity;
import com.wt.funbox.view.activity.UsbUploadActivity;
import com.wt.funbox.widget.ShoutingBackCarStatusSetDialogView;
import com.wt.funbox.widget.ShoutingToneSetDialogView;
import com.wt.funbox.widget.ShoutingUsbUploadDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;

/**
 * The skin widgets on the app's screens: drawn in the skin's colours, and acting on a tap.
 * Colours are read from the canvas's recorded draw calls (legacy graphics, any machine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SkinWidgetsOnScreensTest {

    @Test
    public void mainScreenDialogsShowSkinButtonAndSwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // The click opens the tone dialog, whose views are reached through its shared instance.
        activity.findViewById(com.wt.funbox.R.id.btn_go_tone_set).performClick();
        idle();
        CustomConfirmButton confirm = ShoutingToneSetDialogView.getInstance().getViewById(com.wt.funbox.R.id.tone_set_btn);
        assertTrue(confirm.isShown());
        ShadowLegacyCanvas canvas = draw(confirm);
        // Round rect 0 is the fill and 1 the border, both in the unchecked colours before any
        // touch.
        assertEquals(color(activity, R.color.skin_color_btn_style1_unchecked_bg), canvas.getDrawnRoundRect(0).paint.getColor());
        assertEquals(color(activity, R.color.skin_color_btn_style1_unchecked_broader), canvas.getDrawnRoundRect(1).paint.getColor());
        assertEquals(color(activity, R.color.skin_color_btn_style1_unchecked_text), confirm.getCurrentTextColor());
        // A tone picked, then confirmed: the confirm button closes the dialog.
        RecyclerView tones = ShoutingToneSetDialogView.getInstance().getViewById(com.wt.funbox.R.id.tone_set_list);
        // The second row's item is clicked so that the confirm has a tone to apply.
        tones.getChildAt(1).findViewById(com.wt.funbox.R.id.tone_set_item).performClick();
        touch(confirm, MotionEvent.ACTION_DOWN);
        // Drawn between down and up, the button shows the checked fill while pressed.
        assertEquals(color(activity, R.color.skin_color_btn_style1_checked_bg), draw(confirm).getDrawnRoundRect(0).paint.getColor());
        touch(confirm, MotionEvent.ACTION_UP);
        idle();
        assertFalse("confirm closes the tone dialog", ShoutingToneSetDialogView.getInstance().isShow());

        activity.onBackCarSwitchOnClick();
        idle();
        CustomSwitchButton backCar = ShoutingBackCarStatusSetDialogView.getInstance().getViewById(com.wt.funbox.R.id.back_car_play_switch);
        assertTrue(backCar.isShown());
        // The switch starts off; the cancelled touch below must leave it so.
        assertFalse(backCar.isChecked());
        canvas = draw(backCar);
        assertEquals(color(activity, R.color.skin_color_sw_unchecked_track), canvas.getDrawnRoundRect(0).paint.getColor());
        assertEquals(color(activity, R.color.skin_color_sw_unchecked_thumb), canvas.getDrawnCircle(0).paint.getColor());
        // A cancelled touch leaves the setting as it was.
        touch(backCar, MotionEvent.ACTION_DOWN);
        touch(backCar, MotionEvent.ACTION_CANCEL);
        // 300 ms of main-looper time lets delayed work posted by the touch run before the state is
        // read.
        idleFor(300);
        assertFalse(backCar.isChecked());
        touch(backCar, MotionEvent.ACTION_DOWN);
        touch(backCar, MotionEvent.ACTION_UP);
        idleFor(300);
        assertTrue(backCar.isChecked());
        canvas = draw(backCar);
        assertEquals(color(activity, R.color.skin_color_sw_checked_track), canvas.getDrawnRoundRect(0).paint.getColor());
        assertEquals(color(activity, R.color.skin_color_sw_checked_thumb), canvas.getDrawnCircle(0).paint.getColor());
        // A thumb whose radius is half the height, pushed to the right end, is centred at width
        // minus half the height; e.g. 120 x 40 gives 100. One pixel of slack is allowed.
        assertEquals("thumb on the right", backCar.getWidth() - backCar.getHeight() / 2f, canvas.getDrawnCircle(0).centerX, 1f);

        // The switch's state is what the app stores: the dialog opened again shows it checked.
        ShoutingBackCarStatusSetDialogView.getInstance().dismiss();
        activity.onBackCarSwitchOnClick();
        idle();
        assertTrue(((CustomSwitchButton) ShoutingBackCarStatusSetDialogView.getInstance()
                .getViewById(com.wt.funbox.R.id.back_car_play_switch)).isChecked());
        ShoutingBackCarStatusSetDialogView.getInstance().dismiss();
    }

    @Test
    public void usbCopyProgressBarShowsCopiedFiles() {
        UsbUploadActivity activity = Robolectric.buildActivity(UsbUploadActivity.class).setup().get();
        idle();
        // Sets the file count to 4, which the 3/4 fill check below relies on.
        activity.getMaxList(4);
        activity.showCopyDialog(1);
        idle();
        CustomProgressBar progress = ShoutingUsbUploadDialogView.getInstance().getViewById(com.wt.funbox.R.id.usb_upload_progress);
        assertTrue(progress.isShown());
        assertEquals(1, progress.getProgress());

        activity.showCopyDialog(3);
        idle();
        ShadowLegacyCanvas canvas = draw(progress);
        assertEquals(3, progress.getProgress());
        // Inner track, its border ring, then the fill in the skin's progress colour, 3/4 along the track.
        assertEquals(color(activity, R.color.skin_color_pgr_checked_progress), canvas.getDrawnRoundRect(2).paint.getColor());
        float start = canvas.getDrawnRoundRect(0).rect.left;
        float end = canvas.getDrawnRoundRect(0).rect.right;
        // E.g. a track from 100 to 500 px puts the fill's right edge at 400, within 1 px.
        assertEquals(start + (end - start) * 3 / 4, canvas.getDrawnRoundRect(2).rect.right, 1f);

        // A value beyond the file count is ignored.
        activity.showCopyDialog(5);
        idle();
        assertEquals(3, progress.getProgress());
        ShoutingUsbUploadDialogView.getInstance().dismiss();
    }

    private static int color(Activity activity, int id) {
        return activity.getColor(id);
    }

    private static ShadowLegacyCanvas draw(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Every event lands a quarter of the way across and halfway down, inside the view, with
        // down time and event time both now.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 4f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the platform's pool once it has been dispatched.
        event.recycle();
    }

    private static void idle() {
        // Runs only the tasks due at the current main-looper time; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
