/*
 * A horizontal seek bar view that draws a progress drawable, a thumb, an optional text bubble
 * above the thumb, and either one big icon on the left or small step icons on the left and right.
 * Setters, key presses and touches all go through setProgressValue, which clamps the value and
 * hands it to scheduleProgress. That applies it at once on the constructing thread, or queues it
 * for a posted flush. applyProgress turns the value into drawable levels, and
 * notifyProgressChanged moves the thumb and bubble and informs the listener. onMeasure,
 * layoutContent and onDraw share track-local coordinates, with shared progress state guarded by
 * the view's monitor.
 */
package wtcl.lib.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.StateListDrawableUtil;
import wtcl.lib.utils.WTPools;
import wtcl.lib.utils.WTWidgetManager;

/**
 * Implements IThemeSupport by keeping resource ids rather than resolved drawables, so applyTheme
 * can resolve every drawable and color again.
 */
public class WTSeekBar extends View implements IThemeSupport {
    private static final String TAG = "WTSeekBar";

    /**
     * Width and height limits in pixels; onMeasure and layoutContent clamp the progress drawable's
     * intrinsic size into these ranges.
     */
    int mMinWidth;
    int mMaxWidth;
    int mMinHeight;
    int mMaxHeight;
    /**
     * Alpha factor for the progress drawable when disabled; updateDrawableState applies it only
     * when it is below 1.
     */
    private float mDisabledAlpha;
    /**
     * Slide-ball (text bubble) visibility; GONE removes its reserved space in onMeasure, while
     * INVISIBLE keeps the space but skips drawing.
     */
    private int mSlideBallVisibility = View.GONE;
    private int mSlideBallHeight;
    /**
     * Vertical gap in pixels between the bubble's bottom and the top of the track or thumb.
     */
    private int mSlideBallProgressInterval;
    /**
     * Horizontal padding added on each side of the bubble text when sizing the bubble.
     */
    private int mSlideBallPadding;
    /**
     * Full range of Drawable levels; a progress fraction of 0.5 maps to level 5000.
     */
    private static final int MAX_LEVEL = 10000;
    /**
     * Step used by the D-pad and plus/minus keys; setMin and setMax recompute it so a full sweep
     * takes about 20 key presses.
     */
    private int mKeyProgressIncrement = 1;
    // 百分比的最小值
    private int mMin = 0;
    // 限制的最小值
    private int mLimitMin = 0;
    /**
     * Upper end of the range; mProgress and mSecondaryProgress stay between mMin and this value.
     */
    private int mMax = 100;
    /**
     * Set once setMin has run; setMax clamps against mMin and reschedules progress only after this
     * is true.
     */
    private boolean mMinSet; //是否设置过以上为判断条件
    /**
     * Set once setMax has run; setMin clamps against mMax only after this is true.
     */
    private boolean mMaxSet;
    /**
     * Primary progress value, read and written under the view's monitor.
     */
    private int mProgress = 0;
    private int mSecondaryProgress = 0;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; queued updates are posted for
     * flushing only while attached.
     */
    private boolean mAttached;
    //进度条Drawable，如果是LayerDrawable换差分开
    private Drawable mProgressDrawable;
    //设置的Icon
    private Drawable mIcon;
    /**
     * Tint applied to every icon drawable after mutate(), resolved from mIconColorRes in
     * applyTheme.
     */
    private ColorStateList mTintList;
    /**
     * Side lengths in pixels of the big left icon and of the small left/right icons.
     */
    private int mBigIconSize;
    private int mSmallIconSize;
    /**
     * Gap in pixels between an icon and the track; it is added to the left or right reserved space
     * whenever that icon exists.
     */
    private int mIconSpacing;
    //左按钮Icon
    private Drawable mDrawableLeft;
    //右按钮Icon
    private Drawable mDrawableRight;
    //背景
    private Drawable mBackgroundLayer;
    //进度条
    private Drawable mProgressLayer;
    //滑块
    private Drawable mSlideBallDrawable;
    /**
     * Declared but not assigned anywhere in this class.
     */
    private RippleDrawable mRippleDrawable;
    /**
     * First bitmap met by convertDrawable; later bitmaps do not replace it.
     */
    Bitmap mSourceBitmap;
    //进度条区域的高度
    private int mTrackHeight;
    /**
     * True while the constructor reads attributes; postInvalidate does nothing during this time.
     */
    private boolean mInitializing;
    //判断时时间还是整数
    private TextType mTextType = TextType.INTEGER;
    /**
     * Text shown in the bubble, rebuilt by updateText from the adapter, the time values or the
     * integer progress.
     */
    private String mText;
    private TextAdapter mTextAdapter;
    private Paint mTextPaint;
    /**
     * Baseline position of the bubble text in track-local coordinates, set by layoutSlideBall.
     */
    private int mTextX, mTextY;
    private Rect mTextBounds;
    /**
     * Total time used in TIME mode; the progress fraction of this value is formatted as the
     * elapsed time.
     */
    private int mTimeTotal;
    //滑块图片 滑块剪切后的图片
    private Drawable mThumb;
    /**
     * Resource ids read from attributes, with -1 meaning "not set"; applyTheme resolves each one
     * that is set.
     */
    private int mProgressDrawableRes;
    private int mThumbRes;
    private int mBackgroundRes;
    private int mSlideBallDrawableRes;
    private int mDrawableLeftRes;
    private int mDrawableRightRes;
    private int mIconRes;
    private int mIconColorRes;
    /**
     * When true, the progress layer is not driven by level but kept at full level and resized by
     * updateGradientBounds, so its gradient is stretched over the filled part only.
     */
    private boolean mGradient;
    /**
     * Resource id of the text color; applyTheme falls back to the platform white color when it is
     * -1.
     */
    private int mTextColorRes;
    //滑块偏移 默认圆形图片宽度的一半
    private int mThumbOffset = -1;
    //滑块位置偏移
    float mOffsetFraction;
    //OnTouch
    private boolean mIconTouchActive;
    /**
     * Icon hit on ACTION_DOWN; it is reset to NONE when the finger leaves mTouchRect, on cancel,
     * or on release.
     */
    private IconType mTouchedIcon;
    /**
     * System touch slop; inside a scrolling container a drag only begins after the finger moves
     * this far from the down position.
     */
    private int mTouchSlop;
    /**
     * Hit area of the touched icon in view coordinates, grown by TOUCH_PADDING on all sides;
     * leaving it cancels the icon press.
     */
    private Rect mTouchRect;
    private static final int TOUCH_PADDING = 10;
    /**
     * Receiver of icon press events; the constructor installs the default listener, which steps
     * progress by one.
     */
    private OnWTSeekBarIconClickListener mOnIconTouchListener;
    /**
     * Set when the long-press callback is consumed, which stops ACTION_UP from also sending
     * onClick.
     */
    private boolean mLongPressed;
    /**
     * System long-press delay after which LongPressRunnable runs for a held icon.
     */
    private static final int LONG_PRESS_TIMEOUT = android.view.ViewConfiguration.getLongPressTimeout();
    private LongPressRunnable mLongPressRunnable;

    /**
     * Animators used only when both the global animation switch and mAnimSwitch were on at
     * construction; otherwise they stay null.
     */
    private ValueAnimator mProgressScaleUp;
    private ValueAnimator mProgressScaleDown;
    private ValueAnimator mThumbScaleUp;
    private ValueAnimator mThumbScaleDown;
    private AnimatorSet mScaleUpSet;
    private AnimatorSet mScaleDownSet;
    /**
     * Vertical scale of the progress drawable and uniform scale of the thumb, written by the
     * animators and read in onDraw.
     */
    private float mProgressScale = 1f;
    private float mThumbScale = 1f;
    /**
     * Per-view animation flag from the wtAnimSwitch attribute.
     */
    private boolean mAnimSwitch;

    /**
     * Bubble text format: the plain integer progress, or elapsed/total time.
     */
    public enum TextType {INTEGER, TIME}

    /**
     * Icon hit-test result; LEFT_BIG and LEFT_SMALL are exclusive because the big icon takes the
     * left slot.
     */
    public enum IconType {
        // 大图标在进度条的左边
        LEFT_BIG,
        // 小图标在进度条的左边
        LEFT_SMALL,
        // 大图标在进度条的右边
        RIGHT_BIG,
        // 小图标在进度条的右边
        RIGHT_SMALL,
        /**
         * No icon was hit, so the touch goes to progress tracking.
         */
        NONE,
    }

    /**
     * Updates made off the constructing thread, waiting for FlushRunnable or for attachment;
     * guarded by the view's monitor.
     */
    private final ArrayList<PendingUpdate> mPendingUpdates = new ArrayList<PendingUpdate>();
    private FlushRunnable mFlushRunnable;
    /**
     * True while a FlushRunnable is posted, so further off-thread updates queue without posting
     * again.
     */
    private boolean mFlushPending;
    /**
     * Id of the thread that built the view; scheduleProgress applies updates directly only on this
     * thread.
     */
    private long mUiThreadId;


    public WTSeekBar(Context context) {
        this(context, null);
    }

    public WTSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three shorter constructors chain here; the defStyleRes value is not passed on, and the
     * attributes use WTSeekBarStyleDefault as their default style.
     */
    public WTSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WTSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        // Recorded before any setter runs, so the setMin, setMax and setProgress calls below take
        // the direct path in scheduleProgress.
        mUiThreadId = Thread.currentThread().getId();
        loadDimensions();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTouchRect = new Rect();
        mTextBounds = new Rect();

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLongPressRunnable = new LongPressRunnable();
        mOnIconTouchListener = new OnWTSeekBarIconClickListenerDefault(); // 默认icon点击

        // Padding of zero or less on either side is replaced by the library's default dimension;
        // setThumb may widen it later to fit the thumb offset.
        if (getPaddingLeft() <= 0) {
            setPadding(getResources().getDimensionPixelSize(R.dimen.wt_seekBar_padding_left_default), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        if (getPaddingRight() <= 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.wt_seekBar_padding_right_default), getPaddingBottom());
        }

        // Default attribute values come from WTSeekBarStyleDefault, with no theme attribute lookup
        // because defStyleAttr is passed as 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WTSeekBar, 0, R.style.WTSeekBarStyleDefault);
        // Blocks postInvalidate while setMin and setMax run below, before the drawables exist.
        mInitializing = true;
        mProgressDrawableRes = a.getResourceId(R.styleable.WTSeekBar_android_progressDrawable, -1);
        setThumbOffset(a.getDimensionPixelSize(R.styleable.WTSeekBar_android_thumbOffset, getThumbOffset()));
        mThumbRes = a.getResourceId(R.styleable.WTSeekBar_android_thumb, -1);
        mBackgroundRes = a.getResourceId(R.styleable.WTSeekBar_android_background, -1);

        mAnimSwitch = a.getBoolean(R.styleable.WTSeekBar_wtAnimSwitch, false);
        mMinWidth = a.getDimensionPixelSize(R.styleable.WTSeekBar_android_minWidth, mMinWidth);
        mMaxWidth = a.getDimensionPixelSize(R.styleable.WTSeekBar_android_maxWidth, mMaxWidth);
        mMinHeight = a.getDimensionPixelSize(R.styleable.WTSeekBar_android_minHeight, mMinHeight);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.WTSeekBar_android_maxHeight, mMaxHeight);
        mLimitMin = (int) a.getFloat(R.styleable.WTSeekBar_wtLimitMin, mLimitMin);
        // Min is set before max and max before progress, so each clamp uses the final range; with
        // min 0, max 100 and progress 150 in XML, progress ends up at 100.
        setMin((int) a.getFloat(R.styleable.WTSeekBar_wtMin, mMin));
        setMax(a.getInt(R.styleable.WTSeekBar_android_max, mMax));
        setProgress(a.getInt(R.styleable.WTSeekBar_android_progress, mProgress));
        setSecondaryProgress(a.getInt(R.styleable.WTSeekBar_android_secondaryProgress, mSecondaryProgress));
        mTextColorRes = a.getResourceId(R.styleable.WTSeekBar_android_textColor, -1);
        setTextSize(a.getDimension(R.styleable.WTSeekBar_android_textSize, 30f));
        setSlideBallVisible(a.getInt(R.styleable.WTSeekBar_wtSlideBallVisibility, View.GONE));
        mGradient = a.getBoolean(R.styleable.WTSeekBar_gradient, false);

        mSlideBallDrawableRes = a.getResourceId(R.styleable.WTSeekBar_wtSlideBallDrawable, -1);
        mDrawableLeftRes = a.getResourceId(R.styleable.WTSeekBar_android_drawableLeft, -1);
        mDrawableRightRes = a.getResourceId(R.styleable.WTSeekBar_android_drawableRight, -1);
        mIconRes = a.getResourceId(R.styleable.WTSeekBar_android_icon, -1);
        mIconColorRes = a.getResourceId(R.styleable.WTSeekBar_iconColor, -1);

        // Drawables are only resource ids at this point; applyTheme below resolves them and lays
        // them out.
        mInitializing = false;
        a.recycle();

        // Resolves all drawables and colors and calls updateLayout; initAnimators runs last and
        // reads mAnimSwitch, which has been read by now.
        applyTheme();
        initAnimators();
    }


    /**
     * Builds 1.0-to-1.2 scale-up and 1.2-to-1.0 scale-down animators for thumb and track, grouped
     * into two 200 ms sets in playScaleAnimation.
     */
    private void initAnimators() {
        if (WTWidgetManager.isAnimationSwitch() && mAnimSwitch) {
            mProgressScaleUp = ValueAnimator.ofFloat(1.0f, 1.2f);
            mProgressScaleDown = ValueAnimator.ofFloat(1.2f, 1.0f);
            mThumbScaleUp = ValueAnimator.ofFloat(1.0f, 1.2f);
            mThumbScaleDown = ValueAnimator.ofFloat(1.2f, 1.0f);
            // The thumb listeners only store the scale; the progress listeners call invalidate,
            // and because both run in the same set, one invalidate redraws both.
            mThumbScaleUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mThumbScale = (float) animation.getAnimatedValue();
                }
            });
            mThumbScaleDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mThumbScale = (float) animation.getAnimatedValue();
                }
            });
            mProgressScaleUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgressScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mProgressScaleDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgressScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // The sets are created empty; playScaleAnimation adds the animator pair each time
            // before starting.
            mScaleUpSet = new AnimatorSet();
            mScaleUpSet.setDuration(200);
            mScaleDownSet = new AnimatorSet();
            mScaleDownSet.setDuration(200);
        }

    }

    /**
     * The width and height limits are raw pixel values, not dimension resources; a min height of 0
     * lets the bar's intrinsic height decide.
     */
    private void loadDimensions() {
        Resources res = getResources();
        mMinWidth = 24;
        mMaxWidth = 48;
        mMinHeight = 0; // 默认采用progressbar的高度
        mMaxHeight = 48;
        mDisabledAlpha = 1.0f;
        mSlideBallHeight = res.getDimensionPixelSize(R.dimen.wt_seekBar_slideBall_height);
        mSlideBallProgressInterval = res.getDimensionPixelSize(R.dimen.wt_seekBar_slideBall_progress_interval);
        mSlideBallPadding = res.getDimensionPixelSize(R.dimen.wt_seekBar_slideBall_padding);
        mBigIconSize = res.getDimensionPixelSize(R.dimen.wt_seek_bar_big_icon_size);
        mSmallIconSize = res.getDimensionPixelSize(R.dimen.wt_seek_bar_small_icon_size);
        mIconSpacing = res.getDimensionPixelSize(R.dimen.wt_seek_bar_icon_progress_interval);
    }

    /**
     * Re-resolves each stored resource id through WTThemeManager and re-applies it, then
     * recalculates layout; ids left at -1 keep the current drawable.
     */
    @Override
    public void applyTheme() {
        if (mBackgroundRes != -1) {
            setBackground(WTThemeManager.getDrawable(getContext(), mBackgroundRes));
        }

        if (mProgressDrawableRes != -1) {
            Drawable d = WTThemeManager.getDrawable(getContext(), mProgressDrawableRes);
            if (d != null) {
                setProgressDrawable(convertDrawable(d, false));
            }
        }

        if (mThumbRes != -1) {
            setThumb(WTThemeManager.getDrawable(getContext(), mThumbRes));
        }

        // Keeps the previous bubble bounds so the bubble stays in place until the next
        // layoutSlideBall; before the first layout they are an empty Rect.
        if (mSlideBallDrawableRes != -1) {
            Rect bounds = new Rect();
            if (mSlideBallDrawable != null) {
                bounds = mSlideBallDrawable.copyBounds();
            }
            mSlideBallDrawable = WTThemeManager.getDrawable(getContext(), mSlideBallDrawableRes);
            mSlideBallDrawable.setBounds(bounds);
        }

        if (mIconColorRes != -1) {
            mTintList = WTThemeManager.getColorStateList(getContext(), mIconColorRes);
        }

        if (mDrawableLeftRes != -1) {
            setDrawableLeft(WTThemeManager.getDrawable(getContext(), mDrawableLeftRes));
        }

        if (mDrawableRightRes != -1) {
            setDrawableRight(WTThemeManager.getDrawable(getContext(), mDrawableRightRes));
        }

        if (mIconRes != -1) {
            setIcon(WTThemeManager.getDrawable(getContext(), mIconRes));
        }

        // Text color is always set, using white when no color resource was given.
        setTextColor(WTThemeManager.getColor(getContext(), mTextColorRes != -1 ? mTextColorRes : android.R.color.white));
        updateLayout();
    }

    /**
     * 创建系统默认Shape的ShapeDrawable
     * @param normal 普通Drawable
     * @return Drawable
     */
    private Drawable convertDrawable(Drawable normal, boolean clip) {
        // Rebuilds drawables recursively so bitmap layers become rounded, horizontally tiled
        // shapes. LayerDrawable and StateListDrawable are copied with converted children, and any
        // other non-bitmap drawable is returned unchanged.
        if (normal instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) normal;
            final int NUM_LAYER = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawable = new Drawable[NUM_LAYER];

            // Only the progress and secondaryProgress layers are clipped, so their visible width
            // follows the level set in applyProgress while the background layer stays full width.
            for (int i = 0; i < NUM_LAYER; ++i) {
                int id = layerDrawable.getId(i);
                outDrawable[i] = convertDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }

            // A new LayerDrawable loses the layer ids, so they are copied over;
            // findDrawableByLayerId in setProgressDrawable and applyProgress depends on them.
            LayerDrawable lar = new LayerDrawable(outDrawable);
            for (int i = 0; i < NUM_LAYER; ++i) {
                int id = layerDrawable.getId(i);
                lar.setId(i, id);
            }
            return lar;
        }
        // Each state's drawable is converted with the same clip flag, so a state list inside a
        // progress layer still gets clipped.
        if (normal instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) normal;
            StateListDrawable outDrawable = new StateListDrawable();
            int numStates = StateListDrawableUtil.getStateCount(stateListDrawable);
            for (int i = 0; i < numStates; i++) {
                outDrawable.addState(StateListDrawableUtil.getStateSet(stateListDrawable, i), convertDrawable(StateListDrawableUtil.getStateDrawable(stateListDrawable, i), clip));
            }
            return outDrawable;
        }
        if (normal instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) normal).getBitmap();
            if (mSourceBitmap == null)
                mSourceBitmap = ((BitmapDrawable) normal).getBitmap();
            Drawable drawable = new ShapeDrawable(getDrawableShape());
            // REPEAT tiles the bitmap horizontally across any bar width, and CLAMP stretches its
            // edge rows if the shape is taller than the bitmap.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            ((ShapeDrawable) drawable).getPaint().setShader(shader);
            // ClipDrawable with LEFT gravity shows the left fraction level/10000 of the shape; at
            // level 2500 a 400 px bar shows 100 px.
            if (clip) {
                drawable = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }
            return drawable;
        }
        return normal;
    }

    /**
     * Rounded rectangle with all eight corner radii at 5 px and no inner cut-out, used as the
     * shape for tiled bitmaps.
     */
    Shape getDrawableShape() {
        final float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    /**
     * Bounds depend on the view size, so every size change re-runs layoutContent.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutContent(w, h);
    }

    // 整个True高度为trackHeight，在最小高度和最大高度之间，默认等于progressbar的高度。
    // 以trackHeight为区域高度，重新计算进度条的drawable绘制。
    private void layoutContent(int w, int h) {
        // Lays out the drawables in a local space whose height is the tallest drawable; onDraw
        // later moves this space to the bottom padding edge. Left space is the big icon plus
        // spacing, otherwise the small left icon plus spacing, otherwise zero.
        final int progressBarLeftSpace = (mIcon == null ? (mDrawableLeft == null ? 0 : mSmallIconSize + mIconSpacing) : (mBigIconSize + mIconSpacing));
        final int progressBarRightSpace = mDrawableRight == null ? 0 : mSmallIconSize + mIconSpacing;
        final Drawable barDrawable = getCurrentDrawable();
        final Drawable thumbDrawable = mThumb;

        // Bar height is the drawable's intrinsic height clamped to the max height, but never below
        // mMinHeight; with no drawable it is mMinHeight.
        int barHeight = mMinHeight;
        if (barDrawable != null) {
            barHeight = Math.max(barHeight, Math.min(mMaxHeight, barDrawable.getIntrinsicHeight()));
        }
        final int thumbHeight = thumbDrawable == null ? 0 : thumbDrawable.getIntrinsicHeight();
        final int bigIconHeight = mIcon == null ? 0 : mBigIconSize;
        final int smallIconHeight = (mDrawableLeft == null && mDrawableRight == null) ? 0 : mSmallIconSize;

        // Apply offset to whichever item is taller.
        // 根据几个Drawable的高度计算进度条的高度，整个View的高度以几个Drawable中最高的那个作为基准
        int trackHeight = Math.max(smallIconHeight, Math.max(bigIconHeight, Math.max(barHeight, thumbHeight)));
        // Stored for onDraw, hitTestIcon and positionThumb, which all use it to find the track's
        // top within the view.
        mTrackHeight = trackHeight;
        // Centers the bar and thumb vertically in the track; for a track of 32, bar of 4 and thumb
        // of 24, the offsets are 14 and 4.
        final int barOffsetY = (trackHeight - barHeight) / 2;
        final int thumbOffsetY = (trackHeight - thumbHeight) / 2;

        // Width left for the bar after padding and both icon spaces; bar bounds start at local x 0
        // because onDraw translates by the left padding and icon space.
        int wRest = w - getPaddingLeft() - getPaddingRight() - progressBarLeftSpace - progressBarRightSpace;
        if (barDrawable != null) {
            barDrawable.setBounds(0, barOffsetY, wRest, barOffsetY + barHeight);
        }

        // Must follow the bar's setBounds, because gradient mode sizes the progress layer from the
        // background layer's new bounds.
        updateGradientBounds();

        if (thumbDrawable != null) {
            positionThumb(w, thumbDrawable, getScale(), thumbOffsetY);
        }

        // The bubble top is negative in track coordinates, placing it above the higher of bar and
        // thumb, in the space onMeasure reserved.
        if ((mSlideBallVisibility != View.GONE) && (mSlideBallDrawable != null)) {
            final int mSlideBallTop = Math.min(barOffsetY, thumbOffsetY) - (mSlideBallHeight + mSlideBallProgressInterval);
            layoutSlideBall(w, getProgress(), mSlideBallTop);
        }

        // Icon bounds are local with x 0; onDraw translates the left icons to the left padding and
        // the right icon to the right edge.
        if (mIcon != null) {
            final int iconOffsetY = (mTrackHeight - bigIconHeight) / 2;
            mIcon.setBounds(0, iconOffsetY, mBigIconSize, iconOffsetY + mBigIconSize);
        }

        if (mDrawableLeft != null) {
            final int iconOffsetY = (mTrackHeight - smallIconHeight) / 2;
            mDrawableLeft.setBounds(0, iconOffsetY,
                    mSmallIconSize,
                    iconOffsetY + mSmallIconSize);
        }
        if (mDrawableRight != null) {
            final int iconOffsetY = (mTrackHeight - smallIconHeight) / 2;
            mDrawableRight.setBounds(0, iconOffsetY,
                    mSmallIconSize,
                    iconOffsetY + mSmallIconSize);
        }
    }

    // 设定上下左右，以Thumb决定上下，考虑到右边存在右按钮时的左边位置为：getPadding() - (mThumbOffset) + (左边按钮宽度或者圆角大小)
    private void positionThumb(int w, Drawable thumbDrawable, float scale, int offset) {
        // Places the thumb at the current fraction along the bar in track-local coordinates. An
        // offset of Integer.MIN_VALUE keeps the old top and bottom, which notifyProgressChanged
        // uses when only progress moved.
        final int thumbWidth = thumbDrawable.getIntrinsicWidth();
        final int thumbHeight = thumbDrawable.getIntrinsicHeight();
        final int widthRest = w - getPaddingLeft() - getPaddingRight();
        final int progressBarLeftSpace = (mIcon == null ? (mDrawableLeft == null ? 0 : mSmallIconSize + mIconSpacing) : (mBigIconSize + mIconSpacing));
        final int progressBarRightSpace = mDrawableRight == null ? 0 : mSmallIconSize + mIconSpacing;
        // Travel range of the thumb's left edge; the 2 * mThumbOffset lets the thumb overhang both
        // bar ends. For a 400 px view with 20 px padding, a 40 px thumb, offset 20 and no icons:
        // 360 - 40 + 40 = 360.
        final int available = widthRest - thumbWidth - (progressBarLeftSpace + progressBarRightSpace) + 2 * mThumbOffset;
        // Rounded to the nearest pixel; at fraction 0.5 with 360 px available, the left edge is
        // 180.
        final int left = (int) (scale * available + 0.5f);
        final int top;
        final int bottom;
        if (offset == Integer.MIN_VALUE) {
            final Rect oldBounds = thumbDrawable.getBounds();
            top = oldBounds.top;
            bottom = oldBounds.bottom;
        } else {
            top = offset;
            bottom = offset + thumbHeight;
        }
        final int right = left + thumbWidth;
        // Canvas will draw thumb at (getPaddingLeft() - mThumbOffset) since
        // thumb draw function receive the corner not the center.
        thumbDrawable.setBounds(left, top, right, bottom);

        // On API 21 and later the background's hotspot (used for ripples) follows the thumb
        // center, converted from track-local to view coordinates.
        if (Build.VERSION.SDK_INT >= 21) {
            final int paddingLeft = getPaddingLeft();
            final Drawable background = getBackground();
            // View-space origin of the thumb's local coordinates, matching the translation onDraw
            // uses for the thumb.
            final int centerDrawableX = paddingLeft + progressBarLeftSpace - mThumbOffset;
            final int centerDrawableY = getHeight() - getPaddingBottom() - mTrackHeight;

            final Rect oldBounds = thumbDrawable.getBounds();
            final int centerThumbX = oldBounds.centerX();
            final int centerThumbY = oldBounds.centerY();
            if (background != null) {
                background.setHotspot(centerDrawableX + centerThumbX,
                        centerDrawableY + centerThumbY);
                background.setHotspotBounds(oldBounds.left + centerDrawableX,
                        oldBounds.top + centerDrawableY, oldBounds.right + centerDrawableX,
                        oldBounds.bottom + centerDrawableY);
            }

        }
    }

    /**
     * Progress as a fraction of the range, e.g. min 0, max 100, progress 25 gives 0.25; an empty
     * or inverted range gives 0.
     */
    private synchronized float getScale() {
        final int min = mMin;
        final int max = mMax;
        final int range = max - min;
        return range > 0 ? (mProgress - min) / (float) range : 0;
    }

    /**
     * Pushes the view's drawable state into the progress, thumb and icon drawables and redraws
     * once if any reported a change.
     */
    private void updateDrawableState() {
        final int[] state = getDrawableState();
        boolean changed = false;
        Drawable progressDrawable = getCurrentDrawable();
        if (progressDrawable != null) {
            // Skipped when the alpha factor is 1, so an enabled alpha set elsewhere is not
            // overwritten.
            if (mDisabledAlpha < 1.0f) {
                progressDrawable.setAlpha(isEnabled() ? MAX_ALPHA : (int) (mDisabledAlpha * MAX_ALPHA));
            }

            if (progressDrawable.isStateful()) {
                changed |= progressDrawable.setState(state);
            }
        }
        if (mThumb != null && mThumb.isStateful()) {
            changed |= mThumb.setState(state);
        }
        if (mDrawableLeft != null && mDrawableLeft.isStateful()) {
            changed |= mDrawableLeft.setState(state);
        }
        if (mDrawableRight != null && mDrawableRight.isStateful()) {
            changed |= mDrawableRight.setState(state);
        }
        if (mIcon != null && mIcon.isStateful()) {
            changed |= mIcon.setState(state);
        }
        if (changed) {
            invalidate();
        }
    }

    /**
     * In gradient mode the progress layer stays at full level and its right edge moves instead;
     * with a 300 px background and fraction 0.4 it spans left to left + 120.
     */
    private void updateGradientBounds() {
        if (mGradient && mBackgroundLayer != null && mProgressLayer != null) {
            Rect bounds = mBackgroundLayer.getBounds();
            mProgressLayer.setLevel(MAX_LEVEL);
            mProgressLayer.setBounds(bounds.left, bounds.top, (int) (bounds.left + getScale() * bounds.width()), bounds.bottom);
        }
    }

    /**
     * Invalidates only the area of one of this view's own drawables, moved from track-local bounds
     * by padding and scroll; other drawables go to the default handling.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (verifyDrawable(drawable)) {
            final Rect dirty = drawable.getBounds();
            // Only the left and top padding are added, not the icon space or track offset that
            // onDraw applies.
            final int scrollX = getScrollX() + getPaddingLeft();
            final int scrollY = getScrollY() + getPaddingTop();

            invalidate(dirty.left + scrollX, dirty.top + scrollY, dirty.right + scrollX,
                    dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    public boolean isGradient() {
        return mGradient;
    }

    /**
     * Only the progress drawable and the thumb are recognized, so icon invalidations fall to the
     * superclass check.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mProgressDrawable || who == mThumb || super.verifyDrawable(who);
    }

    /**
     * Skips state-change animations on the progress drawable and thumb, such as after a view is
     * recycled in a list.
     */
    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mProgressDrawable != null) mProgressDrawable.jumpToCurrentState();
        if (mThumb != null) mThumb.jumpToCurrentState();
    }

    /**
     * Restores through the normal setters, so restored values are clamped to the current range and
     * limit, and listeners see a non-user change.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SeekBarSavedState ss = (SeekBarSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setProgress(ss.progress);
        setSecondaryProgress(ss.secondaryProgress);
    }

    /**
     * Saves only the two progress values; range, limit and drawables come from attributes and
     * setters again.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SeekBarSavedState ss = new SeekBarSavedState(superState);
        ss.progress = getProgress();
        ss.secondaryProgress = getSecondaryProgress();
        return ss;
    }

    /**
     * Applies updates queued while detached, when no flush could be posted, under the same lock as
     * FlushRunnable so the two cannot interleave.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPendingUpdates != null) {
            synchronized (WTSeekBar.this) {
                final int N = mPendingUpdates.size();
                for (int i = 0; i < N; i++) {
                    final PendingUpdate update = mPendingUpdates.get(i);
                    // PendingUpdate keeps the layer id in its progress field and the value in its
                    // secondaryProgress field, which is the argument order applyProgress expects.
                    applyProgress(update.progress, update.secondaryProgress, update.fromUser, true);
                    update.recycle();
                }
                mPendingUpdates.clear();
            }
        }
        mAttached = true;
    }

    /**
     * Removes a posted flush and clears the pending flag; updates still in the queue are applied
     * on the next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mFlushRunnable != null) {
            removeCallbacks(mFlushRunnable);
            mFlushPending = false;
        }
        if ((mFlushRunnable != null) && mFlushPending) {
            removeCallbacks(mFlushRunnable);
        }
        super.onDetachedFromWindow();
        mAttached = false;
    }

    /**
     * Desired height is the bar height (at least the thumb height) plus the bubble space when the
     * bubble is not GONE. Icons taller than the bar either enlarge the height by half their excess
     * or set it outright, and width adds icon spaces and padding.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable barDrawable = getCurrentDrawable();
        final int thumbHeight = mThumb == null ? 0 : mThumb.getIntrinsicHeight();
        final int bigIconHeight = mIcon == null ? 0 : mBigIconSize;
        final int smallIconHeight = (mDrawableLeft == null && mDrawableRight == null) ? 0 : mSmallIconSize;
        final int progressBarLeftSpace = (mIcon == null ? (mDrawableLeft == null ? 0 : mSmallIconSize + mIconSpacing) : (mBigIconSize + mIconSpacing));
        final int progressBarRightSpace = mDrawableRight == null ? 0 : mSmallIconSize + mIconSpacing;
        // 滑块显示时需要在进度条上方留出空间
        final int slideBallSpace = mSlideBallVisibility == View.GONE ? 0 : mSlideBallHeight + mSlideBallProgressInterval;

        // Bar width comes from the drawable's intrinsic width clamped to the width limits; views
        // normally get their width from the parent's spec instead.
        int barWidth;
        int barHeight;
        if (barDrawable != null) {
            barWidth = Math.max(mMinWidth, Math.min(mMaxWidth, barDrawable.getIntrinsicWidth()));
            barHeight = Math.max(thumbHeight, Math.max(mMinHeight, Math.min(mMaxHeight, barDrawable.getIntrinsicHeight())));
        } else {
            barHeight = 0;
            barWidth = 0;
        }
        // With the bubble shown and a bar content of 24, a 48 px big icon adds 24/2 = 12, because
        // the icon is centered and overlaps only half into the bubble area.
        int height = barHeight + slideBallSpace;
        if (slideBallSpace > 0) {
            final int contentHeight = height - slideBallSpace;
            if (bigIconHeight > contentHeight) {
                height += bigIconHeight / 2 - contentHeight / 2;
            } else if (smallIconHeight > contentHeight) {
                height += smallIconHeight / 2 - contentHeight / 2;
            }
        } else {
            // Without the bubble the height is simply the tallest of bar, big icon and small icon.
            height = Math.max(smallIconHeight, Math.max(bigIconHeight, height));
        }
        // Updates drawable state on each measure, so state and disabled alpha are right before the
        // first draw.
        updateDrawableState();
        // Uses the same icon spaces as layoutContent, so the measured width leaves exactly wRest
        // for the bar.
        final int width = barWidth + (progressBarLeftSpace + progressBarRightSpace) + (getPaddingLeft() + getPaddingRight());
        final int measuredHeight = View.resolveSizeAndState(height + (getPaddingTop() + getPaddingBottom()), heightMeasureSpec, 0);
        setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), measuredHeight);
    }

    /**
     * Draws each part after translating to the track origin (left padding plus icon space, and the
     * track's top measured up from the bottom padding). Draw order is bar, thumb, bubble, then
     * icons, so icons paint over an overhanging thumb.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // if had mBigIcon, it should not have small one
        final int progressBarLeftSpace = (mIcon == null ? (mDrawableLeft == null ? 0 : mSmallIconSize + mIconSpacing) : (mBigIconSize + mIconSpacing));
        // The progress drawable's level, set in applyProgress or updateGradientBounds, decides how
        // much of it is visible.
        Drawable progressDrawable = getCurrentDrawable();
        if (progressDrawable != null) {
            canvas.save();
            // Translate the padding. For the x, we need to allow the thumb to
            // draw in its extra space
            canvas.translate(getPaddingLeft() + progressBarLeftSpace, getHeight() - getPaddingBottom() - mTrackHeight);
            // The pivot is the drawable's horizontal middle, so the vertical scale during the
            // press animation grows the bar about the track's middle.
            if (WTWidgetManager.isAnimationSwitch() || !mAnimSwitch) {
                canvas.scale(1.0f, mProgressScale, progressDrawable.getIntrinsicWidth() / 2, mTrackHeight / 2 + getPaddingBottom());
            }
            progressDrawable.draw(canvas);
            canvas.restore();
        }
        // The extra -mThumbOffset moves the thumb left so its center can reach the bar's left end
        // at fraction 0.
        if (mThumb != null) {
            canvas.save();
            // Translation matches the centerDrawableX used in positionThumb for the hotspot, so
            // both agree on where the thumb is.
            canvas.translate(getPaddingLeft() - mThumbOffset + progressBarLeftSpace, getHeight() - getPaddingBottom() - mTrackHeight);
            if (WTWidgetManager.isAnimationSwitch() || !mAnimSwitch) {
                canvas.scale(mThumbScale, mThumbScale, mThumb.getBounds().right - mThumb.getIntrinsicWidth() / 2.0f, mTrackHeight / 2 + getPaddingBottom());
            }
            mThumb.draw(canvas);
            canvas.restore();
        }
        // Only VISIBLE draws the bubble; INVISIBLE keeps its layout space without painting.
        if (mSlideBallVisibility == View.VISIBLE) {
            canvas.save();
            // The bubble uses the thumb's translation when a thumb exists, because layoutSlideBall
            // centered it on the thumb's local bounds.
            int mSlideBalLeftSpace = ((mThumb != null) ? getPaddingLeft() - mThumbOffset : getPaddingLeft()) + progressBarLeftSpace;
            canvas.translate(mSlideBalLeftSpace, getHeight() - getPaddingBottom() - mTrackHeight);
            if (mSlideBallDrawable != null) {
                mSlideBallDrawable.draw(canvas);
            }
            // mText is set by updateText, which runs from layoutSlideBall and setSlideBallVisible.
            canvas.drawText(mText, mTextX, mTextY, mTextPaint);
            canvas.restore();
        }
        // The big icon and the small left icon share the left slot; when both are set only the big
        // icon is drawn.
        if (mIcon != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getHeight() - getPaddingBottom() - mTrackHeight);
            mIcon.draw(canvas);
            canvas.restore();
        } else if (mDrawableLeft != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getHeight() - getPaddingBottom() - mTrackHeight);
            mDrawableLeft.draw(canvas);
            canvas.restore();
        }
        if (mDrawableRight != null) {
            canvas.save();
            // The right icon's x comes from the view width, because its bounds start at local 0.
            canvas.translate(getWidth() - getPaddingRight() - mSmallIconSize, getHeight() - getPaddingBottom() - mTrackHeight);
            mDrawableRight.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Left/minus and right/plus/equals move progress by the key increment as a user change,
     * ignored when the view is disabled; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            int progress = getProgress();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_MINUS:
                    setProgressValue(progress - mKeyProgressIncrement, true);
                    onKeyProgressChanged();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_EQUALS:
                case KeyEvent.KEYCODE_PLUS:
                    setProgressValue(progress + mKeyProgressIncrement, true);
                    onKeyProgressChanged();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An adapter whose text is non-empty takes priority over the TIME and INTEGER formats in
     * updateText.
     */
    public synchronized void setTextAdapter(TextAdapter adapter) {
        mTextAdapter = adapter;
    }

    /**
     * Formats seconds as m:ss with two-digit fields, adding hours only when at least one hour,
     * e.g. 125 gives "02:05" and 3725 gives "1:02:05".
     */
    private String formatTime(int time) {
        int h, m, s;
        String str = "00:00";
        h = time / 3600;
        m = (time - 3600 * h) / 60;
        s = time % 60;
        if (h > 0) {
            str = String.format("%d:%02d:%02d", h, m, s);
        } else {
            str = String.format("%02d:%02d", m, s);
        }
        return str;
    }

    /**
     * 文本的size
     *
     * @param size
     */
    public void setTextSize(float size) {
        // Negative sizes are logged and ignored; zero is accepted.
        if (size < 0) {
            SLog.e(TAG, "The size of the text must be greater than 0.");
            return;
        }
        mTextPaint.setTextSize(size);
    }

    public float getTextSize() {
        return mTextPaint.getTextSize();
    }

    /**
     * Colors are plain ints here; the catch only logs and prints the stack trace on failure.
     */
    public void setTextColor(int color) {
        try {
            mTextPaint.setColor(color);
        } catch (Exception e) {
            SLog.d(TAG, "setTextColor failed  textColor is 0x" + Integer.toHexString(color));
            e.printStackTrace();
        }
    }

    public int getTextColor() {
        return mTextPaint.getColor();
    }

    /**
     * 此方法用来设置数值格式
     *
     * @param type 整型/时间
     */
    public synchronized void setTextType(TextType type) {
        // setTimeTotal switches this to TIME as well, so a later call here can switch back to
        // INTEGER.
        mTextType = type;
    }

    /**
     * Rebuilds the bubble text; with total 300 s and fraction 0.5, TIME mode shows "02:30/05:00",
     * and INTEGER mode shows the progress number.
     */
    private synchronized void updateText() {
        // A null or empty adapter result falls through to the built-in formats.
        if (mTextAdapter != null) {
            String s = mTextAdapter.generateText(getProgress(), getScale());
            if (!TextUtils.isEmpty(s)) {
                mText = s;
                return;
            }
        }
        if (mTextType == TextType.TIME) {
            int time = Math.round(mTimeTotal * getScale());
            mText = formatTime(time) + "/" + formatTime(mTimeTotal);
        } else {
            mText = "" + getProgress();
        }
    }

    /**
     * Sizes the bubble to the text and centers it over the thumb in track-local coordinates. An
     * offset of Integer.MIN_VALUE keeps the bubble's previous top and bottom.
     */
    private void layoutSlideBall(int width, int progress, int offset) {
        updateText();
        int paddingStart = 0;
        int textWidth = 0;
        int textHeight = 0;
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        // The bubble is never narrower than the text "10", so one-digit values do not shrink it.
        textWidth = (int) Math.max(mTextBounds.width(), mTextPaint.measureText("10"));
        textHeight = mTextBounds.height();
        // Padding is added on both sides; a 30 px text with 8 px padding gives a 46 px bubble.
        textWidth += mSlideBallPadding * 2;
        final int progressBarLeftSpace = (mIcon == null ? (mDrawableLeft == null ? 0 : mSmallIconSize + mIconSpacing) : (mBigIconSize + mIconSpacing));
        final int progressBarRightSpace = mDrawableRight == null ? 0 : mSmallIconSize + mIconSpacing;
        // 左边坐标 滑块的位置
        if (mThumb != null) {
            // Centers on the thumb's local center: a thumb at left 180 with width 40 and a 46 px
            // bubble gives 180 + 20 - 23 = 177.
            paddingStart = mThumb.getBounds().left + mThumb.getIntrinsicWidth() / 2 - textWidth / 2;
        } else {
            // Without a thumb the bubble centers on the bar position of the current fraction.
            final int widthRest = width - getPaddingLeft() - getPaddingRight();
            paddingStart = (int) ((widthRest - progressBarLeftSpace - progressBarRightSpace) * getScale() - textWidth / 2);
        }
        final int top;
        final int bottom;
        // Reading the old bounds assumes an earlier layout gave the bubble a top; before that the
        // bounds are empty and the bubble has zero height.
        if (offset == Integer.MIN_VALUE) {
            final Rect oldBounds = mSlideBallDrawable.getBounds();
            top = oldBounds.top;
            bottom = oldBounds.bottom;
        } else {
            top = offset;
            bottom = offset + mSlideBallHeight;
        }
        mSlideBallDrawable.setBounds(paddingStart, top, paddingStart + textWidth, bottom);
        final int measuredTextWidth = (int) mTextPaint.measureText(mText);
        // Text x centers the measured text in the bubble, and the baseline sits half the text
        // height below the bubble's middle.
        mTextX = paddingStart + textWidth / 2 - measuredTextWidth / 2;
        mTextY = top + mSlideBallHeight / 2 + textHeight / 2;
    }

    /**
     * Runs after a progress level change; it moves the thumb and bubble horizontally, keeping
     * their vertical place through the MIN_VALUE sentinel, then redraws and informs the listener.
     */
    void notifyProgressChanged(float scale, boolean fromUser) {
        if (mThumb != null) {
            positionThumb(getWidth(), mThumb, scale, Integer.MIN_VALUE);
        }
        if ((mSlideBallVisibility != View.GONE) && (mSlideBallDrawable != null)) {
            layoutSlideBall(getWidth(), getProgress(), Integer.MIN_VALUE);
        }
        invalidate();

        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), fromUser);
        }
    }

    /**
     * Single entry for primary progress changes, clamping first to mLimitMin and then to the
     * range. With limit 10, min 0 and max 100, a value of 5 becomes 10, and an unchanged value
     * returns without notifying anyone.
     */
    synchronized void setProgressValue(int progress, boolean fromUser) {
        if (progress < mLimitMin) {
            progress = mLimitMin;
        }
        // If mLimitMin is above mMax, this clamp still caps the value at mMax.
        progress = Math.max(mMin, Math.min(mMax, progress));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        // The field is already updated here, so getProgress returns the new value even while the
        // drawable update is queued on another thread.
        scheduleProgress(android.R.id.progress, progress, fromUser);
    }

    /**
     * 默认进度条和进度drawable隐藏或者显示时，界面的布局需要更新requestLayout
     * @param visibility 隐藏状态
     */
    public void setSlideBallVisible(int visibility) {
        SLog.d(TAG, "setSlideBallVisible mSlideBallVisible is " + mSlideBallVisibility + " visible is " + visibility);
        // Values other than VISIBLE, INVISIBLE and GONE are ignored.
        if (visibility != View.VISIBLE && visibility != View.INVISIBLE && visibility != View.GONE) {
            return;
        }
        if (mSlideBallVisibility == visibility) {
            return;
        }

        // Moving to or from GONE changes the height onMeasure asks for, so layout is redone;
        // VISIBLE and INVISIBLE use the same space and only need a redraw.
        if (((mSlideBallVisibility == View.GONE) && (visibility != View.GONE)) || ((mSlideBallVisibility != View.GONE) && (visibility == View.GONE))) {
            // 当VISIBLE变成GONE；GONE变成INVISIBLE和VISIBLE时需要更新布局
            mSlideBallVisibility = visibility;
            // mSlideBallVisibility must already hold the new value here, because layoutContent and
            // onMeasure read it.
            updateLayout();
        } else {
            mSlideBallVisibility = visibility;
            invalidate();
        }
        // Builds the text at once when shown, so onDraw has something to draw before the next
        // layoutSlideBall.
        if (mSlideBallVisibility == View.VISIBLE) {
            updateText();
        }
    }

    /**
     * Recomputes bounds for the current size at once, then asks for a new measure in case the
     * desired size changed.
     */
    private void updateLayout() {
        layoutContent(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    /**
     * 动效
     * @param down true时DownTouchAnimation
     *             false时UpTouchAnimation
     */
    private void playScaleAnimation(boolean down) {
        // Both sets are cancelled before one starts, so a fast down-up does not leave two sets
        // fighting over mThumbScale and mProgressScale.
        if (WTWidgetManager.isAnimationSwitch() && mAnimSwitch) {
            if (down) {
                // The sets and animators exist only when the same two flags were on in
                // initAnimators.
                mScaleDownSet.cancel();
                mScaleUpSet.cancel();
                mScaleUpSet.playTogether(mThumbScaleUp, mProgressScaleUp);
                mScaleUpSet.start();
            } else {
                mScaleUpSet.cancel();
                mScaleDownSet.cancel();
                mScaleDownSet.playTogether(mThumbScaleDown, mProgressScaleDown);
                mScaleDownSet.start();
            }
        }
    }

    /**
     * 滑动条是否处于被拖动的状态
     */
    private boolean mTracking;
    /**
     * Full opacity used by updateDrawableState; disabled alpha is mDisabledAlpha times this.
     */
    private static final int MAX_ALPHA = 255;

    /**
     * A package-level switch; when false onTouchEvent returns false and the touches pass to the
     * parent.
     */
    boolean mTouchEnabled = true;

    /**
     * Handles a gesture in two stages: an icon hit on ACTION_DOWN claims the whole gesture for
     * icon callbacks, otherwise the x position drives progress. Inside a scrolling container
     * tracking starts only after moving past the touch slop.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !isEnabled()) {
            return false;
        }

        // Masked action is used for icons; the progress switch below uses the raw action, so
        // pointer-down events of other fingers match no case there.
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIconTouchActive = false;
                mLongPressed = false;
                // hitTestIcon also fills mTouchRect, which ACTION_MOVE uses to detect the finger
                // leaving the icon.
                mTouchedIcon = hitTestIcon(event);
                if (mTouchedIcon != IconType.NONE) {
                    mIconTouchActive = true;
                    if (mOnIconTouchListener != null) {
                        mOnIconTouchListener.onTouchDown(this, mTouchedIcon);
                    }
                    // The long-press check is queued only for icon hits; every exit path below
                    // removes it.
                    postDelayed(mLongPressRunnable, LONG_PRESS_TIMEOUT);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIconTouchActive && mTouchedIcon != IconType.NONE) {
                    // Leaving the padded icon rect cancels the icon press, but mIconTouchActive
                    // stays true, so the rest of the gesture still does not move the progress.
                    if (mTouchRect.isEmpty() || mTouchRect.contains((int) event.getX(), (int) event.getY()) == false) {
                        if (mOnIconTouchListener != null) {
                            mOnIconTouchListener.onTouchCancel(this, mTouchedIcon);
                        }
                        mTouchedIcon = IconType.NONE;
                        removeCallbacks(mLongPressRunnable);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mIconTouchActive && mTouchedIcon != IconType.NONE) {
                    if (mOnIconTouchListener != null) {
                        mOnIconTouchListener.onTouchCancel(this, mTouchedIcon);
                    }
                    mTouchedIcon = IconType.NONE;
                    removeCallbacks(mLongPressRunnable);
                }
                break;

            // onClick is skipped after a consumed long press, so a held step icon repeats without
            // one more step on release.
            case MotionEvent.ACTION_UP:
                if (mIconTouchActive && mTouchedIcon != IconType.NONE) {
                    if (mOnIconTouchListener != null) {
                        mOnIconTouchListener.onTouchUp(this, mTouchedIcon);
                        if (!mLongPressed) {
                            mOnIconTouchListener.onClick(this, mTouchedIcon);
                        }
                        mTouchedIcon = IconType.NONE;
                    }
                    removeCallbacks(mLongPressRunnable);
                }
                break;
        }
        // Any gesture that began on an icon is consumed here and never changes progress by
        // position.
        if (mIconTouchActive) {
            return true;
        }

        // not support multi-touch
        final float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    updateProgressFromTouch(event);
                } else {
                    // mLastScale holds the down x; in a scrolling container, movement within the
                    // slop might still be a scroll, so the parent keeps the events.
                    if (Math.abs(x - mLastScale) > mTouchSlop) {
                        setPressed(true);
                        if (mThumb != null) {
                            invalidate(mThumb.getBounds()); // This may be within the padding region.
                        }
                        // Tracking starts before the first update so the listener sees
                        // onStartTrackingTouch before onProgressChanged.
                        startTracking();
                        updateProgressFromTouch(event);
                        requestParentNoIntercept();
                    }
                }
                break;

            // On release the scale-down animation starts whether or not a drag happened.
            case MotionEvent.ACTION_UP:
                playScaleAnimation(false);
                if (mTracking) {
                    updateProgressFromTouch(event);
                    stopTracking();
                    setPressed(false);
                } else {
                    // A tap without drag (only possible inside a scrolling container) still jumps
                    // progress to the tap point, wrapped in start and stop tracking callbacks.
                    startTracking();
                    updateProgressFromTouch(event);
                    stopTracking();
                }
                invalidate();
                break;

            case MotionEvent.ACTION_DOWN:
                playScaleAnimation(true);
                // Delays the press state in scrolling containers so a scroll starting on the bar
                // does not move it.
                if (isInScrollingContainer()) {
                    mLastScale = x;
                } else {
                    // Outside scrolling containers the progress jumps to the finger right away and
                    // the parent is told not to steal the gesture.
                    setPressed(true);
                    if (mThumb != null) {
                        invalidate(mThumb.getBounds());
                    } // This may be within the padding region.
                    startTracking();
                    updateProgressFromTouch(event);
                    requestParentNoIntercept();
                }
                break;

            // On cancel the progress stays where the drag last put it; only tracking and press
            // state end.
            case MotionEvent.ACTION_CANCEL:
                playScaleAnimation(false);
                if (mTracking) {
                    stopTracking();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Stops parent views from intercepting later events of this gesture, such as a scroll view
     * taking a horizontal drag.
     */
    private void requestParentNoIntercept() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Walks up the view parents and returns true as soon as one reports that it delays child
     * pressed state.
     */
    @Override
    public boolean isInScrollingContainer() {
        ViewParent p = getParent();
        while (p != null && p instanceof ViewGroup) {
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            } else {
                p = p.getParent();
            }
        }
        return false;
    }

    /**
     * 在滚动容器中按下时记录的X坐标
     */
    private float mLastScale;

    /**
     * Maps touch x to a progress value over the bar span between icon spaces. With a 400 px view,
     * 20 px padding, no icons and range 0 to 100, x 200 gives (200 - 20) / 360 = 0.5, so progress
     * 50.
     */
    private void updateProgressFromTouch(MotionEvent event) {
        final int progressBarLeftSpace = (mIcon == null ? (mDrawableLeft == null ? 0 : mSmallIconSize + mIconSpacing) : (mBigIconSize + mIconSpacing));
        final int progressBarRightSpace = mDrawableRight == null ? 0 : mSmallIconSize + mIconSpacing;
        final int width = getWidth();
        final int available = width - getPaddingLeft() - getPaddingRight() - progressBarLeftSpace - progressBarRightSpace;
        final int x = (int) event.getX();
        float scale;
        float progress = 0;
        // Left of the bar start, the value is the range minimum.
        if (x < getPaddingLeft() + progressBarLeftSpace) {
            progress = scale = 0;
        } else if (x > width - getPaddingRight() - progressBarRightSpace) {
            // Right of the bar end, the fraction is 1, so the value is the range maximum; progress
            // stays 0 here, so no offset is added.
            scale = 1;
        } else {
            scale = (float) (x - getPaddingLeft() - progressBarLeftSpace) / (float) available;
            // mOffsetFraction is added only inside the bar, shifting the result before rounding;
            // it is 0 unless set elsewhere.
            progress = mOffsetFraction;
        }

        final int max = getMax();
        final int min = getMin();
        final float range = max - min;
        // progress + fraction * range + min, rounded to the nearest whole value; setProgressValue
        // then applies the limit and range clamps.
        progress += scale * range + min;

        progress = Math.round(progress);

        setProgressValue((int) progress, true);
    }

    /**
     * Decides which icon a down event hit and records its padded hit rect in view coordinates. The
     * left icons win first; the right icon is tried only past the thumb's right bound.
     */
    private IconType hitTestIcon(MotionEvent event) {
        mTouchRect.setEmpty();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        int yOffset = 0;
        final int thumbHalfWidth = getThumb() != null ? getThumb().getIntrinsicWidth() / 2 : 0;
        // The part of the icon spacing not covered by half the thumb counts as icon area; spacing
        // 16 and a 24 px thumb give 16 - 12 = 4 px.
        final int thumbExcessPadding = Math.max(mIconSpacing - thumbHalfWidth, 0);

        // Track-local y 0 in view coordinates, the same offset onDraw uses.
        yOffset = getHeight() - getPaddingBottom() - mTrackHeight;

        if (mIcon != null) {
            // Any x from the left edge up to the icon's right bound plus the excess counts as a
            // hit, whatever the y.
            if (x - getPaddingLeft() < mIcon.getBounds().right + thumbExcessPadding) {
                mTouchRect.set(mIcon.getBounds().left - TOUCH_PADDING + getPaddingLeft(),
                        mIcon.getBounds().top - TOUCH_PADDING + yOffset,
                        mIcon.getBounds().right + TOUCH_PADDING + getPaddingLeft(),
                        mIcon.getBounds().bottom + TOUCH_PADDING + yOffset);
                return IconType.LEFT_BIG;
            }
        }

        if (mDrawableLeft != null) {
            if (x - getPaddingLeft() < mDrawableLeft.getBounds().right + thumbExcessPadding) {
                mTouchRect.set(mDrawableLeft.getBounds().left - TOUCH_PADDING + getPaddingLeft(),
                        mDrawableLeft.getBounds().top - TOUCH_PADDING + yOffset,
                        mDrawableLeft.getBounds().right + TOUCH_PADDING + getPaddingLeft(),
                        mDrawableLeft.getBounds().bottom + TOUCH_PADDING + yOffset);
                return IconType.LEFT_SMALL;
            }
        }

        // Compares raw x with the thumb's track-local right bound.
        if ((mDrawableRight != null) && (getThumb() == null || x > getThumb().getBounds().right)) {
            final int rightIconLeft = getWidth() - getPaddingRight() - mSmallIconSize;
            // The right icon's local left is 0, so this hits when x is more than rightIconLeft
            // minus the excess.
            if ((x - rightIconLeft) > mDrawableRight.getBounds().left - thumbExcessPadding) {
                mTouchRect.set(mDrawableRight.getBounds().left - TOUCH_PADDING + rightIconLeft,
                        mDrawableRight.getBounds().top - TOUCH_PADDING + yOffset,
                        mDrawableRight.getBounds().right + TOUCH_PADDING + rightIconLeft,
                        mDrawableRight.getBounds().bottom + TOUCH_PADDING + yOffset);
                return IconType.RIGHT_SMALL;
            }
        }

        return IconType.NONE;
    }


    /**
     * Keeps the progress, thumb and icon drawables in step with pressed, enabled and other view
     * states.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDrawableState();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Suppressed while mInitializing, so setMin and setMax in the constructor cause no invalidate
     * calls.
     */
    @Override
    public void postInvalidate() {
        if (!mInitializing) {
            super.postInvalidate();
        }
    }

    /**
     * Enabling or disabling re-runs layout, and the measure pass then calls updateDrawableState.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateLayout();
    }

    /**
     * Forwards only actual changes to the superclass.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    // ----------------------------------------------------------------------------------------------------

    /**
     * 设置当前进度
     *
     * @param time 进行到的时间
     */
    public synchronized void setCurrentTime(int time) {
        // Maps a time clamped to 0..total onto the range; with total 300, time 150 and range 0 to
        // 100, progress becomes 50. It goes through setProgress, so it is not a user change.
        final float scale = (float) Math.max(0, Math.min(mTimeTotal, time)) / mTimeTotal;
        // The result still passes mLimitMin and the range clamp in setProgressValue.
        setProgress(mMin + Math.round(scale * (mMax - mMin)));
    }

    /**
     * 设置该值为时间格式最大值
     *
     * @param totalTime 总时间
     */
    public synchronized void setTimeTotal(int totalTime) {
        // Setting a total also switches the bubble to TIME format.
        mTimeTotal = totalTime;
        mTextType = TextType.TIME;
    }

    /**
     * Supplies custom bubble text from the progress value and its 0..1 fraction; a null or empty
     * result uses the built-in format.
     */
    public interface TextAdapter {
        /**
         * 生成文本
         *
         * @param progress 进度
         * @param scale    百分比
         * @return
         */
        public String generateText(int progress, float scale);
    }

    public void setKeyProgressIncrement(int incrementBy) {
        // Stores the absolute value, so -5 gives 5; setMin and setMax may later replace it.
        mKeyProgressIncrement = incrementBy < 0 ? -incrementBy : incrementBy;
    }

    public int getKeyProgressIncrement() {
        return mKeyProgressIncrement;
    }

    public synchronized int getMin() {
        return mMin;
    }

    public synchronized int getMax() {
        return mMax;
    }


    /**
     * 设置当前进度
     *
     * @param progress The new progress.
     */
    public synchronized void setProgress(int progress) {
        // Programmatic changes are reported to the listener with fromUser false.
        setProgressValue(progress, false);
    }


    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized int getSecondaryProgress() {
        return mSecondaryProgress;
    }

    /**
     * @param increment The amount to increment the new progress by (positive or
     *                  negative)
     * @see #getProgress()
     * @see #setProgress(int)
     */
    public final synchronized void incrementProgressBy(int increment) {
        // Clamping happens in setProgressValue, so stepping past max leaves progress at max.
        setProgress(mProgress + increment);
    }

    /**
     * @param increment The amount to increment the new secondary progress by
     *                  (positive or negative)
     * @see #getSecondaryProgress()
     * @see #setSecondaryProgress(int)
     */
    public final synchronized void incrementSecondaryProgressBy(int increment) {
        // The secondary value is clamped to the range but not to mLimitMin.
        setSecondaryProgress(mSecondaryProgress + increment);
    }

    /**
     * Sets the secondary progress for the WTSeekBar. This progress is drawn
     * between the primary progress and the background. It can be ideal for
     * media scenarios such as showing the buffering progress while the default
     * progress shows the play progress.
     *
     * @param secondaryProgress The secondary progress to set.
     * @see #setProgress(int)
     */
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        // Unchanged values return early, so no level update is scheduled.
        secondaryProgress = Math.min(mMax, Math.max(mMin, secondaryProgress));
        if (secondaryProgress == mSecondaryProgress) {
            return;
        }
        mSecondaryProgress = secondaryProgress;
        // applyProgress does not notify the change listener for the secondary layer.
        scheduleProgress(android.R.id.secondaryProgress, secondaryProgress, false);
    }

    /**
     * Raising the limit above the current progress pushes progress up to it at once; lowering it
     * leaves progress as it is.
     */
    public synchronized void setLimitMin(int limitMin) {
        if (mLimitMin != limitMin) {
            mLimitMin = limitMin;
            if (mProgress < limitMin) {
                setProgress(limitMin);
            }
        }
    }

    /**
     * 当外部也需要保证最大值是变化处理的
     *
     * @param max 最大值
     */
    public synchronized void setMax(int max) {
        // Once a min exists, a max below it is raised to the min, so the range never inverts from
        // this side.
        if (mMinSet) {
            max = mMin > max ? mMin : max;
        }
        mMaxSet = true;
        // Progress is rescheduled only when both ends are known and max really changed; during the
        // constructor this path runs for the XML max.
        if (mMinSet && max != this.mMax) {
            this.mMax = max;
            postInvalidate();
            if (mProgress > max) {
                mProgress = max;
            }
            scheduleProgress(android.R.id.progress, mProgress, false);
        } else {
            this.mMax = max;
        }

        // Sets the key step to about range/20 when it is 0 or when more than 20 steps would cover
        // the range; range 100 with step 1 gives step 5.
        int range = getMax() - getMin();
        if ((mKeyProgressIncrement == 0) || (range / mKeyProgressIncrement > 20)) {
            setKeyProgressIncrement(Math.max(1, Math.round(range / 20f)));
        }
    }

    /**
     * 需要外部保证最小值过程的处理
     *
     * @param min 最小值
     */
    public synchronized void setMin(int min) {
        // Mirrors setMax: a min above the max is lowered to the max, and progress is raised to the
        // new min if below it.
        if (mMaxSet) {
            min = (mMax < min) ? mMax : min;
        }
        mMinSet = true;
        // Only when min really changes after a max exists is progress pushed up and rescheduled.
        if (mMaxSet && min != mMin) {
            mMin = min;
            postInvalidate();
            if (mProgress < min) {
                mProgress = min;
            }
            scheduleProgress(android.R.id.progress, mProgress, false);
        } else {
            mMin = min;
        }
        int range = getMax() - getMin();
        if ((mKeyProgressIncrement == 0) || (range / mKeyProgressIncrement > 20)) {
            setKeyProgressIncrement(Math.max(1, Math.round(range / 20f)));
        }
    }

    /**
     * Changing a height limit asks for a new measure; existing bounds change at the next layout.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public void setMinHeight(int minHeight) {
        mMinHeight = minHeight;
        requestLayout();
    }

    /**
     * Central point where layout, measure, draw and state code get the progress drawable.
     */
    Drawable getCurrentDrawable() {
        return mProgressDrawable;
    }

    /**
     * Installs a new progress drawable, detaching the old one's callback, widening mMaxHeight if
     * needed, finding its layers and re-applying both progress levels.
     */
    public void setProgressDrawable(Drawable drawable) {
        boolean needUpdate;
        // needUpdate is false when the same drawable is set again, so no relayout or level reset
        // happens.
        if (drawable != mProgressDrawable) {
            if (mProgressDrawable != null) {
                mProgressDrawable.setCallback(null);
            }
            needUpdate = true;
        } else {
            needUpdate = false;
        }

        if (drawable != null) {
            drawable.setCallback(this);
            // A drawable whose minimum height is above the height limit raises that limit, so it
            // is not squeezed.
            final int drawableHeight = drawable.getMinimumHeight();
            if (mMaxHeight < drawableHeight) {
                mMaxHeight = drawableHeight;
                requestLayout();
            }
        }
        mProgressDrawable = drawable;

        // Caches the progress and background layers for gradient mode; without a background layer
        // the whole drawable serves as background bounds.
        if (drawable instanceof LayerDrawable) {
            mProgressLayer = ((LayerDrawable) mProgressDrawable).findDrawableByLayerId(android.R.id.progress);
            mBackgroundLayer = ((LayerDrawable) mProgressDrawable).findDrawableByLayerId(android.R.id.background);
            if (mBackgroundLayer == null)
                mBackgroundLayer = mProgressDrawable;
        }

        // During the constructor this is suppressed, but applyTheme later calls updateLayout,
        // which invalidates anyway.
        postInvalidate();

        // Levels are reapplied without the listener, because the values did not change, only their
        // drawable.
        if (needUpdate) {
            layoutContent(getWidth(), getHeight());
            updateDrawableState();
            synchronized (WTSeekBar.this) {
                applyProgress(android.R.id.progress, mProgress, false, false);
                applyProgress(android.R.id.secondaryProgress, mSecondaryProgress, false, false);
            }
        }
    }

    /**
     * Sets the drawable for the seek bar's primary progress, horizontally
     * tiling the drawable as it is drawn. To ensure the tiled drawable shows
     * consistently with the seek bar track, it should be a {@link BitmapDrawable}
     *
     * @param d The drawable, produced by {@link BitmapDrawable}
     */
    public void setProgressDrawableTiled(Drawable d) {
        // Runs the bitmap-to-tiled-shape conversion before installing, as applyTheme does for the
        // progress drawable resource.
        if (d != null) {
            d = convertDrawable(d, false);
        }
        setProgressDrawable(d);
    }

    public Drawable getProgressDrawable() {
        return mProgressDrawable;
    }

    /**
     * Returns -1 until a thumb or attribute sets the offset.
     */
    public int getThumbOffset() {
        return mThumbOffset;
    }

    /**
     * Only stores and redraws; layout and padding pick up the new offset on the next setThumb or
     * layout.
     */
    public void setThumbOffset(int thumbOffset) {
        mThumbOffset = thumbOffset;
        invalidate();
    }

    /**
     * Installs the thumb, defaults its offset to half its width, and widens side padding so the
     * thumb can overhang the bar ends. Padding next to an icon is left as it is.
     */
    public void setThumb(Drawable thumb) {
        boolean needUpdate;
        // needUpdate is true only when replacing an existing, different thumb, not for the first
        // thumb.
        if ((mThumb != null) && (thumb != mThumb)) {
            mThumb.setCallback(null);
            needUpdate = true;
        } else {
            needUpdate = false;
        }

        if (thumb != null) {
            thumb.setCallback(this);
            // A negative offset means unset; a 40 px thumb then gets offset 20, so its center
            // reaches the bar ends.
            if (mThumbOffset < 0) {
                mThumbOffset = thumb.getIntrinsicWidth() / 2;
            }

            // A size change alters the measured height, so a new measure is requested.
            if (needUpdate && ((thumb.getIntrinsicWidth() != mThumb.getIntrinsicWidth()) || (thumb.getIntrinsicHeight() != mThumb.getIntrinsicHeight()))) {
                requestLayout();
            }
            // A new drawable is created from the constant state and becomes mThumb.
            mThumb = thumb.getConstantState().newDrawable();
        } else {
            mThumb = null;
            // Without a thumb, a ripple background would have no hotspot to follow, so it is
            // removed on API 21 and later.
            if (Build.VERSION.SDK_INT >= 21) {
                if (getBackground() instanceof RippleDrawable) {
                    setBackground(null);
                }
            }
        }

        invalidate();

        if (needUpdate) {
            layoutContent(getWidth(), getHeight());
            if (thumb != null && thumb.isStateful()) {
                thumb.setState(getDrawableState());
            }
        }
        // Each side gets at least the thumb offset of padding, so a 20 px offset turns 10 px
        // padding into 20 px.
        int paddingLeft = Math.max(getPaddingLeft(), mThumbOffset);
        int paddingRight = Math.max(getPaddingRight(), mThumbOffset);
        // The icon space already keeps the thumb clear of the view edge, so the left padding stays
        // as it was.
        if (mIcon != null || mDrawableLeft != null) {
            paddingLeft = getPaddingLeft();
        }
        if (mDrawableRight != null) {
            paddingRight = getPaddingRight();
        }
        setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
    }

    public Drawable getThumb() {
        return mThumb;
    }

    /**
     * Loads the drawable through Resources, not WTThemeManager, so applyTheme does not track this
     * icon.
     */
    public void setIcon(int resId) {
        setIcon(getResources().getDrawable(resId));
    }

    /**
     * Replaces the big left icon; the big icon wins the left slot over mDrawableLeft in layout,
     * drawing and hit testing.
     */
    public void setIcon(Drawable icon) {
        if (mIcon != icon && mIcon != null) {
            mIcon.setCallback(null);
            updateLayout();
        }

        // The new icon takes the current view state before it draws, so a pressed or disabled
        // state is right at once.
        if (icon != null) {
            icon.setState(getDrawableState());
            icon.setCallback(this);
        }

        mIcon = icon;
        updateLayout();
        // mutate() keeps the tint from reaching other drawables that share this icon's constant
        // state.
        if (mTintList != null && mIcon != null) {
            mIcon.mutate();
            mIcon.setTintList(mTintList);
        }
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * As with setIcon(int), the drawable comes from Resources and is not re-resolved by
     * applyTheme.
     */
    public void setDrawableLeft(int resId) {
        setDrawableLeft(getResources().getDrawable(resId));
    }

    /**
     * Replaces the small left step icon; it is laid out and drawn only when no big icon is set.
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        if (mDrawableLeft != drawableLeft && mDrawableLeft != null) {
            mDrawableLeft.setCallback(null);
            updateLayout();
        }

        if (drawableLeft != null) {
            drawableLeft.setState(getDrawableState());
            drawableLeft.setCallback(this);
        }

        mDrawableLeft = drawableLeft;
        updateLayout();
        if (mTintList != null && mDrawableLeft != null) {
            mDrawableLeft.mutate();
            mDrawableLeft.setTintList(mTintList);
        }
    }

    public Drawable getDrawableLeft() {
        return mDrawableLeft;
    }

    public void setDrawableRight(int resId) {
        setDrawableRight(getResources().getDrawable(resId));
    }

    /**
     * Replaces the small right step icon, which reserves space on the right of the bar and sits at
     * the right padding edge.
     */
    public void setDrawableRight(Drawable drawableRight) {
        if (mDrawableRight != drawableRight && mDrawableRight != null) {
            mDrawableRight.setCallback(null);
        }

        if (drawableRight != null) {
            drawableRight.setState(getDrawableState());
            drawableRight.setCallback(this);
        }
        mDrawableRight = drawableRight;
        updateLayout();
        if (mTintList != null && mDrawableRight != null) {
            mDrawableRight.mutate();
            mDrawableRight.setTintList(mTintList);
        }
    }

    public Drawable getDrawableRight() {
        return mDrawableRight;
    }

    /**
     * Stores the listener only; nothing in this class calls it.
     */
    public void setOnIconClickListener(OnIconClickListener listener) {
        mOnIconClickListener = listener;
    }

    private OnIconClickListener mOnIconClickListener;

    public interface OnIconClickListener {
        public void onIconClick(WTSeekBar seekBar);
    }

    /**
     * Listener used to dispatch touch circle press event notifications
     * dispatch one than dispatch another
     *
     */
    public interface OnWTSeekBarIconClickListener {
        /**
         * Callbacks for a press on an icon: down, then cancel or up; after up comes onClick unless
         * onLongClick returned true.
         */
        void onTouchDown(WTSeekBar seekBar, IconType iconType);

        void onTouchCancel(WTSeekBar seekBar, IconType iconType);

        void onTouchUp(WTSeekBar seekBar, IconType iconType);

        void onClick(WTSeekBar seekBar, IconType iconType);

        /**
         *
         * @param seekBar
         * @param iconType
         * @return true   by consume
         *         false  by keyTypes
         */
        boolean onLongClick(WTSeekBar seekBar, IconType iconType);
    }

    /**
     * No-op base so listeners override only what they need; onLongClick returns true, so a held
     * icon suppresses onClick.
     */
    public static class OnWTSeekBarIconClickListenerAdapter implements OnWTSeekBarIconClickListener {
        @Override
        public void onTouchDown(WTSeekBar seekBar, IconType iconType) {

        }

        @Override
        public void onTouchCancel(WTSeekBar seekBar, IconType iconType) {

        }

        @Override
        public void onTouchUp(WTSeekBar seekBar, IconType iconType) {

        }

        @Override
        public void onClick(WTSeekBar seekBar, IconType iconType) {

        }

        @Override
        public boolean onLongClick(WTSeekBar seekBar, IconType iconType) {
            return true;
        }
    }

    /**
     * Default icon behavior: a tap on a small icon steps progress by one with a click sound, and
     * holding it repeats the step every 200 ms until release or cancel.
     */
    public class OnWTSeekBarIconClickListenerDefault extends OnWTSeekBarIconClickListenerAdapter {
        @Override
        public void onClick(WTSeekBar seekBar, IconType iconType) {
            // Big-icon taps fall through both checks and do nothing.
            if (iconType == IconType.LEFT_SMALL) {
                playSoundEffect(SoundEffectConstants.CLICK);
                seekBar.incrementProgressBy(-1);
            }
            if (iconType == IconType.RIGHT_SMALL) {
                playSoundEffect(SoundEffectConstants.CLICK);
                seekBar.incrementProgressBy(1);
            }
        }

        /**
         * Sets the repeat direction and starts repeating at once; returning true makes ACTION_UP
         * skip onClick.
         */
        @Override
        public boolean onLongClick(WTSeekBar seekBar, IconType iconType) {
            if (iconType == IconType.LEFT_SMALL) {
                direction = -1;
            } else if (iconType == IconType.RIGHT_SMALL) {
                direction = 1;
            } else {
                return true;
            }
            // Posts to the main looper, so the repeat runs on the UI thread even though the
            // handler is not tied to this view.
            handler.post(repeatRunnable);
            return true;
        }

        /**
         * Resetting the direction and removing the callback both stop the repeat, even if a run is
         * already queued.
         */
        @Override
        public void onTouchCancel(WTSeekBar seekBar, IconType iconType) {
            direction = 0;
            handler.removeCallbacks(repeatRunnable);
        }

        @Override
        public void onTouchUp(WTSeekBar seekBar, IconType iconType) {
            direction = 0;
            handler.removeCallbacks(repeatRunnable);
        }

        /**
         * One handler per listener, bound to the main looper so the repeat steps reach setProgress
         * on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private static final int REPEAT_DELAY_MS = 200;
        private int direction;

        /**
         * Steps progress by direction and re-posts itself 200 ms later while the direction is
         * non-zero; stepping stops at the range ends through the usual clamp.
         */
        private class RepeatRunnable implements Runnable {
            @Override
            public void run() {
                try {
                    WTSeekBar.this.incrementProgressBy(direction);
                    if (direction != 0) {
                        handler.postDelayed(this, REPEAT_DELAY_MS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private RepeatRunnable repeatRunnable = new RepeatRunnable();
    }

    /**
     * Replacing the listener also replaces the default step behavior; null turns off all icon
     * callbacks.
     */
    public void setOnIconTouchListener(OnWTSeekBarIconClickListener listener) {
        mOnIconTouchListener = listener;
    }
    //------------------------------------------- OnTouchListener-------------------------------------------------//

    private class LongPressRunnable implements Runnable {
        /**
         * Runs after the long-press timeout while an icon is still held; a true return marks the
         * press as long so release skips onClick.
         */
        @Override
        public void run() {
            if (mTouchedIcon != IconType.NONE && mOnIconTouchListener != null) {
                if (mOnIconTouchListener.onLongClick(WTSeekBar.this, mTouchedIcon))
                    mLongPressed = true;
            }
        }
    }

    //------------------------------------------- OnChangedListener-------------------------------------------------//

    /**
     * A Runnable that posted a progress update.
     */
    private class FlushRunnable implements Runnable {
        /**
         * Posted from scheduleProgress for off-thread updates; it applies queued levels in order,
         * returns their objects to the pool, and clears the pending flag so the next update posts
         * again.
         */
        @Override
        public void run() {
            synchronized (WTSeekBar.this) {
                final int N = mPendingUpdates.size();
                for (int i = 0; i < N; i++) {
                    final PendingUpdate update = mPendingUpdates.get(i);
                    applyProgress(update.progress, update.secondaryProgress, update.fromUser, true);
                    update.recycle();
                }
                mPendingUpdates.clear();
                mFlushPending = false;
            }
        }
    }

    /**
     * Pooled record of one queued update; its progress field holds the layer id, secondaryProgress
     * the value, and fromUser the user flag.
     */
    static class PendingUpdate {
        int progress;
        int secondaryProgress;
        boolean fromUser;

        /**
         * At most 24 released records are kept; beyond that, released records are not reused.
         */
        private static final int POOL_SIZE = 24;
        private static final WTPools.SynchronizedPool<PendingUpdate> sPool = new WTPools.SynchronizedPool<PendingUpdate>(POOL_SIZE);

        /**
         * Reuses a pooled record when one is free and overwrites all three fields, so no stale
         * value survives.
         */
        static PendingUpdate obtain(int progress, int secondaryProgress, boolean fromUser) {
            PendingUpdate instance = sPool.acquire();
            if (instance == null) {
                instance = new PendingUpdate();
            }
            instance.progress = progress;
            instance.secondaryProgress = secondaryProgress;
            instance.fromUser = fromUser;
            return instance;
        }

        void recycle() {
            sPool.release(this);
        }
    }

    /**
     * Applies on the constructing thread; other threads queue a record. While detached nothing is
     * posted, and onAttachedToWindow drains the queue.
     */
    synchronized private void scheduleProgress(int which, int value, boolean fromUser) {
        if (mUiThreadId == Thread.currentThread().getId()) {
            applyProgress(which, value, fromUser, true);
        } else {
            if (mFlushRunnable == null) {
                mFlushRunnable = new FlushRunnable();
            }
            final PendingUpdate update = PendingUpdate.obtain(which, value, fromUser);
            mPendingUpdates.add(update);
            // Only one flush is posted at a time; later updates join the queue the posted flush
            // will drain.
            if (mAttached && !mFlushPending) {
                post(mFlushRunnable);
                mFlushPending = true;
            }
        }
    }

    /**
     * 设置所有位置封装，所有引用均根据范围缩放
     *
     * @param which 选择哪段位置
     * @param value 值
     */
    synchronized private void applyProgress(int which, int value,
                                            boolean fromUser, boolean callListener) {
        // Converts a value to a level on the layer with the given id, and for primary progress
        // updates gradient bounds and, when asked, thumb, bubble and listener. With range 0 to
        // 100, value 30 gives level 3000.
        float scale = 0;
        final int max = mMax;
        final int min = mMin;
        final float range = max - min;
        // An empty or inverted range leaves the fraction at 0.
        if (range > 0) {
            scale = (value - min) / range;
        }

        Drawable targetDrawable = mProgressDrawable;
        if (targetDrawable instanceof LayerDrawable) {
            targetDrawable = ((LayerDrawable) targetDrawable).findDrawableByLayerId(which);
            // A missing primary layer falls back to the whole drawable; a missing secondary layer
            // skips the update.
            if (targetDrawable == null) {
                targetDrawable = mProgressDrawable;
                // 表示第二进度未设置Layer目标就为空，直接返回
                if (which == android.R.id.secondaryProgress) {
                    return;
                }
            }
        }
        // Gradient mode skips the level for primary progress and redraws instead, because
        // updateGradientBounds resizes that layer.
        if (targetDrawable != null && !(mGradient && which == android.R.id.progress)) {
            final int level = (int) (scale * MAX_LEVEL);
            targetDrawable.setLevel(level);
        } else {
            invalidate();
        }
        if (which == android.R.id.progress) {
            updateGradientBounds();
        }

        // Listener and thumb updates follow only primary progress, and only when callListener is
        // true, which setProgressDrawable turns off when reapplying levels.
        if (callListener && which == android.R.id.progress) {
            notifyProgressChanged(scale, fromUser);
        }
    }

    /**
     * Receives progress changes with a user flag, plus start and stop of touch tracking.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(WTSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(WTSeekBar seekBar);

        void onStopTrackingTouch(WTSeekBar seekBar);
    }

    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mOnSeekBarChangeListener = l;
    }

    /**
     * Package-level hook called after each key step; empty here.
     */
    void onKeyProgressChanged() {
    }

    /**
     * Tracking frames a drag; onTouchEvent calls this before the first progress update of a drag
     * or tap.
     */
    void startTracking() {
        mTracking = true;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    void stopTracking() {
        mTracking = false;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }
    //------------------------------------------------------------------------------------------------------------------//

    static class SeekBarSavedState extends BaseSavedState {
        int progress;
        int secondaryProgress;

        /**
         * Wraps the superclass state; the two values are filled in by onSaveInstanceState.
         */
        SeekBarSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads progress then secondary progress, the same order writeToParcel writes them.
         */
        private SeekBarSavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            secondaryProgress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
            dest.writeInt(secondaryProgress);
        }

        /**
         * Required Parcelable creator so the framework can rebuild the saved state from a Parcel.
         */
        public static final Parcelable.Creator<SeekBarSavedState> CREATOR = new Parcelable.Creator<SeekBarSavedState>() {
            public SeekBarSavedState createFromParcel(Parcel in) {
                return new SeekBarSavedState(in);
            }

            public SeekBarSavedState[] newArray(int size) {
                return new SeekBarSavedState[size];
            }
        };
    }
}
