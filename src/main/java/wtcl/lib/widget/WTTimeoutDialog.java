/*
 * A non-modal, undimmed dialog placed at the bottom center of the screen that dismisses itself
 * after a stretch with no touches. show posts a dismiss runnable on a main-thread handler with the
 * initial timeout. A touch-down cancels it, and release or cancel re-posts it with the regular
 * timeout, so the dialog stays up while pressed. show does nothing when the foreground task's
 * package is blacklisted. In overlay mode without permission, show opens the permission screen
 * instead of showing. init runs in every constructor because all other methods use the handler,
 * runnable and list it creates.
 */
package wtcl.lib.widget;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.utils.SLog;

/**
 * 无操作超时后自动关闭的Dialog
 */
public class WTTimeoutDialog extends Dialog {

    /**
     * Milliseconds from show to automatic dismissal when the dialog is never touched.
     */
    public static final int INITIAL_TIMEOUT_DEFAULT = 1500;
    /**
     * Milliseconds from the last touch release or cancel to automatic dismissal.
     */
    public static final int TIMEOUT_DEFAULT = 2000;
    private static final String TAG = "WTSystemDialog";

    /**
     * Package names compared with the foreground task's package in show.
     */
    private ArrayList<String> blackList;
    private Handler handler;
    private int initialTimeout = INITIAL_TIMEOUT_DEFAULT;
    private Runnable dismissRunnable;
    private boolean overlayMode;
    private int timeout = TIMEOUT_DEFAULT;

    public WTTimeoutDialog(Context context) {
        super(context);
        init();
    }

    public WTTimeoutDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public WTTimeoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Asks for at most one running task, the foreground one, and returns null when the list is
     * empty; newer Android versions limit this call to the caller's own tasks.
     */
    private String getTopPackageName() {
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
        String name = null;
        if (list.size() > 0) {
            name = list.get(0).topActivity.getPackageName();
        }
        SLog.d(TAG, "getTopActivityName = " + name);
        return name;
    }

    /**
     * Below API 23 the overlay permission comes with installation, so there is nothing to request.
     * NEW_TASK is needed because the context need not be an Activity.
     */
    public static void requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public void addBlackList(String name) {
        // Null or empty names are skipped.
        if (!TextUtils.isEmpty(name)) {
            blackList.add(name);
        }
    }

    public void clearBlackList() {
        blackList.clear();
    }

    /**
     * Cancels the pending dismissal without scheduling another; used while a finger is down.
     */
    protected void closeTimeout() {
        SLog.d(TAG, "closeTimeout");
        handler.removeCallbacks(dismissRunnable);
    }

    /**
     * Also run by the timer; the isShowing check stops dismiss from being called on a dialog that
     * is not showing.
     */
    protected void dismissDialogImmediately() {
        SLog.d(TAG, "dismissDialogImmediately");
        handler.removeCallbacks(dismissRunnable);
        if (isShowing()) {
            SLog.d(TAG, "doDismissDialogImmediately");
            dismiss();
        }
    }

    public ArrayList<String> getBlackList() {
        return blackList;
    }

    public int getInitialTimeout() {
        return initialTimeout;
    }

    public int getTimeout() {
        return timeout;
    }

    protected void init() {
        blackList = new ArrayList<>();
        // The main looper makes the dismissal run on the UI thread, whichever thread built the
        // dialog.
        handler = new Handler(Looper.getMainLooper());
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismissDialogImmediately();
            }
        };

        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                getContext().getResources().getDimensionPixelSize(R.dimen.wt_timeout_dialog_window_margin_bottom));

        Window win = getWindow();
        // With no dim and NOT_TOUCH_MODAL, touches outside the dialog reach the windows behind it.
        // WATCH_OUTSIDE_TOUCH reports them as ACTION_OUTSIDE, which the switch ignores. Together
        // with setCanceledOnTouchOutside(false), they never close it.
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        win.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        win.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));

        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing()) {
            // Example: a touch-down 1 s after show cancels the 1.5 s dismissal, and a release at 4
            // s schedules dismissal at 6 s. Returning true on DOWN consumes the gesture so the
            // matching UP or CANCEL also arrives here.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    closeTimeout();
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    resetTimeout();
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Removing before posting keeps at most one dismissal pending.
     */
    protected void resetInitialTimeout() {
        SLog.d(TAG, "resetInitialTimeout");
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, initialTimeout);
    }

    protected void resetTimeout() {
        SLog.d(TAG, "resetTimeout");
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, timeout);
    }

    /**
     * Replaces the list reference, so later addBlackList and clearBlackList act on the caller's
     * list.
     */
    public void setBlackList(ArrayList<String> blackList) {
        this.blackList = blackList;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        Window mWindow = getWindow();
        mWindow.setGravity(gravity);
        // The offsets are relative to the gravity; with BOTTOM, y lifts the window above the
        // bottom edge.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        if (lp != null) {
            lp.x = xOffset;
            lp.y = yOffset;
            mWindow.setAttributes(lp);
        }
    }

    public void setInitialTimeout(int initialTimeout) {
        this.initialTimeout = initialTimeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void show() {
        // The isEmpty check skips the running-task query when nothing is blacklisted.
        if (!blackList.isEmpty() && blackList.contains(getTopPackageName())) {
            return;
        }
        if (overlayMode) {
            // Opening the permission screen does not wait for the result; the dialog is not
            // shown until the permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                requestOverlayPermission(getContext());
                return;
            }
        }
        super.show();
        SLog.d(TAG, "show");
        // The timer starts only once the dialog has actually been shown.
        resetInitialTimeout();
    }

    /**
     * TYPE_APPLICATION_OVERLAY is required from API 26, and TYPE_SYSTEM_ALERT is used before that.
     * The window type has to be set before the window is added, so call this before show.
     */
    public void turnIntoOverlayDialog() {
        Window win = getWindow();
        win.setType(Build.VERSION.SDK_INT >= 26 ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        overlayMode = true;
    }

}
