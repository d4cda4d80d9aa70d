/*
 * Tracks the wheel as a selected index plus a pixel offset that stays within half an item either
 * way. Finger drags, OverScroller flings run by computeScroll, and ValueAnimator scrolls all move
 * the wheel only through scrollByOffset. That method folds whole items from the offset into
 * selectedPosition, then wraps or clamps the position. When motion ends, settle animates the
 * leftover offset to zero, and notifyRest reports the rest position to both listeners. onDraw
 * paints the items around the selected one, then the decoration and the shadows, all clipped to
 * the padded area.
 */
package wtcl.lib.pickerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import wtcl.lib.pickerview.Util;
import wtcl.lib.pickerview.adapter.WTBasePickerViewAdapter;

/**
 * A vertical wheel of the adapter's items, each itemSize high, visibleItemCount of them in view.
 * The selected item stands in the slot centerPosition (the middle one by default), between the
 * lines of the center decoration; shadows fade the ends. Dragging or flinging moves the wheel and
 * it settles on the nearest item; with circulation the items repeat endlessly, otherwise the wheel
 * stops at the first and the last item. A negative scroll distance moves the content up, to later
 * items. Subclasses draw the items.
 */
public abstract class WTBasePickerView<T> extends View {

    /**
     * Draws the marks around the selected item's slot (left, top, right, bottom).
     */
    public interface CenterDecoration {
        void drawIndicator(WTBasePickerView pickerView, Canvas canvas, int left, int top, int right, int bottom);
    }

    /**
     * Turns an item's text into the text shown.
     */
    public interface Formatter {
        CharSequence format(WTBasePickerView pickerView, int position, CharSequence text);
    }

    /**
     * Told of the selected position once the wheel has come to rest on it.
     */
    public interface OnSelectedListener {
        void onSelected(WTBasePickerView pickerView, int position);
    }

    /**
     * Told each time the selected position changes while the wheel moves (complete false), and
     * once when it has come to rest (complete true, oldValue the position of the last rest).
     */
    public interface OnItemChangeListener {
        void onItemChange(WTBasePickerView pickerView, int oldValue, int newValue, boolean complete);
    }

    private static final int DEFAULT_ITEM_SIZE_DP = 50;
    private static final int DEFAULT_VISIBLE_ITEM_COUNT = 5;
    /**
     * Length in ms of the snap to the nearest item.
     */
    private static final int SETTLE_DURATION = 150;

    private WTBasePickerViewAdapter<? extends T> adapter;
    private int itemSize;
    private int visibleItemCount = DEFAULT_VISIBLE_ITEM_COUNT;
    /**
     * -1 means unset, and getCenterPosition then falls back to the middle slot.
     */
    private int centerPosition = -1;
    private boolean isCirculation;
    /**
     * selectedPosition is whatever item stands in the center slot right now and changes during a
     * drag. restPosition is the one last reported at rest and becomes oldValue in the next rest
     * report.
     */
    private int selectedPosition;
    private int restPosition;
    /**
     * Pixel shift of the content from the selected item's slot, kept within ±itemSize/2 by
     * scrollByOffset; a positive value draws the items lower.
     */
    private float offset;

    private Formatter formatter;
    private OnSelectedListener onSelectedListener;
    private OnItemChangeListener onItemChangeListener;
    private CenterDecoration centerDecoration;

    private int[] shadowsColors;
    private int shadowsLength;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Last OverScroller y seen by computeScroll. Flings start at y 0, so each frame's distance is
     * the difference from this value.
     */
    private int lastFlingY;
    private float lastTouchY;
    private boolean dragging;

    private ValueAnimator autoScrollAnimator;
    /**
     * Whether a touch may stop the running animator; when false, touches are ignored until the
     * animator ends.
     */
    private boolean autoScrollCanIntercept;

    public WTBasePickerView(Context context) {
        this(context, null);
    }

    public WTBasePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTBasePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemSize = Util.dip2px(context, DEFAULT_ITEM_SIZE_DP);
        scroller = new OverScroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Draws one item whose slot starts at top; relative is its distance in items from the
     * selected one.
     */
    protected abstract void drawItem(Canvas canvas, T data, int position, int relative, float top);

    public WTBasePickerViewAdapter<? extends T> getAdapter() {
        return adapter;
    }

    /**
     * The selected position is kept, within the new item count.
     */
    public void setAdapter(WTBasePickerViewAdapter<? extends T> adapter) {
        // Motion stops first, so no pending animator or fling keeps scrolling the new items; no
        // listener is told of the swap.
        stopScroll();
        this.adapter = adapter;
        selectedPosition = clampPosition(selectedPosition);
        // The rest position moves silently, so the next rest report starts from the kept position.
        restPosition = selectedPosition;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public T getSelectedItem() {
        return adapter == null ? null : adapter.getItem(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        setSelectedPosition(position, true);
    }

    /**
     * Jumps to the position (kept within the items); notify tells the listeners.
     */
    public void setSelectedPosition(int position, boolean notify) {
        stopScroll();
        selectedPosition = clampPosition(position);
        offset = 0;
        invalidate();
        // With notify false the rest position moves silently, so the next rest report does not
        // count this jump as a change.
        if (notify) {
            notifyRest();
        } else {
            restPosition = selectedPosition;
        }
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        requestLayout();
        invalidate();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        requestLayout();
        invalidate();
    }

    /**
     * The slot (0 is the top one) of the selected item; the middle one unless set.
     */
    public int getCenterPosition() {
        // Out-of-range values fall back to the middle slot: 5 visible items give slot 2, and 4
        // give slot 2 as well.
        if (centerPosition < 0 || centerPosition >= visibleItemCount) {
            return visibleItemCount / 2;
        }
        return centerPosition;
    }

    public void setCenterPosition(int centerPosition) {
        this.centerPosition = centerPosition;
        invalidate();
    }

    public boolean isCirculation() {
        return isCirculation;
    }

    public void setIsCirculation(boolean isCirculation) {
        this.isCirculation = isCirculation;
        invalidate();
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public CenterDecoration getCenterDecoration() {
        return centerDecoration;
    }

    public void setCenterDecoration(CenterDecoration centerDecoration) {
        this.centerDecoration = centerDecoration;
        invalidate();
    }

    /**
     * Colours of the shadows from the edge inwards.
     */
    public void setShadowsColors(int[] shadowsColors) {
        this.shadowsColors = shadowsColors;
        // With fewer than two colours, both shadows are removed.
        if (shadowsColors != null && shadowsColors.length >= 2) {
            // The same colours run downwards for the top shadow and upwards for the bottom one, so
            // both begin with the first colour at the edge.
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowsColors);
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowsColors);
        } else {
            topShadow = null;
            bottomShadow = null;
        }
        invalidate();
    }

    public void setShadowsLength(int shadowsLength) {
        this.shadowsLength = shadowsLength;
        invalidate();
    }

    /**
     * One item on, animated.
     */
    public void add(long duration, Interpolator interpolator) {
        // A negative distance moves the content up, which brings the next item to the center.
        autoScrollTo(-itemSize, duration, interpolator, false);
    }

    /**
     * One item back, animated.
     */
    public void reduce(long duration, Interpolator interpolator) {
        autoScrollTo(itemSize, duration, interpolator, false);
    }

    public void autoScrollToPosition(int position, long duration, Interpolator interpolator) {
        int target = clampPosition(position);
        // The distance to the target, less the current offset, so that the wheel lands exactly on
        // it. For selected 2, target 5, itemSize 100 and offset 20, it is (2-5)*100-20 = -320.
        autoScrollTo((int) ((selectedPosition - target) * itemSize - offset), duration, interpolator, false);
    }

    /**
     * Moves the wheel by dy pixels over duration ms, then lets it settle on an item. With
     * canIntercept a touch stops it; without, touches are ignored while it runs.
     */
    public void autoScrollTo(int dy, long duration, Interpolator interpolator, boolean canIntercept) {
        stopScroll();
        autoScrollCanIntercept = canIntercept;
        // settleAfter is true, so a distance that is not a whole number of items still ends
        // aligned on an item.
        startAnimator(dy, duration, interpolator, true);
    }

    /**
     * Stops any movement and rests on the selected item.
     */
    public void cancelScroll() {
        // This is read before stopScroll, which would make it false.
        boolean moving = isMoving();
        stopScroll();
        // Listeners are told only if the wheel was moving or sat out of line.
        if (moving || offset != 0) {
            offset = 0;
            invalidate();
            notifyRest();
        }
    }

    private boolean isMoving() {
        return (autoScrollAnimator != null && autoScrollAnimator.isRunning()) || !scroller.isFinished();
    }

    private void stopScroll() {
        if (autoScrollAnimator != null) {
            // The field is cleared before cancel, so the animator's own end callback sees it is no
            // longer current and does nothing.
            ValueAnimator animator = autoScrollAnimator;
            autoScrollAnimator = null;
            animator.cancel();
        }
        scroller.forceFinished(true);
    }

    /**
     * Animates from 0 to distance and feeds each frame's change to scrollByOffset. settleAfter
     * chooses between snapping to the nearest item at the end and reporting rest at once.
     */
    private void startAnimator(final float distance, long duration, Interpolator interpolator, final boolean settleAfter) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float last;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An animator that stopScroll has replaced or stopped ignores its remaining
                // frames.
                if (autoScrollAnimator != animator) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                // Only the change since the last frame is passed on, because scrollByOffset adds
                // to offset rather than setting it.
                float delta = value - last;
                last = value;
                if (scrollByOffset(delta) && autoScrollAnimator == animator) {
                    // the wheel reached its first or last item: it stops there
                    autoScrollAnimator = null;
                    animator.cancel();
                    notifyRest();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs on cancel; the early return skips cancels from stopScroll and
                // from the frame handler above, since both clear the field first.
                if (autoScrollAnimator != animator) {
                    return;
                }
                autoScrollAnimator = null;
                // The settle animation passes settleAfter false, so it ends here: any float
                // leftover in offset is zeroed and rest is reported.
                if (settleAfter && offset != 0) {
                    settle();
                } else {
                    offset = 0;
                    invalidate();
                    notifyRest();
                }
            }
        });
        autoScrollAnimator = animator;
        animator.start();
    }

    /**
     * Brings the nearest item to the center.
     */
    private void settle() {
        // With no offset there is nothing to animate, so rest is reported at once.
        if (offset == 0) {
            notifyRest();
            return;
        }
        // A touch may interrupt the snap, even after an autoScrollTo that blocked touches.
        autoScrollCanIntercept = true;
        // Animating by -offset brings the offset to zero: an offset of 30 moves the content 30 px
        // up over SETTLE_DURATION ms.
        startAnimator(-offset, SETTLE_DURATION, new DecelerateInterpolator(), false);
    }

    private void notifyRest() {
        // oldValue is the last rest position, not the position before the last step, so one report
        // covers the whole move.
        int old = restPosition;
        restPosition = selectedPosition;
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChange(this, old, selectedPosition, true);
        }
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(this, selectedPosition);
        }
    }

    /**
     * Moves the content by dy (positive is down, to earlier items). Returns true when the wheel,
     * without circulation, was stopped at its first or last item.
     */
    private boolean scrollByOffset(float dy) {
        int count = getItemCount();
        // Without items or item height there is nothing to move; returning here also keeps the
        // loops below from running forever when itemSize is 0 or less.
        if (count == 0 || itemSize <= 0) {
            return false;
        }
        int old = selectedPosition;
        boolean stopped = false;
        offset += dy;
        // Whole items move out of offset into the position. With itemSize 100, offset 0 and dy
        // -260, offset goes -260, -160, -60, then 40, and selectedPosition rises by 3.
        while (offset > itemSize / 2f) {
            offset -= itemSize;
            selectedPosition--;
        }
        while (offset < -itemSize / 2f) {
            offset += itemSize;
            selectedPosition++;
        }
        if (isCirculation) {
            // Taking the modulo twice keeps negatives in range as well: -1 with 10 items gives 9.
            selectedPosition = ((selectedPosition % count) + count) % count;
        } else if (selectedPosition < 0 || (selectedPosition == 0 && offset > 0)) {
            selectedPosition = 0;
            offset = 0;
            stopped = dy > 0;
        } else if (selectedPosition > count - 1 || (selectedPosition == count - 1 && offset < 0)) {
            selectedPosition = count - 1;
            offset = 0;
            stopped = dy < 0;
        }
        // Each change of position during a move is reported with complete false; notifyRest
        // reports rest separately.
        if (old != selectedPosition && onItemChangeListener != null) {
            onItemChangeListener.onItemChange(this, old, selectedPosition, false);
        }
        invalidate();
        return stopped;
    }

    private int clampPosition(int position) {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so a disabled or empty wheel lets touches pass to
        // other views.
        if (!isEnabled() || getItemCount() == 0) {
            return false;
        }
        // An autoScrollTo started without canIntercept blocks touches until it ends.
        if (autoScrollAnimator != null && autoScrollAnimator.isRunning() && !autoScrollCanIntercept) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down stops any fling or animation, so the finger catches the wheel where
                // it is.
                stopScroll();
                dragging = true;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops parent views from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The content follows the finger's movement since the last event; dragging
                    // down, a positive value, shows earlier items.
                    scrollByOffset(event.getY() - lastTouchY);
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fast enough release starts a fling; a slower one snaps to the nearest item.
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastFlingY = 0;
                    // The fling starts at y 0 with no limits; computeScroll turns its y into steps
                    // and handles the ends itself.
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Each frame moves the wheel by the scroller's change since the previous frame.
            boolean stopped = scrollByOffset(y - lastFlingY);
            lastFlingY = y;
            // At a first or last item the fling ends right there, already aligned, because
            // scrollByOffset zeroed the offset.
            if (stopped) {
                scroller.forceFinished(true);
                notifyRest();
            } else if (scroller.isFinished()) {
                // A fling that finishes on its own usually stops between items, so the wheel is
                // snapped.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly visibleItemCount items plus padding. resolveSize lets an exact
        // parent size, or a smaller at-most limit, override it.
        int height = itemSize * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int center = getCenterPosition();
        // Top edge of the selected item's slot: padding 0, center 2 and itemSize 100 give 200.
        float centerTop = top + center * itemSize;
        int count = getItemCount();

        int save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        if (count > 0) {
            // One extra item is drawn past each end, so items sliding in with the offset appear:
            // with 5 visible and center 2, i runs from -3 to 3.
            for (int i = -center - 1; i <= visibleItemCount - center; i++) {
                int position = selectedPosition + i;
                if (isCirculation) {
                    position = ((position % count) + count) % count;
                } else if (position < 0 || position >= count) {
                    continue;
                }
                // i and the offset place the item: i -1 with offset 30 draws at centerTop -
                // itemSize + 30.
                drawItem(canvas, adapter.getItem(position), position, i, centerTop + i * itemSize + offset);
            }
        }
        if (centerDecoration != null) {
            // The decoration always marks the fixed center slot, not the moving item.
            centerDecoration.drawIndicator(this, canvas, left, (int) centerTop, right, (int) centerTop + itemSize);
        }
        // Checking topShadow covers bottomShadow too, since setShadowsColors sets both or neither.
        if (topShadow != null && shadowsLength > 0) {
            topShadow.setBounds(left, top, right, top + shadowsLength);
            topShadow.draw(canvas);
            bottomShadow.setBounds(left, bottom - shadowsLength, right, bottom);
            bottomShadow.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
