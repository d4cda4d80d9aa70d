package com.cysaren.animation.library.carousel;

import app.observer.ChangeObserver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysaren.animation.library.R;
import com.cysaren.animation.library.interpolator.EaseCubic;

import java.util.HashMap;

public class WTCarouselView extends FrameLayout implements ChangeObserver {

    private static final String TAG = "WTCarouselView";

    /**
     * Slide animation duration in milliseconds
     */
    private static final int ANIMATION_DURATION = 800;

    /**
     * Default item scale
     */
    private static final float DEFAULT_SCALE = 0.8f;

    /**
     * The display mode is the complete mode. The center image is displayed first, and the image is ensured to be fully displayed by default
     */
    public static final int MODE_ENTIRE = 1;
  
    /**
     * The display mode is overlay mode. The adjacent images are shown beside the center image
     */
    public static final int MODE_PARTIAL = 2;

    /**
     * Gesture direction not decided yet
     */
    private static final int GESTURE_NONE = 0;

    /**
     * Track gesture direction, but longitudinal
     */
    private static final int GESTURE_VERTICAL = 1;

    /**
     * Holding the gesture direction, horizontal
     */
    private static final int GESTURE_HORIZONTAL = 2;

    /**
     * Set default carousel mode
     */
    private float carouselScale = DEFAULT_SCALE;
    private int carouselModel = MODE_ENTIRE;
 
    /**
     *  Autoplay
     */
    private boolean autoPlay;
    private long autoPlayDelay = 10000;
    /**
     * Reschedules itself while autoplay is on and skips advancing during a slide or while the view
     * is pressed.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animator.isRunning() && !isPressed()) {
                next();
            }
            if (autoPlay) {
                postDelayed(this, autoPlayDelay);
            }
        }
    };

    /**
     * the minimum sliding distance
     */
    private final int touchSlop;

    /**
     * Set coordinates and check gesture direction
     */
    private int gestureAxis;
    private float downX, downY;

    /**
     * Picture smooth drawing
     */
    private final Paint paint;

    /**
     * Image drawing left, top, etc
     */
    private Bitmap leftBitmap;
    private Bitmap farLeftBitmap;
    private Bitmap farRightBitmap;
    private Bitmap centerBitmap;
    private Bitmap rightBitmap;
    private float centerX, bitmapTop;

    /**
     * The picture cache can be used for accelerating the reading of pictures
     */
    private final HashMap<Integer, Bitmap> bitmapCache;

    /**
     * An adapter is a bridge between a view and data
     */
    private Adapter adapter;

    /**
     * The offset is the movement distance during animation, and progress is the percentage of movement distance
     */
    private float offset, progress;

    /**
     * Slide animator
     */
    private ValueAnimator animator;

    /**
     * Touch down coordinates
     */
    private float touchStartX, touchStartY;

    /**
     * Set the rounded corner value, define the picture picture drawing PorterDuffXfermode
     */
    private int bitmapRound;
    private final PorterDuffXfermode xfermode;

    /**
     * check if dragging
     */
    private boolean dragging = false;

    /**
     * Index indicators: color, size, gap and group height
     */
    private int indexColor = Color.BLACK;
    private int indexWidth = 40;
    private int indexHeight = 10;
    private int indexSpace = 10;
    private int indexGroupHeight;
    private boolean indexEnabled;

    /**
     * Slide listener, records the last targetPosition of slide start, position indicates the currently displayed position during slide
     */
    private OnScrollChangeListener scrollListener;
    private int lastTargetPosition = -1;
    private int position = -1;

    /**
     * Item click listener
     */
    private OnItemClickListener itemClickListener;

    /**
     * Whether the side images are drawn translucent; vertical drag distance
     */
    private boolean alphaEnabled;
    private float verticalOffset;

    /**
     * Initialize construction methods, etc
     */
    public WTCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public WTCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapCache = new HashMap<>();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // ViewGroups skip onDraw by default; without this the carousel would not be drawn.
        setWillNotDraw(false);
        readAttributes(context, attrs, defStyleAttr);
        initAnimator();
    }

    /**
     * Only one child is allowed because onLayout and measureChild place only child 0. All five
     * addView overloads enforce this.
     */
    @Override
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("WTCarouselView can host only one direct child");
        }
        super.addView(child);
    }

    /**
     * Reloads all images after the adapter data changed
     */
    @Override
    public void notifyChanged() {
        // Drops and recycles all cached images and rebuilds those around the current position.
        clearBitmapCache();
        loadBitmaps(position);
        invalidate();
        requestLayout();
    }

    @Override
    public void notifyChanged(int position) {
        // Replaces only this position's cache entry and does not redraw. An adapter must be set.
        Bitmap bitmap = bitmapCache.get(position);
        if (bitmap != null) {
            bitmap.recycle();
            bitmapCache.remove(position);
        }
        bitmap = adapter.getItem(position);
        bitmap = scaleBitmap(bitmap);
        bitmapCache.put(position, bitmap);
        loadBitmaps(this.position);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("WTCarouselView can host only one direct child");
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("WTCarouselView can host only one direct child");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("WTCarouselView can host only one direct child");
        }
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("WTCarouselView can host only one direct child");
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (carouselModel) {
        case MODE_ENTIRE:
            drawEntire(canvas);
            break;
        case MODE_PARTIAL:
            drawPartial(canvas);
            break;
        }

        // draw index if have
        drawIndicators(canvas);
    }

    /**
     * Lays out the single child over the center image, fading and scaling it while sliding
     *
     * @param changed {@code true} if this is a new layout
     * @param left     Left position, relative to parent
     * @param top    Top position, relative to parent
     * @param right  Right position, relative to parent
     * @param bottom Bottom position, relative to parent
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() == 0) {
            return;
        }
        // 更新边界滑动的情况
        View child = getChildAt(0);
        if (centerBitmap == null) {
            child.setVisibility(GONE);
            return;
        }
        if (child.getVisibility() != VISIBLE) {
            child.setVisibility(VISIBLE);
        }
        // 获取到坐构和设定需要显示的宽高
        float alpha = 0f;
        float scale = 1.0f;
        int indexHeight = getIndexGroupHeight();
        int childLeft = child.getLeft();
        int childTop = child.getTop();
        int childRight = child.getRight();
        int childBottom = child.getBottom();
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        // offset = 0.0f 时最大轮播效果
        if (Math.abs(offset) == 0f) {
            alpha = 1f;
            scale = 1f;
            childLeft = (int) (centerX + offset - (childWidth - centerBitmap.getWidth()) / 2);
            childTop = (getHeight() - indexHeight - childHeight) / 2;
            childRight = childLeft + childWidth;
            childBottom = (getHeight() - indexHeight - childHeight) / 2 + childHeight;
        }
        // offset > 0.0f && offset < 0.25<centerX>, 从左到右慢慢淡出
        else if (Math.abs(offset) <= centerX * 0.25f) {
            alpha = 1.0f - (Math.abs(offset) / (centerX * 0.25f));
            scale = 1.0f - (1.0f - getDstScale()) * progress;
            childLeft = (int) (centerX + offset - (childWidth - centerBitmap.getWidth()) / 2);
            childTop = (getHeight() - indexHeight - childHeight) / 2;
            childRight = childLeft + childWidth;
            childBottom = (getHeight() - indexHeight - childHeight) / 2 + childHeight;
        }
        // 0.75f < offset < 1.0f, 从左到右慢慢淡入
        else if (Math.abs(offset) <= centerX * 0.75f) {
            scale = 0f;
        } else {
            // In the last quarter the child fades back in over the incoming image. With centerX
            // 200 and offset 175, alpha = (175 - 150) / 50 = 0.5. rightBitmap must be non-null for
            // a leftward drag here.
            alpha = (Math.abs(offset) - centerX * 0.75f) / (centerX * 0.25f);
            scale = getDstScale() + (1.0f - getDstScale()) * progress;
            float alphaOffset = offset > 0 ? offset : offset < 0 ? getWidth() - rightBitmap.getWidth() + offset : offset;
            childLeft = (int) (alphaOffset - (childWidth - centerBitmap.getWidth()) / 2);
            childTop = (getHeight() - indexHeight - childHeight) / 2;
            childRight = childLeft + childWidth;
            childBottom = (getHeight() - indexHeight - childHeight) / 2 + childHeight;
        }
        child.setAlpha(alpha);
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.layout(childLeft, childTop, childRight, childBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides FrameLayout's measurement of the child with the exact center-image size.
        measureChild();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Cached bitmaps were sized for the old dimensions, so all are rebuilt.
        clearBitmapCache();
        loadBitmaps(position);
        progress = Math.abs(offset) / centerX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(TAG, "onTouchEvent: ACTION_DOWN:" + isEnabled());
            // Returning false on down means this gesture sends no further events here.
            if (!isEnabled()) {
                return false;
            }
            // Pressed state is set before the busy check. While pressed, the autoplay runnable
            // skips advancing.
            setPressed(true);
        }

        // While a slide animates, or when there is no data, every event is consumed; only the
        // pressed state is cleared on up or cancel.
        if (animator.isRunning() || adapter == null || adapter.getCount() == 0) {
            Log.i(TAG, adapter == null ? "onTouchEvent: mAdapter = null" : "onTouchEvent: ACTION_DOWN:mAnimator.isRunning = " + animator.isRunning() + "*******" + " mAdapter.getCount() = " + adapter.getCount());
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
            }
            return true;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            Log.i(TAG, "onTouchEvent: ACTION_DOWN");
            dragging = false;
            lastTargetPosition = -1;
            offset = 0f;
            verticalOffset = 0f;
            touchStartX = event.getX();
            touchStartY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (!isPressed()) {
                invalidate();
                return true;
            }
            // The images move a third of the finger distance: 300 px of finger travel gives an
            // offset of 100. Offsets within touchSlop count as no movement.
            offset = (event.getX() - touchStartX) / 3f;
            verticalOffset = (event.getY() - touchStartY) / 3f;
            if (Math.abs(offset) <= touchSlop) {
                offset = 0;
            }
            if (!dragging && Math.abs(offset) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                // Clamping to ±centerX keeps progress within [0,1] for the listeners, the drawing
                // and onLayout.
                if (offset > centerX) {
                    offset = centerX;
                }
                if (offset < -centerX) {
                    offset = -centerX;
                }
                progress = Math.abs(offset) / centerX;
                requestLayout();
                if (scrollListener != null) {
                    int targetPosition = 0;
                    if (offset > 0) {
                        targetPosition = normalizePosition(position - 1);
                    } else if (offset < 0) {
                        targetPosition = normalizePosition(position + 1);
                    }
                    // lastTargetPosition is reset to -1 on down and after each slide. The first
                    // move, or a reversal of direction, therefore reports onStartScroll; other
                    // moves report onScrollChange.
                    if (targetPosition != lastTargetPosition) {
                        scrollListener.onStartScroll(this, offset, progress, position, targetPosition);
                        lastTargetPosition = targetPosition;
                    } else {
                        scrollListener.onScrollChange(this, offset, progress, position, targetPosition);
                    }
                }
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
            Log.i(TAG, "onTouchEvent: ACTION_UP");
            setPressed(false);
            // A release without dragging is a tap; it falls through to the shared end handling
            // below.
            if (!dragging) {
                progress = 0;
                offset = 0;
                dragging = false;
                invalidate();
                if (Math.abs(offset) < touchSlop && Math.abs(verticalOffset) < touchSlop) {
                    performClick();
                    if (itemClickListener != null && centerBitmap != null) {
                        // The side click zones are the strips outside a centered band 1.2 times
                        // the center image width. With a 1000 px view and a 400 px image the band
                        // is 480 px wide, so taps below x 260 are left and taps above x 740 are
                        // right.
                        float rightWidth = centerBitmap.getWidth() * 1.2f;
                        if (event.getX() > 0 && event.getX() < (getWidth() - rightWidth) / 2) {
                            // The reported side positions wrap: left of 0 is count - 1, and right
                            // of count - 1 is 0.
                            itemClickListener.onLeftClick(this, (position == 0 ? adapter.getCount() : position) - 1);
                        } else if (event.getX() > getWidth() - (getWidth() - rightWidth) / 2 && event.getX() < getWidth()) {
                            itemClickListener.onRightClick(this, position == adapter.getCount() - 1 ? 0 : position + 1);
                        } else {
                            itemClickListener.onCenterClick(this, position);
                        }
                    }
                }
            }
            // fall through
        case MotionEvent.ACTION_CANCEL:
            Log.i(TAG, "onTouchEvent: ACTION_CANCEL");
            setPressed(false);
            break;
        // Other actions, such as extra pointers, are consumed without changing state.
        default:
            invalidate();
            return true;
        }

        // Any drag that got past the slop always finishes the slide toward the dragged side; it
        // never snaps back. The remaining time shrinks with progress: progress 0.25 gives 800 -
        // 200.5 = 599.5, cast to 599 ms.
        if (dragging) {
            if (offset != 0) {
                animator.setFloatValues(offset, offset > 0 ? centerX : -centerX);
                animator.setDuration((long) (ANIMATION_DURATION - (progress * ANIMATION_DURATION + 0.5f)));
                animator.start();
            } else {
                if (scrollListener != null) {
                    scrollListener.onStopScroll(this, offset, progress, position, position);
                }
                progress = 0;
                offset = 0;
                dragging = false;
                invalidate();
            }
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
        // On down, parents are asked not to intercept until the gesture direction is known.
        case MotionEvent.ACTION_DOWN:
            // 重置方向
            gestureAxis = GESTURE_NONE;
            // 不拦截
            downX = ev.getX();
            downY = ev.getY();
            requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            // 拦截
            float fDx = Math.abs(ev.getX() - downX);
            float fDy = Math.abs(ev.getY() - downY);
            // The axis is decided once per gesture, at 3 × touchSlop of raw travel. Horizontal is
            // tested last, so if both thresholds pass on the same event the gesture is horizontal.
            if (gestureAxis == GESTURE_NONE) {
                if (fDy > touchSlop * 3) {
                    // 垂直
                    gestureAxis = GESTURE_VERTICAL;
                }
                if (fDx > touchSlop * 3) {
                    // 水平
                    gestureAxis = GESTURE_HORIZONTAL;
                }
            }
            switch (gestureAxis) {
            case GESTURE_NONE:
                requestDisallowInterceptTouchEvent(true);
                break;
            case GESTURE_HORIZONTAL:
                requestDisallowInterceptTouchEvent(true);
                break;
            case GESTURE_VERTICAL:
                // A vertical gesture lets the parent intercept, so an enclosing scroller can take
                // over.
                requestDisallowInterceptTouchEvent(false);
                break;
            }
            break;
        case MotionEvent.ACTION_UP:
            requestDisallowInterceptTouchEvent(true);
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /************************************************* Method ****************************************************/

    /**
     * Get the zoom ratio
     *
     * @return Zoom ratio
     */
    private float getDstScale() {
        switch (carouselModel) {
        case MODE_ENTIRE:
            return carouselScale;
        case MODE_PARTIAL:
            return 1.0f;
        }
        return 1.0f;
    }

    /**
     * Get the preview height
     *
     * @return Return  0 if not displayed
     */
    public int getIndexGroupHeight() {
        // Returns 0 when indicators are off, so images center in the full height.
        return indexEnabled ? indexGroupHeight : 0;
    }

    /**
     * Reset border allocation
     *
     * @param position adapter position
     * @return Boundary overflow, return {@code 0} {@code adapter.getCount() - 1}, return {@code -1} adapter empty
     */
    private int normalizePosition(int position) {
        // Corrects only one step past either end: count + 1 would still map to 0 and -2 to count -
        // 1. Returns -1 without an adapter.
        if (adapter == null) {
            return -1;
        } else if (position > adapter.getCount() - 1) {
            return 0;
        } else if (position < 0) {
            return adapter.getCount() - 1;
        } else {
            return position;
        }
    }

    /**
     * Initialization animation
     */
    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(valueAnimator -> {
            offset = (float) valueAnimator.getAnimatedValue();
            progress = Math.abs(offset) / centerX;
            if (scrollListener != null) {
                int targetPosition = 0;
                if (offset > 0) {
                    targetPosition = normalizePosition(position - 1);
                } else if (offset < 0) {
                    targetPosition = normalizePosition(position + 1);
                }
                if (targetPosition != lastTargetPosition) {
                    scrollListener.onStartScroll(this, offset, progress, position, targetPosition);
                    lastTargetPosition = targetPosition;
                } else {
                    scrollListener.onScrollChange(this, offset, progress, position, targetPosition);
                }
            }
            invalidate();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                dragging = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A positive offset means the images were dragged right, so the previous item
                // becomes the center. normalizePosition wraps one step past either end.
                final int oldPosition = position;
                if (offset > 0f) {
                    position--;
                } else if (offset < 0f) {
                    position++;
                }
                position = normalizePosition(position);
                if (scrollListener != null) {
                    scrollListener.onStopScroll(WTCarouselView.this, offset, progress, oldPosition, position);
                }
                // invalidate() and requestLayout() only schedule work, so the redraw sees the
                // offset, progress and dragging values reset below.
                loadBitmaps(position);
                invalidate();
                requestLayout();
                lastTargetPosition = -1;
                offset = 0;
                progress = 0;
                dragging = false;
            }
        });
        animator.setFloatValues(0f, 1f);
        animator.setInterpolator(new EaseCubic(0.4f, 0f, 0.2f, 1f));
    }

    /**
     * Get the image offset that centers it in the view
     *
     * @param bitmap Image to center
     * @return Image left or top offset
     */
    private float getBitmapLeft(Bitmap bitmap) {
        // Horizontal offset that centers the bitmap. Without a bitmap the current centerX is kept.
        return bitmap == null ? centerX : (getWidth() - bitmap.getWidth()) / 2f;
    }

    private float getBitmapTop(Bitmap bitmap) {
        // Vertical offset that centers the bitmap in the area above the indicator band.
        return bitmap == null ? bitmapTop : (getHeight() - getIndexGroupHeight() - bitmap.getHeight()) / 2f;
    }

    /**
     * Scale the image to the display area and round its corners
     *
     * @param source Original image
     * @return Returned image
     */
    private Bitmap scaleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }

        // 获取需要显示的区域大小
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }

        // The image is scaled uniformly to fit inside scale × the area above the indicators. For a
        // 1000 × 600 view with 40 px indicators and scale 0.8, the box is 800 × 448; a 1600 × 900
        // source uses min(0.5, 0.4978) and becomes about 796 × 448.
        float scale = getDstScale();
        float dstWidth = getWidth() * scale;
 
        float dstHeight = (getHeight() - getIndexGroupHeight()) * scale;
        float widthRatio = dstWidth / source.getWidth();

        float heightRatio = dstHeight / source.getHeight();

        heightRatio = Math.min(heightRatio, widthRatio);
        widthRatio = heightRatio;
        Matrix matrix = new Matrix();
        matrix.postScale(widthRatio, heightRatio);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (bitmapRound == 0) {
            return result;
        }
        Bitmap output = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(output);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(0, 0, result.getWidth(), result.getHeight(), bitmapRound, bitmapRound, paint);
        // SRC_IN keeps the image only where the rounded rect was drawn. The xfermode is cleared
        // afterwards because the same paint is used in onDraw.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(result, 0, 0, paint);
        paint.setXfermode(null);
        // Only the rounded copy is kept; the intermediate scaled bitmap is recycled.
        result.recycle();
        return output;
    }

    /**
     * Measure the child to the unscaled size of the center image
     */
    private void measureChild() {
        if (centerBitmap == null || getChildCount() <= 0) {
            return;
        }
        View child = getChildAt(0);
        // The child is measured to the size at which the center image is drawn. The bitmap is
        // pre-scaled by getDstScale and drawn at 1 / scale, so 400 × 240 at scale 0.8 gives 500 ×
        // 300.
        int childWidth = (int) (centerBitmap.getWidth() * (1.0f / getDstScale()) + 0.5f);
        int childHeight = (int) (centerBitmap.getHeight() * (1.0f / getDstScale()) + 0.5f);
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Load the images around a position and set their coordinates
     *
     * @param position Image position
     */
    private void loadBitmaps(int position) {
        if (adapter == null || position >= adapter.getCount() || position < 0) {
            return;
        }
        // Load the center image
        centerBitmap = bitmapCache.get(position);
        if (centerBitmap == null) {
            centerBitmap = scaleBitmap(adapter.getItem(position));
            if (centerBitmap == null) {
                Log.e(TAG, "initBitmap: getItem(" + position + ") is a null object");
            }
            bitmapCache.put(position, centerBitmap);
        }
        measureChild();

        // Load the neighbouring images, if any
        int rightPosition;
        int leftPosition;
        // With one item every side slot shows the center bitmap itself.
        if (adapter.getCount() == 1) {
            rightBitmap = bitmapCache.get(position);
            leftBitmap = bitmapCache.get(position);
            farRightBitmap = bitmapCache.get(position);
            farLeftBitmap = bitmapCache.get(position);
            centerX = getBitmapLeft(centerBitmap);
            bitmapTop = getBitmapTop(centerBitmap);
        } else if (adapter.getCount() == 2) {
            rightPosition = (position == 0) ? 1 : 0;
            if (bitmapCache.get(rightPosition) == null) {
                Bitmap otherBitmap = scaleBitmap(adapter.getItem(rightPosition));
                bitmapCache.put(rightPosition, otherBitmap);
            }
            rightBitmap = bitmapCache.get(rightPosition);
            leftBitmap = bitmapCache.get(rightPosition);
            farRightBitmap = bitmapCache.get(position);
            farLeftBitmap = bitmapCache.get(position);
            centerX = getBitmapLeft(centerBitmap == null ? rightBitmap : centerBitmap);
            bitmapTop = getBitmapTop(centerBitmap == null ? rightBitmap : centerBitmap);
        } else {
            // With three or more items the four neighbours wrap around the ends. For 5 items at
            // position 0: far left 3, left 4, right 1, far right 2.
            rightPosition = (position == adapter.getCount() - 1) ? 0 : position + 1;
            rightBitmap = bitmapCache.get(rightPosition);
            if (rightBitmap == null) {
                rightBitmap = scaleBitmap(adapter.getItem(rightPosition));
                bitmapCache.put(rightPosition, rightBitmap);
            }
            
            if (position == 0) {
                leftPosition = adapter.getCount() - 2;
            } else if (position == 1) {
                leftPosition = adapter.getCount() - 1;
            } else {
                leftPosition = position - 2;
            }
            farLeftBitmap = bitmapCache.get(leftPosition);
            if (farLeftBitmap == null) {
                farLeftBitmap = scaleBitmap(adapter.getItem(leftPosition));
                bitmapCache.put(leftPosition, farLeftBitmap);
            }

            if (position == 0) {
                leftPosition = adapter.getCount() - 1;
            } else {
                leftPosition = position - 1;
            }
            leftBitmap = bitmapCache.get(leftPosition);
            if (leftBitmap == null) {
                leftBitmap = scaleBitmap(adapter.getItem(leftPosition));
                bitmapCache.put(leftPosition, leftBitmap);
            }

            if (position == adapter.getCount() - 2) {
                leftPosition = 0;
            } else if (position == adapter.getCount() - 1) {
                leftPosition = 1;
            } else {
                leftPosition = position + 2;
            }
            farRightBitmap = bitmapCache.get(leftPosition);
            if (farRightBitmap == null) {
                farRightBitmap = scaleBitmap(adapter.getItem(leftPosition));
                bitmapCache.put(leftPosition, farRightBitmap);
            }

            // When the center image is missing, a neighbour's size places the layout.
            centerX = getBitmapLeft(centerBitmap != null ? centerBitmap : leftBitmap != null ? leftBitmap : rightBitmap);
            bitmapTop = getBitmapTop(centerBitmap != null ? centerBitmap : leftBitmap != null ? leftBitmap : rightBitmap);
        }
    }
    
    /**
     * Emptying cache
     */
    private void clearBitmapCache() {
        // Every cached bitmap is recycled. The center and neighbour fields still point at them
        // until loadBitmaps runs again, which is why callers reload right after.
        for (Integer key : bitmapCache.keySet()) {
            Bitmap cacheBitmap = bitmapCache.get(key);
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    /**
     * draw different view
     *
     * @param canvas 1. Overview image, ensure that the picture is fully displayed
     */
    private void drawEntire(Canvas canvas) {
        int indexHeight = getIndexGroupHeight();
        float scale = getDstScale();
        // Alpha reaches 1 at half progress. Side images run from 127 up to about 254, and the
        // center runs from 255 down to about 128.
        if (dragging && Math.abs(offset) != 0) {
            // start to slide
            float alpha = progress * 2;
            if (alpha > 1) {
                alpha = 1;
            }
            if (offset > 0) {
                // The image on the right side moves left as it is dragged
                Bitmap leftShowBitmap = progress < 0.66 ? rightBitmap : farLeftBitmap;
                if (leftShowBitmap != null) {
                    int leftAlpha = alphaEnabled ? 127 : 255;
                    paint.setAlpha(leftAlpha);
                    canvas.drawBitmap(leftShowBitmap, (int) (getWidth() - leftShowBitmap.getWidth() - offset * 2), (int) bitmapTop, paint);
                }
                if (centerBitmap != null) {
                    // The center map gets smaller as it is dragged
                    int centerAlpha = 255;
                    if (alphaEnabled) {
                        centerAlpha = 255 - (int) (alpha * 127.5f);
                    }
                    paint.setAlpha(centerAlpha);
                    canvas.save();
                    // The bitmaps are pre-scaled by scale, so this factor runs from 1/scale to 1.
                    // With scale 0.8: progress 0 gives 1.25, which is full size; 0.5 gives about
                    // 1.11; 1 gives 1, the side size.
                    float centerScale = 1 / (scale + (1 - scale) * progress);
                    canvas.scale(centerScale, centerScale, centerX + offset + centerBitmap.getWidth() / 2f, (getHeight() - indexHeight) / 2f);
                    canvas.drawBitmap(centerBitmap, (int) (centerX + offset), (int) bitmapTop, paint);
                    canvas.restore();
                }
                if (leftBitmap == null) {
                    return;
                }
                // The left map expands as it is dragged
                int leftAlpha = 255;
                if (alphaEnabled) {
                    leftAlpha = (int) (alpha * 127.5f) + 127;
                }
                paint.setAlpha(leftAlpha);
                canvas.save();
                // The incoming side image grows inversely. With scale 0.8 the factor is 1 at
                // progress 0 and 1.25 at progress 1, which matches the center's resting size.
                float leftScale = 1 / (1 - (1 - scale) * progress);
                canvas.scale(leftScale, leftScale, offset + leftBitmap.getWidth() / 2f, (getHeight() - indexHeight) / 2f);
                canvas.drawBitmap(leftBitmap, (int) offset, (int) bitmapTop, paint);
            } else if (offset < 0) {
                // The image on the left side moves right as it is dragged
                Bitmap rightShowBitmap = progress < 0.66 ? leftBitmap : farRightBitmap;
                if (rightShowBitmap != null) {
                    int rightAlpha = alphaEnabled ? 127 : 255;
                    paint.setAlpha(rightAlpha);
                    canvas.drawBitmap(rightShowBitmap, (int) (Math.abs(offset) * 2), (int) bitmapTop, paint);
                }
                if (centerBitmap != null) {
                    // The center map gets smaller as it is dragged
                    int centerAlpha = 255;
                    if (alphaEnabled) {
                        centerAlpha = 255 - (int) (alpha * 127.5f);
                    }
                    paint.setAlpha(centerAlpha);
                    canvas.save();
                    float centerScale = 1 / (scale + (1 - scale) * progress);
                    canvas.scale(centerScale, centerScale, centerX + offset + centerBitmap.getWidth() / 2f, (getHeight() - indexHeight) / 2f);
                    canvas.drawBitmap(centerBitmap, (int) (centerX + offset), (int) bitmapTop, paint);
                    canvas.restore();
                }
                if (rightBitmap == null) {
                    return;
                }
                // The right map expands as it is dragged
                canvas.save();
                float rightScale = 1 / (1 - (1 - scale) * progress);
                canvas.scale(rightScale, rightScale, getWidth() - rightBitmap.getWidth() + offset + rightBitmap.getWidth() / 2f, (getHeight() - indexHeight) / 2f);
                int rightAlpha = 255;
                if (alphaEnabled) {
                    rightAlpha = (int) (alpha * 127.5f) + 127;
                }
                paint.setAlpha(rightAlpha);
                canvas.drawBitmap(rightBitmap, (int) (getWidth() - rightBitmap.getWidth() + offset), (int) bitmapTop, paint);
            } else {
                return;
            }
        } else {
            // There is no dragging in the middle: the center map takes the initiative. If there is anything on both sides, it will be placed on the left and right
            int rightAlpha = alphaEnabled ? 127 : 255;
            paint.setAlpha(rightAlpha);
            if (rightBitmap != null) {
                canvas.drawBitmap(rightBitmap, getWidth() - rightBitmap.getWidth(), (int) bitmapTop, paint);
            }
            if (leftBitmap != null) {
                canvas.drawBitmap(leftBitmap, 0, (int) bitmapTop, paint);
            }
            if (centerBitmap == null) {
                return;
            }
            paint.setAlpha(255);
            canvas.save();
            float centerScale = 1 / scale;
            canvas.scale(centerScale, centerScale, centerX + offset + centerBitmap.getWidth() / 2f, (getHeight() - indexHeight) / 2f);
            canvas.drawBitmap(centerBitmap, (int) centerX, (int) bitmapTop, paint);
        }
        // Every path that reaches here has exactly one unmatched save() from the last image it
        // drew. Paths that return early do so before that save.
        canvas.restore();
    }

    /**
     * draw different view
     *
     * @param canvas 2. Image overlap displayed
     */
    private void drawPartial(Canvas canvas) {
        paint.setAlpha(255);
        if (dragging && Math.abs(offset) != 0) {
            float alpha = progress * 2;
            if (alpha > 1) {
                alpha = 1;
            }
            if (offset > 0) {
                if (centerBitmap != null) {
                    // The center map moves right and fades
                    paint.setAlpha(255 - (int) (alpha * 127.5f));
                    // In partial mode images sit 20 px apart. The center moves right by its width
                    // plus the gap over the whole slide.
                    float centerOffset = centerX + centerBitmap.getWidth() + 20 - centerX;
                    canvas.drawBitmap(centerBitmap, (int) (centerX + centerOffset * progress), (int) bitmapTop, paint);
                }
                Bitmap rightShowBitmap = progress < 0.66 ? rightBitmap : farLeftBitmap;
                if (rightShowBitmap != null && centerBitmap != null) {
                    // The right map moves over to the left side
                    paint.setAlpha(127);
                    float rightOffset = centerX + centerBitmap.getWidth() + 20 - (centerX - 20 - rightShowBitmap.getWidth());
                    canvas.drawBitmap(rightShowBitmap, (int) centerX + centerBitmap.getWidth() + 20 - rightOffset * progress, (int) bitmapTop, paint);
                }
                if (leftBitmap != null) {
                    // The left image moves to the center
                    paint.setAlpha(127 + (int) (alpha * 127.5f));
                    float leftOffset = centerX - 20 - leftBitmap.getWidth();
                    float r = centerX - leftOffset;
                    canvas.drawBitmap(leftBitmap, leftOffset + r * progress, (int) bitmapTop, paint);
                }
            } else if (offset < 0) {
                if (centerBitmap != null) {
                    // The center map moves left and fades
                    paint.setAlpha(255 - (int) (alpha * 127.5f));
                    float centerR = centerX - (centerX - 20 - centerBitmap.getWidth());
                    canvas.drawBitmap(centerBitmap, (int) (centerX - centerR * progress), (int) bitmapTop, paint);
                }
                Bitmap rightShowBitmap = progress < 0.66 ? leftBitmap : farRightBitmap;
                if (rightShowBitmap != null) {
                    // The left image moves with the drag, if any
                    paint.setAlpha(127);
                    canvas.drawBitmap(rightShowBitmap, (int) (Math.abs(offset) * 2), (int) bitmapTop, paint);
                }
                if (rightBitmap == null) {
                    return;
                }
                paint.setAlpha(127 + (int) (alpha * 127.5f));
                canvas.drawBitmap(rightBitmap, (int) (getWidth() - rightBitmap.getWidth() + offset), (int) bitmapTop, paint);
            }
        } else {
            // Not sliding: the center image, with its neighbours on the left and right if there are any
            paint.setAlpha(127);
            if (rightBitmap != null && centerBitmap != null) {
                canvas.drawBitmap(rightBitmap, centerX + centerBitmap.getWidth() + 20, (int) bitmapTop, paint);
            }
            if (leftBitmap != null) {
                canvas.drawBitmap(leftBitmap, centerX - 20 - leftBitmap.getWidth(), (int) bitmapTop, paint);
            }
            paint.setAlpha(255);
            if (centerBitmap == null) {
                return;
            }
            canvas.drawBitmap(centerBitmap, (int) centerX, (int) bitmapTop, paint);
        }
    }

    /**
     * Draw index indicators
     *
     * @param canvas
     */
    private void drawIndicators(Canvas canvas) {
        if (adapter == null || !indexEnabled) {
            return;
        }
        canvas.save();
        int space = indexWidth + indexSpace;
        int viewWidth = space * adapter.getCount() - 1;//减去间隔
        int viewHeight = getIndexGroupHeight();
        // The indicator row is centered horizontally and vertically within the bottom band. Five
        // items 40 px wide with 10 px spacing give 50 × 5 - 1 = 249 px.
        canvas.translate((float) (getWidth() - viewWidth) / 2, getHeight() - viewHeight + (float) (viewHeight - indexHeight) / 2);
        paint.setColor(indexColor);
        // While dragging, the current indicator fades from 255 to 128 and the target rises from
        // 127 to 254. The target wraps at both ends.
        float alpha = 127 * progress;
        int posAlpha = (int) (127 + alpha);
        int goAlpha = (int) (255 - alpha);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (dragging) {
                if (position == i) {
                    paint.setAlpha(goAlpha);
                } else {
                    if (offset > 0) {
                        if (position == 0 && i == adapter.getCount() - 1) {
                            paint.setAlpha(posAlpha);
                        } else {
                            if (position != 0 && i == position - 1) {
                                paint.setAlpha(posAlpha);
                            } else {
                                paint.setAlpha(127);
                            }
                        }
                    } else if (offset < 0) {
                        if (position == adapter.getCount() - 1 && i == 0) {
                            paint.setAlpha(posAlpha);
                        } else {
                            if (position != adapter.getCount() - 1 && i == position + 1) {
                                paint.setAlpha(posAlpha);
                            } else {
                                paint.setAlpha(127);
                            }
                        }
                    } else {
                        paint.setAlpha(127);
                    }
                }
            } else {
                if (position == i) {
                    paint.setAlpha(255);
                } else {
                    paint.setAlpha(127);
                }
            }
            canvas.drawRect(0, 0, indexWidth, indexHeight, paint);
            canvas.translate(indexWidth + indexSpace, 0);
        }
        canvas.restore();
    }

    /**
     * From attrs.xml initialization value
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled even if reading an attribute fails.
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.WTCarouselView, defStyleAttr, R.style.WTCarouselViewDefaultStyle);

            alphaEnabled = a.getBoolean(R.styleable.WTCarouselView_wtAlphaEnabled, true);
            carouselModel = a.getInt(R.styleable.WTCarouselView_wtCarouselModel, MODE_ENTIRE);
            carouselScale = a.getFloat(R.styleable.WTCarouselView_wtScale, DEFAULT_SCALE);
            indexEnabled = a.getBoolean(R.styleable.WTCarouselView_wtIndexEnabled, true);
            indexGroupHeight = a.getDimensionPixelSize(R.styleable.WTCarouselView_wtIndexGroupHeight, 0);
            indexWidth = a.getDimensionPixelSize(R.styleable.WTCarouselView_wtIndexWidth, 40);
            indexHeight = a.getDimensionPixelSize(R.styleable.WTCarouselView_wtIndexHeight, 10);
            indexSpace = a.getDimensionPixelSize(R.styleable.WTCarouselView_wtIndexInterval, 10);
            indexColor = a.getColor(R.styleable.WTCarouselView_wtIndexColor, Color.BLACK);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Move to previous
     */
    public void prev() {
        if (animator.isRunning()) {
            return;
        }
        // Nudges offset by one pixel so the update listener and onAnimationEnd see a positive sign
        // from the first frame, which means "previous". When idle, progress is 0, so the slide
        // takes the full 800 ms. Calls during a running slide are ignored.
        offset++;
        animator.setFloatValues(offset, centerX);
        animator.setDuration((long) (ANIMATION_DURATION - (progress * ANIMATION_DURATION + 0.5f)));
        animator.start();
    }

    /**
     * Move to next
     */
    public void next() {
        if (animator.isRunning()) {
            return;
        }
        // Mirror of prev(): offset goes to -1 so the slide reads as "next" from the first frame.
        offset--;
        animator.setFloatValues(offset, -centerX);
        animator.setDuration((long) (ANIMATION_DURATION - (progress * ANIMATION_DURATION + 0.5f)));
        animator.start();
    }

    /**
     * A listening screen that shifts when left and right
     *
     * @param listener Sliding listening event
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    /**
     * Listener for clicks on the left, center and right parts of the view
     *
     * @param listener Click listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Listening slide event
     */
    public interface OnScrollChangeListener {

        /**
         * 1、slide start
         *
         * @param offset         Image movement distance, positive when dragged to the right, range [-centerX,centerX]
         * @param progress       Current map percentage, which centerX represents 1, ranges in [0,1]
         * @param position       Central position of current display
         * @param targetPosition Which image will be displayed when the sliding restored
         */
        void onStartScroll(WTCarouselView view, float offset, float progress, int position, int targetPosition);

        /**
         * 2、sliding, changing continuously
         *
         * @param offset         Image movement distance, positive when dragged to the right, range [-centerX,centerX]
         * @param progress       Current map percentage, which centerX represents 1, ranges in [0,1]
         * @param position       Central position of current display
         * @param targetPosition If you slide up the current position, you will reach the next position
         */
        void onScrollChange(WTCarouselView view, float offset, float progress, int position, int targetPosition);

        /**
         * 3、slide end
         *
         * @param offset            Image movement distance, positive when dragged to the right, range [-centerX,centerX]
         * @param progress          Current map percentage, which centerX represents 1, ranges in [0,1]
         * @param oldPositionInPart Central position when sliding started
         * @param newPositionInPart The finally stayed position
         */
        void onStopScroll(WTCarouselView view, float offset, float progress, int oldPositionInPart, int newPositionInPart);
    }

    /**
     * Center position when sliding to display
     */
    public static abstract class OnDateChangeListener implements OnScrollChangeListener {

        private int lastPosition = -1;

        @Override
        public void onStartScroll(WTCarouselView view, float offset, float progress, int position, int targetPosition) {

        }

        @Override
        public void onScrollChange(WTCarouselView view, float offset, float progress, int position, int targetPosition) {
            // Reports the item that is at least half shown: position below progress 0.5, then the
            // target. lastPosition persists, so an unchanged item is not reported again.
            int newPosition = progress < 0.5 ? position : targetPosition; 
            if (lastPosition != newPosition) {
                onDataChange(view, newPosition);
                lastPosition = newPosition;
            }
        }

        @Override
        public void onStopScroll(WTCarouselView view, float offset, float progress, int position, int targetPosition) {

        }

        /**
         * Call back when the central display position changes, i.e. the finally dragged out position
         *
         * @param position Current adapter position
         */
        public abstract void onDataChange(WTCarouselView view, int position);

    }

    /**
     * Click listener for the left, center and right parts of the view
     */
    public interface OnItemClickListener {

        void onLeftClick(WTCarouselView view, int position);
 
        void onCenterClick(WTCarouselView view, int position);
 
        void onRightClick(WTCarouselView view, int position);
    }
    //<editor-fold desc="Parameter properties">

    /**
     * Set the corner of the pixel, Default: 0
     */
    public int getBitmapRound() {
        return bitmapRound;
    }

    public void setBitmapRound(int pixel) {
        if (bitmapRound == pixel) {
            return;
        }
        bitmapRound = pixel;
        clearBitmapCache();
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        loadBitmaps(position);
        invalidate();
    }

    /**
     * @return Current Center Picture Index
     */
    public int getPosition() {
        return position;
    }

    /**
     * offset is zeroed before cancel() because cancel() runs onAnimationEnd, which moves position
     * by the sign of offset. With offset at 0 the old position is kept and then overwritten below.
     */
    public void setPosition(int position) {
        offset = 0;
        progress = 0;
        dragging = false;
        animator.cancel();
        this.position = position;
        loadBitmaps(position);
        invalidate();
    }

    /**
     * Autoplay is disabled by default
     *
     * @return Whether autoplay is on
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        // Unchanged values return early, so the runnable is never posted twice.
        if (this.autoPlay == autoPlay) {
            return;
        }
        this.autoPlay = autoPlay;
        if (autoPlay) {
            postDelayed(autoPlayRunnable, autoPlayDelay);
        } else {
            removeCallbacks(autoPlayRunnable);
        }
    }

    public void setAutoPlayDelayMillis(long millis) {
        // A pending autoplay post keeps its old delay; the new value applies from the next
        // reschedule.
        autoPlayDelay = millis;
    }

    public void setAdapter(Adapter adapter) {
        // cancel() runs onAnimationEnd for a running slide before position is reset to 0 below.
        animator.cancel();
        clearBitmapCache();
        dragging = false;
        progress = 0;
        offset = 0;
        position = 0;
        this.adapter = adapter;
        // Registers this view as the adapter's only observer. The adapter must not be null.
        // Loading waits for onSizeChanged if the view has no size yet.
        adapter.observer = this;
        if (getWidth() != 0 && getHeight() != 0) {
            loadBitmaps(position);
        }
        invalidate();
    }

    /**
     * Set Index (plural) color, default: black
     *
     * @param indexColor Color value
     */
    public void setIndexColor(int indexColor) {
        this.indexColor = indexColor;
    }

    /**
     * Set index (plural) wide
     */
    public void setIndexWidth(int width) {
        // Index setters do not redraw; new values show on the next draw.
        indexWidth = width;
    }

    /**
     * Set the index (plural) center interval
     */
    public void setIndexSpace(int space) {
        indexSpace = space;
    }

    /**
     * Set the index (plural) height
     */
    public void setIndexHeight(int height) {
        indexHeight = height;
    }
    //</editor-fold>

    /**
     * The data source that must be set before the carousel works
     */
    public abstract static class Adapter {

        /**
         * returns the true bitmap of the specific position, not the scaled one
         *
         * @param position the specific position
         * @return the bitmap to show
         */
        public abstract Bitmap getItem(int position);

        /**
         * returns the total count
         *
         * @return the total count
         */
        public abstract int getCount();

        /**
         * Tells the attached view that the data changed
         */
        public void notifyDataSetChanged() {
            // Does nothing until the adapter has been passed to setAdapter.
            if (observer != null) {
                observer.notifyChanged();
            }
        }

        /**
         * Set by the enclosing view in setAdapter.
         */
        private ChangeObserver observer;
    }

}
