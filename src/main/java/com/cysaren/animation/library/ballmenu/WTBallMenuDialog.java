/*
 * Shows a draggable floating ball as a small undecorated dialog window whose content is a
 * WTBallMenuView, and forwards menu setup and dismissal calls to that view. The constructor reads
 * the status bar height, then sets up the window before the content view is set. Touches pass
 * through dispatchTouchEvent: a press either closes an open menu or starts a horizontal drag, and
 * each move shifts the window's x position within the drag range. turnIntoOverlayDialog switches
 * the window to an overlay type so it can show above other apps.
 */
package com.cysaren.animation.library.ballmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cysaren.animation.library.R;
import com.cysaren.animation.library.WTActivityUtils;

import java.util.List;

public class WTBallMenuDialog extends Dialog {

    /**
     * Static, so one value is shared by every dialog; each constructor call overwrites it, and
     * setStatusBarHeightState can set it to zero.
     */
    public static int statusBarHeight;
    /**
     * Touch position inside the window at ACTION_DOWN; subtracting it from the raw screen position
     * keeps the ball under the same point of the finger while dragging.
     */
    public float downX;
    public float downY;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Set on each ACTION_DOWN: true when the press started with the menu closed, false when the
     * press closed the menu.
     */
    public boolean dragging = false;
    /**
     * Read from WTActivityUtils at each press and subtracted from every new x.
     */
    public int leftSpace = 0;

    /**
     * 允许拖动的范围，默认全屏
     */
    public int dragMinX = 0;
    /**
     * Limit for the ball's right edge, while dragMinX limits its left edge, both in window x
     * pixels.
     */
    public int dragMaxX = Integer.MAX_VALUE;

    public void setBallBackground(int id) {
        ballView.setBackgroundResource(id);
    }

    public void setItemBackground(int id) {
        ballView.setItemBackground(id);
    }

    public void setBallBackground(Drawable bg) {
        ballView.setBackground(bg);
    }

    public void setItemBackground(Drawable bg) {
        ballView.setItemBackground(bg);
    }

    public WTBallMenuView ballView;

    public WTBallMenuDialog(Context context) {
        super(context);
        // Looks up the platform's status_bar_height dimen by name and converts it to pixels.
        statusBarHeight = getContext().getResources().getDimensionPixelSize(getContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android"));
        // initWindow runs first because its requestWindowFeature call must come before
        // setContentView in initBallView.
        initWindow();
        initBallView();
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static void setStatusBarHeightState(Context context, boolean show) {
        statusBarHeight = show ? context.getResources().getDimensionPixelSize(context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android")) : 0;
    }

    public final void initBallView() {
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.wt_ball_menu_btn_width);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.wt_ball_menu_btn_height);
        ballView = new WTBallMenuView(getContext());
        ballView.setClickable(true);
        // The content is sized to the button dimens rather than filling the window.
        setContentView(ballView, new FrameLayout.LayoutParams(width, height));
    }

    public final void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 清除dim的方法
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        layoutParams = window.getAttributes();
        // Assigning flags replaces the whole set: not focusable and not touch modal let touches
        // outside the ball reach the windows behind, and layout-in-screen with fullscreen places
        // the window in full screen coordinates.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Top-left gravity makes layoutParams.x and y offsets from the screen's left and top
        // edges, which the drag code relies on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Closes the window and also the ball view's menu, without animation.
     */
    public void dismissAll() {
        super.dismiss();
        ballView.dismiss(false);
    }

    public void dismissMenu(boolean animation) {
        ballView.dismiss(animation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press while the menu is open only closes it, animated, and turns dragging off
                // so that gesture cannot move the ball.
                if (ballView.isShowing()) {
                    ballView.dismiss(true);
                    dragging = false;
                } else {
                    // Otherwise remember where the finger is inside the window, plus the current
                    // left space, for the move steps.
                    dragging = true;
                    downX = ev.getX();
                    downY = ev.getY();
                    leftSpace = WTActivityUtils.getLeftSpaceWidth(getContext());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Window window = getWindow();
                if (window == null) {
                    break;
                }
                if (dragging) {
                    // Example: raw x 300, down x 40, left space 0 give x 260; with a 100 px ball
                    // and dragMaxX 320, 260 + 100 exceeds 320, so x becomes 220. Only x changes,
                    // so dragging is horizontal.
                    layoutParams.x = (int) (ev.getRawX() - downX) - leftSpace;
                    layoutParams.x = layoutParams.x < dragMinX ? dragMinX : layoutParams.x;
                    layoutParams.x = layoutParams.x + ballView.getWidth() > dragMaxX
                            ? dragMaxX - ballView.getWidth() : layoutParams.x;
                    // Re-applying the attributes is what actually moves the window.
                    window.setAttributes(layoutParams);
                }
                break;
            default:
                break;
        }
        // Every event still goes through the normal dispatch, so the ball view still receives its
        // clicks.
        return super.dispatchTouchEvent(ev);
    }

    public List<WTBallMenuItemView> getItemViews() {
        return ballView.getItemWindow().getItemViews();
    }

    public void setBallMenuListener(WTBallMenuView.WTBallMenuListener ballMenuListener) {
        ballView.setBallMenuListener(ballMenuListener);
    }

    public void setCloseIcon(int resid, int color) {
        ballView.setCloseIcon(resid, color);
    }

    public void setData(String labels[], int[] resIds) {
        ballView.setData(labels, resIds);
    }

    public void setDragRange(int min, int max) {
        dragMinX = min;
        dragMaxX = max;
    }

    public void setItemGroupBackground(int strokeColor, int fillColor) {
        ballView.setItemGroupBackground(strokeColor, fillColor);
    }

    public void setItemTextColor(int color) {
        ballView.setItemTextColor(color);
    }

    public void setOnItemClickListener(WTBallMenuItemWindow.OnItemClickListener listener) {
        ballView.setOnItemClickListener(listener);
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE below it, and passes the same type
     * to the ball view.
     */
    public void turnIntoOverlayDialog() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        window.setType(type);
        ballView.setWindowType(type);
    }
}
