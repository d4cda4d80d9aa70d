/*
 * Dialog with a transparent background that starts at the bottom center and can be dragged by a
 * touch that begins inside it. dispatchTouchEvent passes each event to normal dispatch and then to
 * handleTouch. handleTouch tracks one gesture: the down checks for a hit, a move past the slop
 * starts a drag, and later moves and the up reposition the window through updatePosition.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import wtcl.lib.utils.DisplayUtil;

public class WTDraggableDialog extends Dialog {
    private static final String TAG = "WTDraggableDialog";
    private static final boolean DEBUG = false;
    // Constant
    private static final float touchSlop = 10;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    // Global variable
    private int statusBarHeight;
    private int navigationBarWidth;
    private boolean navigationBarShown = false;
    private boolean dragging;
    private boolean touchInside;
    private float downRawX;
    private float downRawY;
    /**
     * Finger position within the window when dragging began, so the window follows the finger
     * without jumping.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    public WTDraggableDialog(Context context) {
        super(context);
        init();
    }

    public WTDraggableDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected WTDraggableDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        windowManager = getWindow().getWindowManager();
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
        navigationBarWidth = DisplayUtil.getNavigationBarWidth(getContext());
    }

    private void updatePosition(int x, int y) {
        // The status-bar height is taken off the raw y before it is used as the window's y.
        int topY = y - statusBarHeight;
        int rightX = x;
        if (navigationBarShown) {
            rightX -= navigationBarWidth;
        }
        View decorView = getWindow().getDecorView();
        // updateViewLayout only works on a view already added to the window manager, so a dialog
        // that isn't showing is left alone.
        if (decorView == null || !decorView.isAttachedToWindow()) {
            return;
        }
        // With TOP|LEFT gravity, x and y are offsets from the top-left, not from the bottom-center
        // set in init.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = rightX;
        layoutParams.y = topY;
        windowManager.updateViewLayout(decorView, layoutParams);
    }

    private void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchInside = isTouchInside(event);
                // Each gesture starts undragged, and the rest of a gesture that began outside the
                // window is ignored.
                dragging = false;
                if (touchInside) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchInside) {
                    break;
                }
                float rX = event.getRawX();
                float rY = event.getRawY();
                if (!dragging && isBeyondSlop(downRawX, downRawY, rX, rY)) {
                    dragging = true;
                    touchOffsetX = event.getX();
                    touchOffsetY = event.getY();
                }
                if (dragging) {
                    // The window's corner is the finger minus the grab offset, e.g. raw (300, 900)
                    // with offset (50, 20) gives (250, 880).
                    int x = (int) (rX - touchOffsetX);
                    int y = (int) (rY - touchOffsetY);
                    updatePosition(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!touchInside) {
                    break;
                }
                if (dragging) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    int x = (int) (rawX - touchOffsetX);
                    int y = (int) (rawY - touchOffsetY);
                    updatePosition(x, y);
                }
                break;
        }
    }

    private boolean isBeyondSlop(float downRawX, float downRawY, float rX, float rY) {
        // A move of (6, 8) gives a distance of 10 and so counts, since the test is inclusive.
        double distance = Math.sqrt(Math.pow((downRawX - rX), 2) + Math.pow((downRawY - rY), 2));
        return distance >= touchSlop;
    }

    private boolean isTouchInside(MotionEvent event) {
        View decorView = getWindow().getDecorView();
        // Before the window is laid out its size is 0, so no touch is inside; the bounds are
        // strict, so edge pixels don't count either.
        if (decorView != null && decorView.getWidth() > 0 && decorView.getHeight() > 0) {
            int[] location = new int[2];
            decorView.getLocationOnScreen(location);
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            return rawX > location[0] && rawX < location[0] + decorView.getWidth()
                    && rawY > location[1] && rawY < location[1] + decorView.getHeight();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The content gets the event first, so its own clicks still work. True is always returned,
        // so the dialog consumes every event.
        super.dispatchTouchEvent(event);
        handleTouch(event);
        return true;
    }
}
