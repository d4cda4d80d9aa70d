/*
 * Shows a horizontally swipeable carousel of drawables with a blur on the page being moved. It
 * keeps three pre-rendered bitmaps: the current page and its next and previous neighbours. The
 * current page is drawn shifted by scrollOffset, with a blur mask whose radius follows that
 * offset. Dragging sets scrollOffset directly. Release, next(), prev() and autoplay instead run
 * one shared ValueAnimator, which moves the offset back to zero or past an edge; its end handler
 * updates index and re-renders the three bitmaps through drawPages. The bitmaps are created in
 * onSizeChanged (and again on reattach) and recycled on detach, so drawPages does nothing until
 * the view has a size.
 */
package com.cysaren.animation.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 模糊封面控件。该控件封面设置为List<Drawable>，对外提供三个接口： next()获取下一张封面，prev()获取前一张封面，setIndex(int index)设置封面索引
 * 该封面支持左右切换，所以只展示当前封面及左右封面
 */

public class WTBlurImageView extends View {
    /**
     * Fired on every drag move, animation frame and animation end. Progress is |offset| divided by
     * the view width, or by width plus locationY on animation frames.
     */
    public interface OnScrollChangeListener{
        void onScrollChange(View view, int index, float offset, float progress);
    }
    /**
     * Time for a full swipe. next, prev and touch release scale it by the distance still to
     * travel, so the slide speed stays roughly the same.
     */
    private static final long SCROLL_DURATION_MILLIS = 1500;
    /**
     * index points into this list, and drawPages reads positions index-1, index and index+1.
     */
    private final List<Drawable> images = new ArrayList<>();
    /**
     * When true, next/prev wrap around the ends and drawPages wraps the neighbour indices. When
     * false, drags and next/prev stop at the first and last page.
     */
    private boolean repeat;
    /**
     * All three bitmaps are w by h+2*locationY. Each drawable is drawn shifted down by locationY,
     * and onDraw draws the bitmap at y=-locationY, so the page lands on rows 0..h of the view.
     */
    private Bitmap centerBitmap;    //当前界面
    private Bitmap nextBitmap;  //下一界面
    private Bitmap prevBitmap;  //前一界面
    private final Paint paint;
    @RequiresApi(api = Build.VERSION_CODES.S)
    private BlurMaskFilter blurFilter;   //模糊效果
    /**
     * Entry i is a NORMAL blur of radius i, and entry 0 is null, so a zero offset gives no blur.
     * Every frame reuses these instances instead of allocating new ones.
     */
    private final ArrayList<BlurMaskFilter> blurFilters; //模糊效果库，改变模糊半径直接去取现成的filter
    /**
     * Blur radii available are 1 to 149 pixels; offsets beyond that reuse the largest filter
     * already chosen.
     */
    private final int blurLevelCount = 150;     //最大模糊值
    private boolean autoPlay;   //自动播放
    private int index;
    private final Handler handler;
    private long autoPlayDelayMillis = 6000;
    private ValueAnimator scrollAnimator;
    private final static int locationY = 150;   //向下偏移值
    /**
     * Pointer X minus the offset at touch down, so a drag that starts during an animation
     * continues from the current offset. Example: offset -40 and a finger at 300 give 340; moving
     * to 290 gives an offset of -50.
     */
    private float touchDownX;
    /**
     * Horizontal shift of the current page in pixels. Negative reveals the next page, positive the
     * previous one, and 0 means at rest.
     */
    private float scrollOffset;
    private OnScrollChangeListener scrollChangeListener;
    /**
     * Set once a long click is consumed; it blocks the click on release and ignores further moves.
     */
    private boolean longPressed = false;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // performLongClick is true only when a long-click handler consumed the event.
            if (performLongClick()) {
                longPressed = true;
            }
        }
    };
    public WTBlurImageView(Context context) {
        this(context, null);
    }

    public WTBlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTBlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化模糊库
        blurFilters = new ArrayList<BlurMaskFilter>(){{
            for(int i = 0; i< blurLevelCount; i++){
                add(i == 0 ? null : new BlurMaskFilter(i, BlurMaskFilter.Blur.NORMAL));
            }
        }};
        //抗锯齿
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //初始化自动播放的handler
        handler = new Handler();
        initAnimator();
    }

    /**
     * 创建滚动动画
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void initAnimator() {
        scrollAnimator = new ValueAnimator();
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.setDuration(SCROLL_DURATION_MILLIS);
        scrollAnimator.addUpdateListener(WTBlurImageView.this::onAnimatorUpdate);
        // Runs when any scroll animation finishes, whether it advances the page or snaps back.
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The page that becomes current must draw unblurred.
                blurFilter = null;
                //结束时，需要更新index，查看动画是前进还是后退
                if (scrollOffset > 0) {
                    index = isValidIndex(index - 1, images) ? index - 1 : images.size() - 1;
                } else if (scrollOffset < 0) {
                    index = isValidIndex(index + 1, images) ? index + 1 : 0;
                }
                // Reset before redrawing so onDraw shows only the centre page.
                scrollOffset = 0;
                drawPages(index);
                invalidate();
                if(scrollChangeListener != null){
                    scrollChangeListener.onScrollChange(WTBlurImageView.this, index, scrollOffset, Math.abs(scrollOffset)/(float)getWidth());
                }
            }
        });
    }

    /**
     * Blur radius is |offset| truncated to an int. Example: offset -75.6 picks radius 75. At 0 or
     * at 150 and above, the last filter is kept.
     */
    private void onAnimatorUpdate(ValueAnimator animation) {
        //偏移
        scrollOffset = (float) animation.getAnimatedValue();
        //模糊半径
        float offset = Math.abs(scrollOffset);
        blurFilter = offset > 0 && offset < blurLevelCount ? blurFilters.get((int)offset) : blurFilter;
        invalidate();
        if(scrollChangeListener != null){
            scrollChangeListener.onScrollChange(WTBlurImageView.this, index, scrollOffset, Math.abs(scrollOffset)/(float)(getWidth()+locationY));
        }
    }

    /**
     * Nulling the fields makes drawPages return early and makes onAttachedToWindow reallocate.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void recycleBitmaps() {
        if (centerBitmap != null) {
            centerBitmap.recycle();
        }
        if (prevBitmap != null) {
            prevBitmap.recycle();
        }
        if (nextBitmap != null) {
            nextBitmap.recycle();
        }
        centerBitmap = null;
        prevBitmap = null;
        nextBitmap = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void drawPages(int index) {
        if (centerBitmap == null || nextBitmap == null || prevBitmap == null) {
            return;
        }
        Drawable curA = null;
        if (isValidIndex(index, images)) {
            curA = images.get(index);
        }
        centerBitmap.eraseColor(Color.TRANSPARENT);
        Canvas center = new Canvas(centerBitmap);
        if (curA == null) {
            center.drawColor(Color.TRANSPARENT);
        } else {
            curA.setBounds(0, 0, getWidth(), getHeight());
            center.translate(0,locationY );
            curA.draw(center);
        }

        // Wraps to 0 only with repeat. Without it, the last page gets an empty next bitmap.
        int nextIndex = index + 1;
        if (repeat && nextIndex >= images.size()) {
            nextIndex = 0;
        }
        Drawable nextA = null;
        if (isValidIndex(nextIndex, images)) {
            nextA = images.get(nextIndex);
        }
        nextBitmap.eraseColor(Color.TRANSPARENT);
        Canvas next = new Canvas(nextBitmap);
        if (nextA == null) {
            next.drawColor(Color.TRANSPARENT);
        } else {
            next.translate(0, locationY);
            nextA.setBounds(0, 0, getWidth(), getHeight());
            nextA.draw(next);
        }

        int prevIndex = index - 1;
        // Only -1 needs wrapping, since index itself is at least 0 for a valid page.
        if (repeat && prevIndex == -1) {
            prevIndex = images.size() - 1;
        }
        Drawable preA = null;
        if (isValidIndex(prevIndex, images)) {
            preA = images.get(prevIndex);
        }
        prevBitmap.eraseColor(Color.TRANSPARENT);
        Canvas prev = new Canvas(prevBitmap);
        if (preA == null) {
            prev.drawColor(Color.TRANSPARENT);
        } else {
            prev.translate(0, locationY);
            preA.setBounds(0, 0, getWidth(), getHeight());
            preA.draw(prev);
        }
    }

    private boolean isValidIndex(int index, List<?> list) {
        return index >= 0 && index < list.size();
    }

    /**
     * 提供外部调用
     * @param list 图片列表
     */
    public void setImageList(@NonNull List<Drawable> list) {
        this.setImageList(list, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public void setImageList(@NonNull List<Drawable> list, int index) {
        images.clear();
        images.addAll(list);
        this.index = index;   //重新设置index
        drawPages(this.index);
        invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public void addImage(@NonNull Drawable drawable) {
        images.add(drawable);
        // The new drawable may be a neighbour of the current page, so all three pages are
        // re-rendered.
        drawPages(index);
        invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public void removeImage(int index) {
        // Throws IndexOutOfBoundsException for a bad position. The current index is kept, so the
        // page shown becomes whatever now sits there.
        images.remove(index);
        drawPages(this.index);
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public void setIndex(int index) {
        // Jumps without animation or listener callback.
        this.index = index;
        drawPages(index);
        invalidate();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing first keeps only one pending runnable; calling this again restarts the delay,
        // which touch release and attach rely on.
        handler.removeCallbacks(autoPlayRunnable);
        if (this.autoPlay) {
            handler.postDelayed(autoPlayRunnable, autoPlayDelayMillis);
        }
    }

    public void setAutoPlayDelayMillis(long autoPlayDelayMillis) {
        this.autoPlayDelayMillis = autoPlayDelayMillis;
    }

    public boolean isRepeat() {
        return repeat;
    }
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        drawPages(index);
        invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public void next() {
        if (!repeat && index == images.size() - 1) {
            return;
        }
        if (scrollAnimator.isRunning() || isPressed()) {
            return;
        }
        //控制模糊半径
        scrollAnimator.setFloatValues(scrollOffset, -getWidth() - locationY);
        float duration = SCROLL_DURATION_MILLIS * (1 - Math.abs(scrollOffset) / (float) getWidth());  //速度恒定
        // A zero duration becomes 1 ms.
        duration = duration == 0 ? 1 : duration;
        scrollAnimator.setDuration((long) duration);
        scrollAnimator.start();
    }


    @RequiresApi(api = Build.VERSION_CODES.S)
    public void prev() {
        if (!repeat && index == 0) {
            return;
        }

        if (scrollAnimator.isRunning() || isPressed()) {
            return;
        }
        //控制模糊半径
        scrollAnimator.setFloatValues(scrollOffset, getWidth() + locationY);
        float duration = SCROLL_DURATION_MILLIS * (1 - Math.abs(scrollOffset) / (float) getWidth());  //速度恒定
        duration = duration == 0 ? 1 : duration;
        scrollAnimator.setDuration((long) duration);
        scrollAnimator.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps recycled at detach are reallocated here when the size is already known.
        if (centerBitmap == null && getWidth() > 0 && getHeight() > 0) {
            // Passing the same old and new size allocates bitmaps without a real size change.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        setAutoPlay(autoPlay);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops autoplay while detached, before the bitmaps are released.
        handler.removeCallbacks(autoPlayRunnable);
        // Bitmaps are recycled here and reallocated on attach or by onSizeChanged.
        recycleBitmaps();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollOffset != 0) {
            paint.setMaskFilter(null);
            // Parallax: the neighbour starts a third of the width off toward its side and slides
            // in as |scrollOffset| grows, 50 px ahead. Example: width 900, offset -300 gives
            // 300*(2/3)=200, then 150; offset +300 gives -150.
            int offset = getWidth() / 3;
            float offset2 = offset * (1 - (Math.abs(scrollOffset) / (float) getWidth()));
            offset2 = scrollOffset < 0 ? offset2 : -offset2;
            if (scrollOffset < 0) {
                // Clamping at 0 stops the neighbour from passing its resting position.
                offset2 = Math.max(offset2 - 50, 0);
            } else if (scrollOffset > 0) {
                offset2 = Math.min(offset2 + 50, 0);
            }
            canvas.drawBitmap(scrollOffset > 0 ? prevBitmap : nextBitmap, offset2, -locationY, paint);
        }

        paint.setMaskFilter(blurFilter);
        canvas.drawBitmap(centerBitmap, scrollOffset, -locationY, paint);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        recycleBitmaps();
        centerBitmap = Bitmap.createBitmap(w, h+locationY*2, Bitmap.Config.ARGB_8888);
        nextBitmap = Bitmap.createBitmap(w, h+locationY*2, Bitmap.Config.ARGB_8888);
        prevBitmap = Bitmap.createBitmap(w, h+locationY*2, Bitmap.Config.ARGB_8888);
        drawPages(index);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isAutoPlay()) {
                    handler.removeCallbacks(autoPlayRunnable);
                }
                // A running animation freezes where it is so the finger can take over; pausing an
                // idle animator has no effect.
                scrollAnimator.pause();
                setPressed(true);
                // A long press is armed only from rest, not during a scroll.
                if(isLongClickable() && scrollOffset == 0) {
                    longPressed = false;
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                touchDownX = event.getX() - scrollOffset;
                scrollAnimator.pause();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(longPressRunnable);
                // Restarts the autoplay delay from release.
                setAutoPlay(isAutoPlay());
                // A tap resumes the paused animation and clicks unless a long press already fired.
                if (Math.abs(event.getX() - touchDownX) < touchSlop) {
                    scrollAnimator.resume();
                    if(!longPressed) {
                        performClick();
                    }
                    return true;
                }
                float duration;
                // Below a tenth of the width the page snaps back; otherwise it finishes in the
                // drag direction. Example: width 1000, offset -80 returns in 120 ms, and offset
                // -300 moves to -1150 in 1050 ms.
                if (Math.abs(scrollOffset) < getWidth() / 10f) {  //回弹动画
                    scrollAnimator.setFloatValues(scrollOffset, 0);
                    duration = SCROLL_DURATION_MILLIS * (Math.abs(scrollOffset) / getWidth());  //速度恒定
                } else {
                    scrollAnimator.setFloatValues(scrollOffset, scrollOffset < 0 ? -getWidth() - locationY : getWidth() + locationY);
                    duration = SCROLL_DURATION_MILLIS * (1 - Math.abs(scrollOffset) / getWidth());  //速度恒定
                }
                // Keeps at least 1 ms so a zero-length animation still ends and updates the index.
                duration = duration < 1 ? 1 : duration;
                scrollAnimator.setDuration((long) duration);
                scrollAnimator.start();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any move cancels a pending long press, even one within the touch slop.
                removeCallbacks(longPressRunnable);
                if(longPressed) return true;
                float offset = event.getX() - touchDownX;
                scrollOffset = offset;
                // Within the touch slop the offset is stored but nothing is redrawn or reported.
                if (Math.abs(offset) < touchSlop) {
                    return true;
                }
                if (!repeat) {
                    // Without repeat, dragging past the first or last page is held at 0.
                    if (scrollOffset > 0 && index == 0 || scrollOffset < 0 && index == images.size() - 1) {
                        scrollOffset = 0;
                    }
                }
                // The blur radius follows the drag distance, capped at 149.
                blurFilter = blurFilters.get(Math.min(Math.abs((int) scrollOffset), blurLevelCount - 1));
                invalidate();
                if(scrollChangeListener != null){
                    scrollChangeListener.onScrollChange(WTBlurImageView.this, index, scrollOffset, Math.abs(scrollOffset)/(float)getWidth());
                }
                return true;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Reposts itself after every tick, even when next() declined, until the callbacks are removed
     * or autoPlay is false.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay) {
                return;
            }
            next();
            handler.postDelayed(this, autoPlayDelayMillis);
        }
    };
    public void setOnScrollChangeListener(OnScrollChangeListener listener){
        this.scrollChangeListener = listener;
    }
}
