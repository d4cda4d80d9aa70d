/*
 * Wraps one child view so that repeated taps arriving too close together are dropped, and reports
 * accepted clicks by the position stored in the wrapper. Touches pass through dispatchTouchEvent,
 * then onTouchEvent, which compares the time since the last accepted tap with intervalTime. The
 * last accepted tap time is static, so every wrapper shares it. A rejected tap goes to the
 * intercept listener instead. An accepted gesture reaches performClick, which calls the item
 * listener only when the view and its ancestors allow it.
 */
package wtcl.lib.view;

import android.animation.Animator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import wtcl.lib.adapter.IFeedback;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTVoiceUtils;

/**
 * 子view的包装类，目的是在onTouchEvent里面过滤快速点击
 */
public class BaseItemViewWrapper extends FrameLayout implements IFeedback {

    private static final String TAG = "BaseItemViewWrapper";
    private OnInterceptListener interceptListener;
    /**
     * Time in milliseconds that must pass after the last accepted tap. It defaults to 0, so by
     * default any tap that comes later than the last one is accepted.
     */
    private long intervalTime;

    public interface OnInterceptListener {
        void onIntercept(BaseItemViewWrapper view, int pos);
    }

    /**
     * Shared by all instances, so a tap on one wrapper also blocks taps on every other wrapper
     * within intervalTime. It starts at 0.
     */
    static long lastClickTime;

    public interface OnItemClickListener {
        boolean onItemClick(int index);
    }
    private int index;
    private OnItemClickListener itemClickListener;
    private boolean pressed;

    public BaseItemViewWrapper(Context context) {
        super(context);
        init();
    }

    /**
     * Sets the position that is passed to both the item-click and the intercept listener.
     */
    public BaseItemViewWrapper(Context context, int index) {
        this(context, null);
        this.index = index;
        init();
    }

    public BaseItemViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseItemViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClickable(true);
    }

    private boolean isTouchOutside(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x < 0 || x > getWidth() || y < 0 || y > getHeight();
    }

    /**
     * True only when a listener is set, the parent is enabled, the grandparent is absent or
     * enabled, a first child exists and is enabled, and this view is clickable and enabled.
     */
    private boolean canPerformItemClick() {
        return itemClickListener != null && getParent() != null && ((View) getParent()).isEnabled() &&
                !(getParent().getParent() != null && !((View) getParent().getParent()).isEnabled()) &&
                getChildAt(0) != null && getChildAt(0).isEnabled() && isClickable() && isEnabled();
    }

    @Override
    public void addView(View child) {
        // Extra children are logged and dropped rather than thrown, so callers get no error when a
        // second view is ignored.
        if (getChildCount() >= 1) {
            // only one child element is allowed per BaseItemViewWrapper
            SLog.e(TAG, "BaseItemViewWrapper can host only one child.");
            return;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() >= 1) {
            // only one child element is allowed per BaseItemViewWrapper
            SLog.e(TAG, "BaseItemViewWrapper can host only one child.");
            return;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() >= 1) {
            // only one child element is allowed per BaseItemViewWrapper
            SLog.e(TAG, "BaseItemViewWrapper can host only one child.");
            return;
        }
        super.addView(child, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // this is the beginning of a tap gesture
                pressed = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // if the touch gesture was interrupted, no click action will happen
                pressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // if the finger moves outside the view, no click action will happen
                if (pressed && isTouchOutside(event)) {
                    pressed = false;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getIndex() {
        return index;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // For example, with intervalTime 500 and the last accepted down at 1000 ms, a down at 1300
        // gives 300, which is not above 500, so it is rejected. A down at 1600 gives 600, so it is
        // accepted and the time becomes 1600. A rejected down returns false, so the rest of that
        // gesture is not handled here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SLog.e(TAG, "onTouchEvent: real click interval time: " +
                            (SystemClock.elapsedRealtime() - lastClickTime)
            );
            SLog.e(TAG, "onTouchEvent: provide click interval time" + intervalTime);
            if (SystemClock.elapsedRealtime() - lastClickTime > intervalTime) {
                lastClickTime = SystemClock.elapsedRealtime();
                return super.onTouchEvent(ev);
            } else {
                if (interceptListener != null) {
                    interceptListener.onIntercept(this, index);
                }
                return false;
            }
        } else {
            // A gesture that ends outside the bounds clears the shared time to 0, so it does not
            // delay the next tap on any wrapper.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (ev.getX() < 0 || ev.getX() > getWidth() || ev.getY() < 0 || ev.getY() > getHeight()) {
                    lastClickTime = 0;
                }
            }
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        // The item listener runs before super.performClick, which still runs any ordinary
        // OnClickListener. The click sound plays only when the item listener returns true.
        if (canPerformItemClick()) {
            if (itemClickListener.onItemClick(index)) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
        }
        return super.performClick();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setOnInterceptListener(OnInterceptListener onInterceptListener) {
        this.interceptListener = onInterceptListener;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    @Override
    public void setVoiceListener(Animator.AnimatorListener listener) {
        // Delegates to WTVoiceUtils, passing this wrapper as the target view.
        WTVoiceUtils.setVoiceListener(this, listener);
    }

    @Override
    public void startVoiceAnimator() {
        WTVoiceUtils.start(this);
    }
}
