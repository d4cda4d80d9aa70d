/*
 * Base dialog that drives a CountDownTimer and passes its ticks and finish to the abstract onTick
 * and onFinish of subclasses. Its window is a non-dimming, bottom-anchored panel that lets outside
 * touches go through to the windows behind it. setCountTimer builds the timer and start runs it,
 * building a 10-second, 1-second-interval one if none exists. stop or detaching from the window
 * cancels it, and turnIntoOverlayDialog changes the window type and flags the dialog so show()
 * checks the overlay permission.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import widget.wtcl.lib.R;

import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetUtils;

public abstract class WTCountTimerDialog extends Dialog {
    private final static String TAG = "WTCountTimerDialog";

    /**
     * Used by start() when setCountTimer was never called: 10,000 ms in total, one tick every
     * 1,000 ms.
     */
    private static final long DEFAULT_MILLIS_IN_FUTURE = 10 * 1000;
    private static final long DEFAULT_COUNTDOWN_INTERVAL = 1 * 1000;

    /**
     * Parameters of the current timer; both 0 until setCountTimer runs.
     */
    protected long mMillisInFuture, mCountdownInterval;
    private CountDownTimer countDownTimer;
    /**
     * Set by turnIntoOverlayDialog; makes show() check the overlay permission.
     */
    private boolean overlay;


    public WTCountTimerDialog(Context context) {
        super(context);
        setupWindow();
    }

    public WTCountTimerDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupWindow();
    }

    public WTCountTimerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupWindow();
    }

    /**
     * Called from every constructor. FLAG_NOT_TOUCH_MODAL passes outside touches to other windows,
     * and FLAG_WATCH_OUTSIDE_TOUCH still reports them here as outside events.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        // The animation style is looked up by name at run time.
        int animationStyle = ResourceUtils.getStyleId(getContext(), "WTBottomDialogAnimation");
        window.setWindowAnimations(animationStyle);

        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.y = getContext().getResources().getDimensionPixelSize(R.dimen.wt_snack_bar_window_margin_bottom);
            window.setAttributes(params);
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            window.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
    }

    public static void requestOverlayPermission(Context context) {
        // Below API 23 overlays need no runtime grant, so nothing happens. Otherwise the system
        // settings screen for this package opens, and FLAG_ACTIVITY_NEW_TASK allows starting it
        // from a non-activity context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public long getCountDownInterval() {
        return mCountdownInterval;
    }

    /**
     * The gravity and offset getters read the live window attributes.
     */
    public int getGravity() {
        return getWindow().getAttributes().gravity;
    }

    public long getMillisInFuture() {
        return mMillisInFuture;
    }

    public int getXOffset() {
        return getWindow().getAttributes().x;
    }

    public int getYOffset() {
        return getWindow().getAttributes().y;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled on detach so no tick reaches a dialog that is gone.
        if (countDownTimer  != null) {
            countDownTimer.cancel();
        }
    }

    public abstract void onFinish();
    public abstract void onTick(long millisUntilFinished);

    public void setCountTimer(long millisInFuture, long countdownInterval) {
        // A timer is built only when duration or interval differ or none exists; a matching call
        // keeps the current timer, running or not. A replaced timer is cancelled first so two
        // never tick together, and the new one is not started.
        if (millisInFuture != mMillisInFuture || countdownInterval != mCountdownInterval
                || countDownTimer == null) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            mMillisInFuture = millisInFuture;
            mCountdownInterval = countdownInterval;
            countDownTimer = new CountDownTimer(millisInFuture, countdownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    WTCountTimerDialog.this.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    WTCountTimerDialog.this.onFinish();
                }
            };
        }
    }

    /**
     * Overrides both the bottom placement and the y offset set in setupWindow.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.x = xOffset;
            params.y = yOffset;
            window.setAttributes(params);
        }
    }

    @Override
    public void show() {
        if (overlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission the settings screen opens, but the dialog is still shown
            // right after.
            if (!Settings.canDrawOverlays(getContext())) {
                requestOverlayPermission(getContext());
            }
        }
        super.show();
        SLog.d(TAG, "show");
    }

    public void start() {
        if (countDownTimer == null) {
            setCountTimer(DEFAULT_MILLIS_IN_FUTURE, DEFAULT_COUNTDOWN_INTERVAL);
        }

        // CountDownTimer.start counts from the full duration, so calling start while running
        // restarts the count.
        countDownTimer.start();
    }

    public void stop() {
        if (countDownTimer  != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Call before show() so it sees the overlay flag. API 26 and newer use
     * TYPE_APPLICATION_OVERLAY. The R30 flavor first tries the type set below and falls back to
     * the overlay type if that throws. Older versions use TYPE_PHONE.
     */
    public void turnIntoOverlayDialog() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (WTWidgetUtils.isFlavor("R30")) {
                try {
                    // system window type used on R30 builds
                    window.setType(2017);
                } catch (Exception e) {
                    SLog.e(TAG, "turnIntoOverlayDialog error: " + e.toString());
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        overlay = true;
    }
}
