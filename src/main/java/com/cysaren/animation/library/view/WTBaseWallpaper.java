/*
 * An abstract Android View that pages through a list of items of type T by finger drag, fling or
 * timed auto-play. One ValueAnimator runs from a start offset to -1, 0 or 1. Its update listener
 * reports the running value to the scroll listener and redraws. Its end listener turns the final
 * sign into a new index, wrapping or clamping by the repeat flag. Touch events pass through
 * onTouchEvent, which counts pointers and sets pressed state, into a GestureDetector whose
 * listener either writes offset as the finger moves (FOLLOW) or calls prev or next on a fling
 * (GESTURE). Subclasses supply prepareItem, which runs after each change of the list, index or
 * repeat flag and at the end of each animation, and recycle, which runs on detach.
 */
package com.cysaren.animation.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cysaren.animation.library.interpolator.EaseCubic;
import com.cysaren.animation.library.interpolator.EaseInQuad;

import java.util.ArrayList;
import java.util.List;

public abstract class WTBaseWallpaper<T> extends View {
    protected static final String TAG = "WTBaseWallpaper";
    protected static final long ANIMATION_DURATION = 400;
    private boolean autoPlay;
    private long autoPlayDelay = 6000;
    /**
     * Drag position as a fraction of the view width, used only in FOLLOW mode; positive moves
     * toward the next item, negative toward the previous one.
     */
    protected float offset;
    protected final List<T> images = new ArrayList<>();
    protected int index = 0;
    protected OnScrollChangeListener<T> scrollChangeListener;
    protected ValueAnimator animator;
    private boolean repeat = false;
    private TouchMode touchMode = TouchMode.GESTURE;
    private final Handler handler = new Handler();
    /**
     * Advances one item and then reposts itself, so auto-play keeps running until autoPlay is
     * cleared or the callback is removed.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay) {
                return;
            }

            next();
            handler.postDelayed(this, autoPlayDelay);
        }
    };
    /**
     * Number of fingers down, kept by onTouchEvent; gesture handling stops while it exceeds one.
     */
    private int pointerCount = 0;
    private final TouchGestureListener gestureListener = new TouchGestureListener();
    private final GestureDetector gestureDetector;

    public enum TouchMode {
        // 跟随
        FOLLOW,
        // 手势
        GESTURE
    }

    public WTBaseWallpaper(Context context) {
        this(context, null);
    }

    public WTBaseWallpaper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public WTBaseWallpaper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
        initAnimator();
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setInterpolator(new EaseCubic(0.6f, 0.0f, 1.0f, 1.0f));
        animator.setInterpolator(new EaseInQuad());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this::notifyScroll);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rounding to two decimals lets a value that ended a hair away from zero still
                // count as zero.
                float value = (float) ((ValueAnimator) animation).getAnimatedValue();
                float valuePrecision = 100f;
                float animatedValue = (float) (Math.round(value * valuePrecision)) / valuePrecision;
                // The animation returned to the current item: nothing to select
                if (animatedValue == 0) {
                    return;
                }
                int newIndex = 0;

                // Only the sign matters here, so a FOLLOW drag that settled at 1 and an auto-play
                // step both advance by exactly one; for example, index 2 of 3 items with repeat on
                // gives 3, which is out of range and wraps to 0.
                boolean isPositive = animatedValue > 0;
                if (isPositive) {
                    newIndex = index + 1;
                    if (!WTBaseWallpaper.this.isRange(newIndex, images)) {
                        if (repeat) {
                            newIndex = 0;
                        } else {
                            newIndex = images.size() - 1;
                        }
                    }
                } else if (animatedValue < 0) {
                    newIndex = index - 1;
                    if (!WTBaseWallpaper.this.isRange(newIndex, images)) {
                        if (repeat) {
                            newIndex = images.size() - 1;
                        } else {
                            newIndex = 0;
                        }
                    }
                }

                // prepareItem still sees the old index as its first argument, so this call must
                // come before index is updated.
                prepareItem(index, newIndex, false);

                index = newIndex;

                if (scrollChangeListener != null) {
                    scrollChangeListener.onSelectedChange(WTBaseWallpaper.this, index);
                }

                WTBaseWallpaper.this.invalidate();
            }
        });
    }

    /**
     * Update listener for the animator: each frame passes the raw animated value to the listener
     * as the offset and redraws.
     */
    private void notifyScroll(ValueAnimator animation) {
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(WTBaseWallpaper.this, index, (float) animation.getAnimatedValue());
        }
        invalidate();
    }

    /**
     * 获取当前动画值
     *
     * @return 当前动画值
     */
    protected float getAnimatedValue() {
        // A running animator whose value is still 0 falls back to offset, so the drag position is
        // reported until the animation has moved.
        if (isAnimRunning() && animator.getAnimatedValue() != null && (float) animator.getAnimatedValue() != 0) {
            return (float) animator.getAnimatedValue();
        } else {
            return offset;
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener<T> scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public interface OnScrollChangeListener<T> {
        void onScrollChange(WTBaseWallpaper<T> baseWallpaper, int index, float offset);

        void onSelectedChange(WTBaseWallpaper<T> baseWallpaper, int index);
    }

    public void setImageList(List<T> imageList) {
        Log.i(TAG, "setImageList: size=:" + imageList.size());
        setImageList(imageList, 0);
    }

    /**
     * The index is stored without a range check, so callers must pass a valid position for the new
     * list.
     */
    public void setImageList(List<T> imageList, int index) {
        Log.i(TAG, "setImageList: size=:" + imageList.size() + ",selectedIndex=" + index);
        images.clear();
        images.addAll(imageList);
        this.index = index;
        prepareItem(index, index, true);
        invalidate();
    }

    public List<T> getImageList() {
        return images;
    }

    public void addImage(T image) {
        Log.i(TAG, "addImage: "+image);
        images.add(image);
        prepareItem(index, index, true);
        invalidate();
    }

    public void removeImage(int index) {
        if (!isRange(index, getImageList())) {
            Log.e(TAG, "removeImage: removal failed:index = " + index + "; size = " + getImageList().size());
            return;
        }
        Log.i(TAG, "removeImage: index="+index);

        images.remove(index);
        // && binds tighter than ||, so the index moves back when an earlier item is removed, or
        // when the current item was last and the index is above 0; for example, size 3, index 2,
        // removing item 2 leaves size 2 and index 1.
        if (index < this.index || this.index >= images.size() && this.index > 0) {
            this.index--;
        }
        prepareItem(this.index, this.index, true);
        invalidate();
    }

    public void setIndex(int index) {
        Log.i(TAG, "setIndex: "+index);
        // Skipping an unchanged index avoids a needless prepareItem call and redraw.
        if (this.index == index) {
            return;
        }
        this.index = index;
        prepareItem(index, index, true);
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public boolean isAnimRunning() {
        return animator != null && animator.isRunning();
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        prepareItem(index, index, true);
        invalidate();
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing first keeps repeated calls from stacking several runnables on the handler.
        handler.removeCallbacks(autoPlayRunnable);

        if (this.autoPlay) {
            handler.postDelayed(autoPlayRunnable, autoPlayDelay);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlayDelayMillis(long autoPlayDelay) {
        this.autoPlayDelay = autoPlayDelay;
    }

    public void next() {
        // A step starts only when the animator is idle and no finger is down; without repeat it
        // stops at the last item.
        if (!animator.isRunning() && !isPressed()) {
            if (isRepeat() || index < images.size() - 1) {
                animator.setDuration(ANIMATION_DURATION);
                animator.setFloatValues(0, 1);
                animator.start();
            }
        }
    }

    public void prev() {
        if (!animator.isRunning() && !isPressed()) {
            // Without repeat, a step back is refused at the first item.
            if (isRepeat() || index != 0) {
                animator.setDuration(ANIMATION_DURATION);
                animator.setFloatValues(0, -1);
                animator.start();
            }
        }
    }

    public boolean isRange(int index, List<?> list) {
        return index >= 0 && index < list.size();
    }

    public void setTouchMode(TouchMode touchMode) {
        this.touchMode = touchMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms auto-play because onDetachedFromWindow removed the pending runnable.
        setAutoPlay(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoPlayRunnable);
        recycle();
    }

    protected abstract void prepareItem(int from, int to, boolean currentItemChanged);

    protected abstract void recycle();

    private class TouchGestureListener implements GestureDetector.OnGestureListener {
        private TouchMode mode;
        private float scrollDistance;

        @Override
        public boolean onDown(MotionEvent e) {
            // The mode is captured at touch-down, so a setTouchMode call during a gesture affects
            // only the next gesture.
            mode = touchMode;
            scrollDistance = 0;
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            //响应时间已经超过了长按的常量时间但是还没有触发长按或者没有移动，为这两种情况提供回调。
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //手指抬起的时候触发
            return performClick();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mode == TouchMode.GESTURE) {
                return false;
            }
            // GestureDetector gives distanceX as the previous x minus the current x, so dragging
            // left builds a positive sum; with a width of 1000, a 250 px drag left gives an offset
            // of 0.25.
            scrollDistance += distanceX;
            float offset = scrollDistance / getWidth();
            // Without repeat, dragging is blocked when there is at most one item, past the first
            // item toward a negative offset, or past the last item toward a positive offset.
            if (!isRepeat() && (getImageList().size() <= 1 ||
                    (index == 0 ? offset < 0 : index == images.size() - 1 && offset > 0))) {
                offset = 0;
            }
            if (WTBaseWallpaper.this.offset != offset) {
                WTBaseWallpaper.this.offset = offset;
                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollChange(WTBaseWallpaper.this, index, WTBaseWallpaper.this.offset);
                }
                invalidate();

            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press counts only while a single finger is down.
            if (pointerCount == 1) {
                performLongClick();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mode == TouchMode.GESTURE) {
                // Velocities are in pixels per second; a fast swipe right goes back and a fast
                // swipe left goes forward, and slower flings do nothing.
                if (velocityX > 1000) {
                    prev();
                } else if (velocityX < -1000) {
                    next();
                }
            }
            return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down event while animating means this view gets no more
                // events for that gesture.
                if (animator.isRunning()) {
                    return false;
                }
                Log.i(TAG, "onTouchEvent: ACTION_DOWN");

                pointerCount++;
                setPressed(true);
                break;
            // CANCEL falls through to UP on purpose, so an interrupted drag settles the same way
            // as a release.
            case MotionEvent.ACTION_CANCEL:
                Log.i(TAG, "onTouchEvent: ACTION_CANCEL");
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "onTouchEvent: ACTION_UP");
                pointerCount = 0;
                if (gestureListener.mode == TouchMode.FOLLOW) {
                    // Under a tenth of the width snaps back to 0; otherwise it completes to ±1.
                    // With offset 0.3 the end is 1 and the duration is 400 × 0.7 = 280 ms; with
                    // offset 0.05 the end is 0 and the duration is 20 ms.
                    float end = Math.abs(offset) < 0.1f ? 0 : offset < 0 ? -1 : 1;
                    long duration = Math.abs(offset) < 0.1f ? (long) (ANIMATION_DURATION * Math.abs(offset))
                            : (long) (ANIMATION_DURATION * (1 - Math.abs(offset)));
                    animator.setFloatValues(offset, end);
                    // Values under 1, such as an offset of exactly 0 giving 0 ms, are raised to 1
                    // ms.
                    animator.setDuration(duration < 1 ? 1 : duration);
                    animator.start();
                    // Offset is cleared after start, so getAnimatedValue reads the animator from
                    // here on.
                    offset = 0;
                }
                // Pressed is cleared before the detector sees this UP event below, so a fling's
                // next() or prev() is not refused by the isPressed check.
                setPressed(false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i(TAG, "onTouchEvent: ACTION_POINTER_DOWN");
                pointerCount++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.i(TAG, "onTouchEvent: ACTION_POINTER_UP");
                pointerCount--;
                break;
            default:
                break;

        }
        // With more than one pointer the detector is not fed at all and the event is reported as
        // unhandled.
        return pointerCount <= 1 && gestureDetector.onTouchEvent(event);
    }
}
