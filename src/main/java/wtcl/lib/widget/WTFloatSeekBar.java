/*
 * Draws and drives a horizontal seek bar view. The track can have one big icon or a small left
 * drawable at its start and a small right drawable at its end, plus a thumb, an optional text
 * bubble (the slide ball) above the thumb, a gradient fill mode and a scale animation on touch.
 * setProgress, key input and touch input go through setProgressInternal, which clamps the value
 * and hands it to queueProgress. On the thread that built the view, applyProgressLevel runs at
 * once; other threads queue a WTSeekBar.PendingUpdate and post FlushRunnable. applyProgressLevel
 * sets the drawable level and refits the gradient layer, then onProgressUpdated moves the thumb
 * and bubble and notifies listeners. The icon start and end offsets are computed separately in
 * layoutDrawables, positionThumb, layoutSlideBall, setProgressFromTouch and onMeasure, so they
 * must change together.
 */
package wtcl.lib.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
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
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.StateListDrawableUtil;

/**
 * Keeps the resource ids read from XML so that applyTheme can resolve every drawable and the text
 * color again through WTThemeManager. The constructor calls it once after reading the attributes.
 */
public class WTFloatSeekBar extends View implements IThemeSupport {

    private static final String TAG = "WTFloatSeekBar";
    /**
     * Upper end of the Drawable level range. A scale of 0.37 becomes level 3700, and a
     * ClipDrawable at that level shows 37% of its width.
     */
    private static final int MAX_LEVEL = 10000;
    /**
     * Full opacity for Paint and Drawable alpha, used as the base when fading the track while
     * disabled.
     */
    private static final int MAX_ALPHA = 255;

    /**
     * Filled by queueProgress when it is called off the UI thread. It is drained under this view's
     * lock by FlushRunnable or onAttachedToWindow, and each entry is recycled after it is applied.
     */
    private final ArrayList<WTSeekBar.PendingUpdate> pendingProgressUpdates = new ArrayList<>();
    /**
     * Receives icon down, up, click, long-press and cancel calls from onTouchEvent. It defaults to
     * OnWTSeekBarIconClickListenerDefault, which steps the progress.
     */
    private OnWTSeekBarIconClickListener iconTouchListener;
    private RippleDrawable rippleDrawable;
    private OnSeekBarChangeListener onSeekBarChangeListener;
    private OnInternalSeekBarChangeListener internalChangeListener;
    private Drawable progressDrawable;
    private Drawable slideBallDrawable;
    private Drawable thumb;
    private Drawable icon;
    private Drawable drawableLeft;
    private Drawable drawableRight;
    /**
     * Created lazily on the first off-thread progress update and reused for every later flush.
     */
    private FlushRunnable flushRunnable;
    /**
     * Icon under the current gesture. It returns to NONE on up, on cancel, or when the finger
     * leaves iconHitRect, which also stops LongPressRunnable from acting.
     */
    private IconType pressedIcon;
    /**
     * Side length in pixels of drawableLeft and drawableRight. Read from dimen resources in
     * initDimensions.
     */
    private int smallIconSize;
    /**
     * Side length in pixels of the big start icon; when present it takes the start slot instead of
     * drawableLeft.
     */
    private int bigIconSize;
    /**
     * Gap between an icon and the track. It is added to each icon's size to give the track's start
     * and end offsets.
     */
    private int iconInterval;
    private final int touchSlop;
    private float touchDownX;
    /**
     * Set for the whole gesture once ACTION_DOWN lands on an icon. While it is set, onTouchEvent
     * consumes the events and never seeks, even after the icon press is cancelled.
     */
    private boolean iconPressed;
    /**
     * Set when onLongClick reports the press handled. ACTION_UP then skips onClick.
     */
    private boolean longClickFired;
    /**
     * Icon bounds in view coordinates, widened by HIT_SLOP on each side. An ACTION_MOVE outside it
     * cancels the icon press.
     */
    private Rect iconHitRect;
    private OnIconClickListener onIconClickListener;
    int maxWidth;
    int maxHeight;
    int minWidth;
    int minHeight;
    /**
     * -1 means unset; setThumb replaces a negative value with half the thumb width. onDraw shifts
     * the thumb left by this amount, and positionThumb widens its travel by twice this amount.
     */
    private int thumbOffset;
    /**
     * Step for key presses. The setter keeps it non-negative, and setMin/setMax reset it to about
     * range/20 whenever the range would need more than 20 steps.
     */
    private int keyProgressIncrement;
    private int secondaryProgress;
    /**
     * Progress bounds; the constructor defaults them to 0 and 100. setMin and setMax keep min no
     * greater than max only once both have been set.
     */
    private int min;
    private int max;
    private int progress;
    private boolean tracking;
    /**
     * minSet and maxSet record whether each bound has been set. Until the other bound is set,
     * setMin and setMax only store their value and do not touch the progress.
     */
    private boolean minSet;
    /**
     * 1 means the track is not faded. Only values below 1 change the progress drawable's alpha in
     * updateDrawableStates.
     */
    private float disabledAlpha;
    /**
     * Added to the progress computed from a touch, but only when the touch falls inside the track
     * rather than past either end.
     */
    float touchBias;
    /**
     * First bitmap met by toShaderDrawable. It is assigned only while the field is null, so later
     * calls keep the first one.
     */
    Bitmap shaderBitmap;
    /**
     * Scales the track and thumb on press and release. It is built lazily by ensureTouchAnimator.
     */
    ObjectAnimator touchAnimator;
    private Paint textPaint;
    /**
     * Height of the bubble, its gap above the track or thumb, and its horizontal text padding, all
     * in pixels from dimen resources.
     */
    private int slideBallHeight;
    private int slideBallSpacing;
    private int slideBallPadding;
    /**
     * One of VISIBLE, INVISIBLE or GONE. GONE leaves the bubble out of layout; INVISIBLE keeps it
     * laid out but onDraw skips it.
     */
    private int slideBallVisibility;
    /**
     * Pixels subtracted from the text baseline when the bubble text is drawn, which raises the
     * text.
     */
    private int textBottomOffset;
    private String slideBallText;
    /**
     * Baseline origin of the bubble text, set by layoutSlideBall in the same translated
     * coordinates that onDraw uses for the bubble.
     */
    private int textX;
    private int textY;
    /**
     * Chooses the fallback bubble text when there is no adapter or it returns empty: the progress
     * number, or elapsed/total time.
     */
    private TextType textType;
    private Rect textBounds;
    private TextAdapter textAdapter;
    private boolean animationEnabled;
    /**
     * Current scale factors for track and thumb. ObjectAnimator writes them through the *AnimValue
     * setters, and onDraw reads them.
     */
    private float trackXScale;
    private float trackYScale;
    private float thumbXScale;
    private float thumbYScale;
    private boolean attachedToWindow;
    /**
     * True while a FlushRunnable post is pending, so queueProgress posts at most one at a time.
     */
    private boolean flushScheduled;
    private boolean maxSet;
    /**
     * Id of the constructing thread. queueProgress treats that thread as the UI thread.
     */
    private long uiThreadId;
    /**
     * Total duration in seconds, used by the TIME text and by setCurrentTime.
     */
    private int timeTotal;
    /**
     * Posted on an icon down and removed on up, cancel or move-out.
     */
    private LongPressRunnable longPressRunnable;

    public WTFloatSeekBar(Context context) {
        this(context, null);
    }

    public WTFloatSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTFloatSeekBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Pixels added around an icon's bounds to form iconHitRect.
     */
    private static final int HIT_SLOP = 10;
    /**
     * When false, onTouchEvent returns false and the view ignores touches.
     */
    boolean touchEnabled = true;
    /**
     * True while the constructor reads attributes. postInvalidate does nothing in that window.
     */
    private boolean inflating;
    /**
     * Resource ids stay at -1 when the attribute is absent, and applyTheme skips any id that is
     * -1.
     */
    private int progressDrawableRes;
    private int backgroundRes;
    private int thumbRes;
    /**
     * Gradient mode: the progress layer keeps full level and is drawn with bounds cut to the
     * progress, instead of having its level set.
     */
    private boolean gradient;
    private int slideBallDrawableRes;
    private int iconRes;
    // drawable drawn at the start of the track
    private int drawableLeftRes;
    private int drawableRightRes;
    //Gradient layer which fill progress
    private Drawable progressLayer;
    //Gradient layer which fill background
    private Drawable backgroundLayer;
    private int textColorRes;

    /**
     * Delay before LongPressRunnable fires for a held icon.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    /**
     * Fields get defaults first so the attribute reads below fall back to them. Drawables are only
     * looked up by id here and are loaded by applyTheme at the end.
     */
    public WTFloatSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        // queueProgress compares against this id to decide between applying at once and queueing.
        uiThreadId = Thread.currentThread().getId();
        animationEnabled = true;
        // The -1 sentinel lets setThumb derive the offset from the thumb width, unless the
        // thumbOffset attribute supplies one first.
        thumbOffset = -1;

        keyProgressIncrement = 1;
        minWidth = 24;
        maxWidth = 48;
        minHeight = 0;
        maxHeight = 48;
        min = 0;
        max = 100;
        disabledAlpha = 1f;

        slideBallVisibility = View.GONE;
        textType = TextType.INTEGER;
        textBottomOffset = 0;
        trackYScale = 1;
        trackXScale = 1;
        thumbXScale = 1;
        thumbYScale = 1;
        // Must run before any layout or measure, since the icon and bubble sizes come from here.
        initDimensions();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconHitRect = new Rect();
        textBounds = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        longPressRunnable = new LongPressRunnable();
        iconTouchListener = new OnWTSeekBarIconClickListenerDefault();
        // Default horizontal padding is applied only when the XML gave none or zero, one side at a
        // time.
        if (getPaddingLeft() <= 0) {
            int paddingLeftDefault = getResources().getDimensionPixelSize(R.dimen.wt_seekBar_padding_left_default);
            setPadding(paddingLeftDefault, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        if (getPaddingRight() <= 0) {
            int paddingRightDefault = getResources().getDimensionPixelSize(R.dimen.wt_seekBar_padding_right_default);
            setPadding(getPaddingLeft(), getPaddingTop(), paddingRightDefault, getPaddingBottom());
        }

        // Falls back to WTSeekBarStyleDefault for values the XML and theme leave out.
        final TypedArray array =
                context.obtainStyledAttributes(
                        attrs, R.styleable.WTSeekBar, 0, R.style.WTSeekBarStyleDefault);

        // Guards against the postInvalidate calls that setMin and setMax make while attributes are
        // read.
        inflating = true;
        progressDrawableRes = array.getResourceId(R.styleable.WTSeekBar_android_progressDrawable, -1);

        setThumbOffset(array.getDimensionPixelSize(
                R.styleable.WTSeekBar_android_thumbOffset, getThumbOffset()));
        thumbRes = array.getResourceId(R.styleable.WTSeekBar_android_thumb, -1);
        backgroundRes = array.getResourceId(R.styleable.WTSeekBar_android_background, -1);
        minWidth = array.getDimensionPixelSize(R.styleable.WTSeekBar_android_minWidth, minWidth);
        maxWidth = array.getDimensionPixelSize(R.styleable.WTSeekBar_android_maxWidth, maxWidth);
        minHeight = array.getDimensionPixelSize(R.styleable.WTSeekBar_android_minHeight, minHeight);
        maxHeight = array.getDimensionPixelSize(R.styleable.WTSeekBar_android_maxHeight, maxHeight);
        // setMin runs before setMax. The first only stores min, because maxSet is false; setMax
        // then finds minSet true, raises max to at least min and re-queues the progress. The
        // attribute is read as a float and truncated.
        setMin((int) array.getFloat(R.styleable.WTSeekBar_wtMin, min));
        setMax(array.getInt(R.styleable.WTSeekBar_android_max, max));
        // Secondary progress is set after both bounds so that it is clamped into the final range.
        setProgress(array.getInt(R.styleable.WTSeekBar_android_progress, progress));
        setSecondaryProgress(array.getInt(
                R.styleable.WTSeekBar_android_secondaryProgress, secondaryProgress));
        textColorRes = array.getResourceId(R.styleable.WTSeekBar_android_textColor, -1);
        setTextSize(array.getDimension(R.styleable.WTSeekBar_android_textSize, 30.0f));
        setSlideBallVisible(slideBallVisibility = array.getInt(R.styleable.WTSeekBar_wtSlideBallVisibility, View.GONE));
        gradient = array.getBoolean(R.styleable.WTSeekBar_gradient, false);
        slideBallDrawableRes = array.getResourceId(R.styleable.WTSeekBar_wtSlideBallDrawable, -1);

        iconRes = array.getResourceId(R.styleable.WTSeekBar_android_icon, -1);
        drawableLeftRes = array.getResourceId(R.styleable.WTSeekBar_android_drawableLeft, -1);
        drawableRightRes = array.getResourceId(R.styleable.WTSeekBar_android_drawableRight, -1);
        inflating = false;

        // The dimen is looked up by name, and an id of 0 is taken as absent, leaving the offset at
        // 0.
        int id = ResourceUtils.getDimenId(context, "wt_seekBar_slideBall_text_bottom_offset");
        if (id != 0) {
            textBottomOffset = context.getResources().getDimensionPixelSize(id);
        } else {
            textBottomOffset = 0;
        }
        // The TypedArray is recycled before applyTheme, which does not read it.
        array.recycle();
        // Loads the drawables and text color from the ids gathered above.
        applyTheme();
    }

    /**
     * Rebuilds a layer or state-list tree, replacing each BitmapDrawable with a rounded
     * ShapeDrawable painted by a BitmapShader that repeats horizontally and clamps vertically.
     * When tile is true the shape is wrapped in a left-anchored ClipDrawable, so its level
     * controls how much width shows. Other drawable types are returned unchanged.
     */
    private Drawable toShaderDrawable(Drawable drawable, boolean tile) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            Drawable[] stateDrawables = new Drawable[layerCount];
            for (int i = 0; i < layerCount; i++) {
                int layerId = layerDrawable.getId(i);
                // Inside a LayerDrawable, tile comes from the layer id and not from the caller, so
                // the progress and secondaryProgress bitmap layers are always clipped.
                stateDrawables[i] = toShaderDrawable(layerDrawable.getDrawable(i),
                        layerId == android.R.id.progress ||
                                layerId == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawableWithShader = new LayerDrawable(stateDrawables);
            for (int i = 0; i < layerCount; i++) {
                // The ids are copied so that findDrawableByLayerId in applyProgressLevel and
                // setProgressDrawable still finds the progress and background layers.
                layerDrawableWithShader.setId(i, layerDrawable.getId(i));
            }
            drawable = layerDrawableWithShader;
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            StateListDrawable stateListDrawableWithShader = new StateListDrawable();
            // State sets and their drawables are read through StateListDrawableUtil, and each
            // drawable is converted with the caller's tile flag.
            int stateCount = StateListDrawableUtil.getStateCount(stateListDrawable);
            for (int i = 0; i < stateCount; i++) {
                stateListDrawableWithShader.addState(StateListDrawableUtil.getStateSet(stateListDrawable, i),
                        toShaderDrawable(StateListDrawableUtil.getStateDrawable(stateListDrawable, i), tile));
            }
            drawable = stateListDrawableWithShader;
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (shaderBitmap == null) {
                shaderBitmap = bitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            BitmapShader bitmapShader = new BitmapShader(bitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // ClipDrawable level 0 shows nothing and MAX_LEVEL shows the full width;
            // applyProgressLevel sets that level.
            drawable = tile ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : shapeDrawable;
        }
        return drawable;
    }

    /**
     * Splits seconds into hours, minutes and seconds. 3725 gives "1:02:05"; 125 has no hours and
     * gives "02:05". String.format uses the default locale.
     */
    private String formatTime(int sec) {
        int hour = sec / 3600;
        int minute = (sec - hour * 3600) / 60;
        sec = sec % 60;
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, sec);
        }
        return String.format("%02d:%02d", minute, sec);
    }

    /**
     * Stops a scrolling parent from taking over the drag once tracking starts.
     */
    private void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }


    /**
     * Sets bounds for the track, thumb, bubble and icons for a view of w by h. Bounds are relative
     * to each item's drawing origin, because onDraw translates by the padding plus the start
     * offset. With w 400, padding 20 on each side and small icons of 24 with an interval of 8 on
     * both ends, each offset is 32 and the track is 400 - 40 - 64 = 296 wide.
     */
    private void layoutDrawables(int w, int h) {
        final int iconOffset = iconInterval;
        int startOffset = 0;
        if (icon != null) {
            startOffset = bigIconSize + iconOffset;
        } else if (drawableLeft != null) {
            startOffset = smallIconSize + iconOffset;
        }
        int endOffset = drawableRight == null ? 0 : smallIconSize + iconOffset;
        Drawable progressDrawable = getCurrentDrawable();
        Drawable thumb = this.thumb;
        int trackHeight = minHeight;
        if (progressDrawable != null) {
            // Track height is the drawable's intrinsic height capped at maxHeight and raised to at
            // least minHeight.
            trackHeight = Math.max(trackHeight, Math.min(maxHeight, progressDrawable.getIntrinsicHeight()));
        }
        int thumbHeight = thumb == null ? 0 : thumb.getIntrinsicHeight();
        int bigIconHeight = icon == null ? 0 : bigIconSize;
        int smallIconHeight = (drawableLeft == null && drawableRight == null) ? 0 : smallIconSize;
        final int height = h - getPaddingTop() - getPaddingBottom();
        // The track and thumb are each centred vertically in the content height. A 4 px track in
        // 48 px gets an offset of 22.
        final int trackOffset = (height - trackHeight) / 2;
        final int thumbOffset = (height - thumbHeight) / 2;

        // Apply offset to whichever item is taller.
        if (progressDrawable != null) {
            final int trackWidth = w - getPaddingLeft() - getPaddingRight() - startOffset - endOffset;
            progressDrawable.setBounds(0, trackOffset, trackWidth,
                    trackHeight + trackOffset);
        }

        // Must follow the setBounds above, because the gradient layer is sized from the background
        // layer's bounds.
        updateGradientBounds();

        if (thumb != null) {
            positionThumb(w, thumb, getScale(), thumbOffset);
        }
        if (this.slideBallVisibility != View.GONE && slideBallDrawable != null) {
            // Places the bubble above whichever of track and thumb starts higher, by its height
            // plus the spacing. The value goes negative when the content has less room than that.
            final int slideBallOffset = Math.min(trackOffset, thumbOffset) - (slideBallHeight + slideBallSpacing);
            layoutSlideBall(w, getProgress(), slideBallOffset);
        }

        // Icons are centred vertically at x 0, because onDraw translates to each icon's own slot.
        if (icon != null) {
            final int iconOffset1 = (height - bigIconHeight) / 2;
            icon.setBounds(0, iconOffset1, bigIconSize, iconOffset1 + bigIconSize);
        }
        if (drawableLeft != null) {
            final int iconOffset1 = (height - smallIconHeight) / 2;
            drawableLeft.setBounds(0, iconOffset1, smallIconSize, iconOffset1 + smallIconSize);
        }

        if (drawableRight != null) {
            final int iconOffset1 = (height - smallIconHeight) / 2;
            drawableRight.setBounds(0, iconOffset1, smallIconSize, iconOffset1 + smallIconSize);
        }
    }

    /**
     * Sizes the bubble to fit its text and centres it over the thumb, or over scale times the
     * track width when there is no thumb. Width is the larger of the text width and the width of
     * "10", plus padding on both sides: text 15, "10" 30 and padding 10 give 50.
     */
    private void layoutSlideBall(int w, int progress, int slideBallTop) {
        updateSlideBallText();
        textPaint.getTextBounds(slideBallText, 0, slideBallText.length(), textBounds);
        int width = (int) Math.max(textBounds.width(), textPaint.measureText("10")) + 2 * slideBallPadding;
        int left;
        if (thumb != null) {
            left = thumb.getBounds().left + thumb.getIntrinsicWidth() / 2 - width / 2;
        } else {
            final int iconOffset = iconInterval;
            int startOffset = 0;
            if (icon != null) {
                startOffset = bigIconSize + iconOffset;
            } else if (drawableLeft != null) {
                startOffset = smallIconSize + iconOffset;
            }
            int endOffset = drawableRight == null ? 0 : smallIconSize + iconOffset;
            left = (int) ((w - getPaddingLeft() - getPaddingRight() - startOffset - endOffset) * getScale() - width / 2);
        }
        int top, bottom;
        // Integer.MIN_VALUE keeps the current vertical bounds. onProgressUpdated uses it to move
        // the bubble only sideways.
        if (slideBallTop == Integer.MIN_VALUE) {
            Rect r = slideBallDrawable.getBounds();
            top = r.top;
            bottom = r.bottom;
        } else {
            top = slideBallTop;
            bottom = slideBallTop + slideBallHeight;
        }
        slideBallDrawable.setBounds(left, top, left + width, bottom);
        int textWidth = (int) textPaint.measureText(slideBallText);
        int textHeight = textBounds.height();
        // textX centres the measured text. textY puts the baseline half the text height below the
        // bubble's middle, which centres the glyphs vertically.
        this.textX = left + width / 2 - textWidth / 2;
        this.textY = top + slideBallHeight / 2 + textHeight / 2;
    }

    /**
     * Synchronized so that off-thread callers and FlushRunnable do not touch
     * pendingProgressUpdates at the same time.
     */
    private synchronized void queueProgress(int resId, int progress, boolean fromUser) {
        if (uiThreadId == Thread.currentThread().getId()) {
            applyProgressLevel(resId, progress, fromUser, true);
        } else {
            if (flushRunnable == null) {
                flushRunnable = new WTFloatSeekBar.FlushRunnable();
            }
            WTSeekBar.PendingUpdate pendingUpdate = WTSeekBar.PendingUpdate.obtain(resId, progress, fromUser);
            pendingProgressUpdates.add(pendingUpdate);

            // While detached, no post is made; the queue is drained later by onAttachedToWindow.
            if (attachedToWindow && !flushScheduled) {
                post(flushRunnable);
                flushScheduled = true;
            }
        }
    }

    /**
     * Turns a progress value into a 0..1 scale and a drawable level. With min 0, max 200 and
     * progress 50, the scale is 0.25 and the level 2500. An empty or inverted range gives scale 0.
     * Only the primary progress refits the gradient and, when notify is set, reaches the
     * listeners.
     */
    private synchronized void applyProgressLevel(int resId, int newProgress, boolean fromUser, boolean notify) {
        final float scale;
        final int range = max - min;
        if (range > 0) {
            scale = (float) (newProgress - min) / range;
        } else {
            scale = 0.0f;
        }
        Drawable progressLayerDrawable = progressDrawable;
        if (progressLayerDrawable instanceof LayerDrawable) {
            // Looks up the layer for resId. A missing layer falls back to the whole drawable for
            // the primary progress, but a missing secondaryProgress layer stops the update here.
            progressLayerDrawable = ((LayerDrawable) progressDrawable).findDrawableByLayerId(resId);
            if (progressLayerDrawable == null) {
                progressLayerDrawable = progressDrawable;
                // If the secondary drawable not exist, return.
                if (resId == android.R.id.secondaryProgress) {
                    return;
                }
            }
        }
        // In gradient mode the progress layer's level is not set; updateGradientBounds resizes it
        // instead, and invalidate redraws.
        if (progressLayerDrawable != null && !(resId == android.R.id.progress && gradient)) {
            progressLayerDrawable.setLevel((int) (scale * MAX_LEVEL));
        } else {
            invalidate();
        }
        if (resId == android.R.id.progress) {
            updateGradientBounds();
        }
        if (notify && resId == android.R.id.progress) {
            // notify listeners
            onProgressUpdated(scale, fromUser);
        }
    }

    /**
     * Places the thumb horizontally at scale across its travel, which is the content width minus
     * the thumb, minus the icon offsets, plus twice thumbOffset. With available 360, thumb 40,
     * offsets 32 and 32 and thumbOffset 20, travel is 296, and scale 0.5 gives left round(148.5) =
     * 148. With thumbOffset at half the thumb width, the thumb centre runs exactly from the track
     * start to its end.
     */
    private void positionThumb(int w, Drawable thumb, float scale, int top) {
        final int available = w - getPaddingLeft() - getPaddingRight();
        final int thumbWidth = thumb.getIntrinsicWidth();
        final int thumbHeight = thumb.getIntrinsicHeight();
        final int widthMinusThumb = available - thumbWidth;

        final int iconOffset = iconInterval;
        int startOffset = 0;
        if (icon != null) {
            startOffset = bigIconSize + iconOffset;
        } else if (drawableLeft != null) {
            startOffset = smallIconSize + iconOffset;
        }
        int endOffset = drawableRight == null ? 0 : smallIconSize + iconOffset;

        final int w1 = widthMinusThumb - (startOffset + endOffset) + 2 * thumbOffset;

        int left = (int) (scale * w1 + 0.5f);

        // In RTL the thumb position is mirrored within the available range.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // RTL mirrors the position inside the same travel, so scale 0 puts the thumb at the
            // far right.
            left = w1 - left;
        }

        final int bottom;
        // Integer.MIN_VALUE keeps the thumb's current top and bottom, so a progress change moves
        // it only sideways.
        if (top == Integer.MIN_VALUE) {
            Rect bounds = thumb.getBounds();
            top = bounds.top;
            bottom = bounds.bottom;
        } else {
            bottom = top + thumbHeight;
        }
        final int right = left + thumbWidth;

        thumb.setBounds(left, top, right, bottom);

        // Hotspots exist from API 21 on. The background is in view coordinates, so the thumb
        // bounds are shifted by the same amount onDraw shifts the thumb in a left-to-right layout,
        // letting a ripple follow the thumb.
        if (Build.VERSION.SDK_INT >= 21) {
            final int offsetX = getPaddingLeft() + startOffset - thumbOffset;
            final int offsetY = getPaddingTop();
            final Rect bounds = thumb.getBounds();
            final Drawable background = getBackground();
            if (background != null) {
                background.setHotspot(bounds.centerX() + offsetX, bounds.centerY() + offsetY);
                background.setHotspotBounds(bounds.left + offsetX, bounds.top + offsetY, bounds.right + offsetX,
                        bounds.bottom + offsetY);
            }
        }
    }

    // Obtains progress from a "touch" event.
    private void setProgressFromTouch(MotionEvent event) {
        // Maps the touch x to a progress value. x is mirrored for RTL; touches before the track
        // start give scale 0 and touches after its end give scale 1. With width 400, padding 20
        // and offsets of 32, the track spans 52 to 348, so x 200 gives (200 - 52) / 296 = 0.5,
        // which is progress 50 in a 0..100 range before touchBias.
        final int iconOffset = iconInterval;
        int startOffset = 0;
        if (icon != null) {
            startOffset = bigIconSize + iconOffset;
        } else if (drawableLeft != null) {
            startOffset = smallIconSize + iconOffset;
        }
        int endOffset = drawableRight == null ? 0 : smallIconSize + iconOffset;
        final int width = getWidth();
        final int mWidth = width - getPaddingLeft() - getPaddingRight() - startOffset - endOffset;
        float scale;
        float progress = 0;

        final int x;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            x = (int) (getWidth() - event.getX());
        } else {
            x = (int) event.getX();
        }

        if (x < getPaddingLeft() + startOffset) {
            scale = 0.0f;
        } else if (x > width - getPaddingRight() - endOffset) {
            scale = 1.0f;
        } else {
            scale = (float) (x - getPaddingLeft() - startOffset) / (float) mWidth;
            progress = touchBias;
        }
        final int range = getMax() - getMin();
        // The value is rounded before setProgressInternal, which also clamps it, so a bias pushing
        // past max still ends at max.
        progress += (scale * range + getMin());
        setProgressInternal(Math.round(progress), true);
    }

    /**
     * Decides which icon a down event lands on. In LTR a left icon is hit up to its right edge
     * plus a margin of iconInterval minus half the thumb width, floored at 0. iconHitRect gets the
     * icon bounds in view coordinates, widened by HIT_SLOP. The RTL branches use the mirrored
     * icon positions that onDraw uses.
     */
    private IconType hitTestIcon(MotionEvent event) {
        iconHitRect.setEmpty();
        final int x = (int) event.getX();
        // Despite its name this holds half the thumb width, which shrinks the icon's extra hit
        // margin.
        int thumbWidth = getThumb() != null ? getThumb().getIntrinsicWidth() / 2 : 0;
        int top = getPaddingTop();
        final int iconOffset = iconInterval;
        final int diff = iconOffset - thumbWidth;
        // The margin beyond an icon is iconInterval minus half the thumb, never below 0. An
        // interval of 8 with a 40 px thumb gives -12, so the margin is 0.
        int magin = diff < 0 ? 0 : diff;
        // The big icon is tested in layout-left terms only, and it wins over drawableLeft because
        // it returns first.
        if (icon != null && x - getPaddingLeft() < icon.getBounds().right + magin) {

            final int left = getPaddingLeft();
            Rect r = icon.getBounds();
            iconHitRect.set(r.left - HIT_SLOP + left,
                    r.top - HIT_SLOP + top, r.right + HIT_SLOP + left,
                    r.bottom + HIT_SLOP + top);
            return IconType.LEFT_BIG;
        }
        if (drawableLeft != null) {
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                if (event.getX() > getWidth() - getPaddingRight() - smallIconSize - iconOffset) {
                    final int left = getWidth() - getPaddingRight() - smallIconSize;
                    Rect r = drawableLeft.getBounds();
                    iconHitRect.set(r.left - HIT_SLOP + left,
                            r.top - HIT_SLOP + top, r.right + HIT_SLOP + left,
                            r.bottom + HIT_SLOP + top);
                    return IconType.LEFT_SMALL;
                }
            } else if (x - getPaddingLeft() < drawableLeft.getBounds().right + magin) {
                final int left = getPaddingLeft();
                Rect r = drawableLeft.getBounds();
                iconHitRect.set(r.left - HIT_SLOP + left,
                        r.top - HIT_SLOP + top, r.right + HIT_SLOP + left,
                        r.bottom + HIT_SLOP + top);
                return IconType.LEFT_SMALL;
            }
        }

        if (drawableRight != null) {
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                if (event.getX() < getPaddingLeft() + smallIconSize + iconOffset) {
                    final int left = getPaddingLeft();
                    Rect r = drawableRight.getBounds();
                    iconHitRect.set(r.left - HIT_SLOP + left,
                            r.top - HIT_SLOP + top, r.right + HIT_SLOP + left,
                            r.bottom + HIT_SLOP + top);
                    return IconType.RIGHT_SMALL;
                }
            } else if (this.getThumb() == null || x > getThumb().getBounds().right) {
                final int left = getWidth() - getPaddingRight() - smallIconSize;
                Rect r = drawableRight.getBounds();
                // x - left is the touch relative to the icon slot. With the icon at x 0 in that
                // slot, a touch more than magin to its left is excluded.
                if (x - left > r.left - magin) {
                    iconHitRect.set(r.left - HIT_SLOP + left,
                            r.top - HIT_SLOP + top, r.right + HIT_SLOP + left,
                            r.bottom + HIT_SLOP + top);
                    return IconType.RIGHT_SMALL;
                }
            }
        }
        return IconType.NONE;
    }

    /**
     * Builds the animator once. ObjectAnimator reaches the *AnimValue getter and setter pairs by
     * these property names, so renaming either side breaks the animation. The start values are
     * placeholders that startTouchAnimator overwrites.
     */
    private void ensureTouchAnimator() {
        if (animationEnabled && touchAnimator == null) {
            PropertyValuesHolder trackX = PropertyValuesHolder.ofFloat("trackXAnimValue", trackXScale);
            PropertyValuesHolder trackY = PropertyValuesHolder.ofFloat("trackYAnimValue", trackYScale);
            PropertyValuesHolder thumbX = PropertyValuesHolder.ofFloat("thumbXAnimValue", thumbXScale);
            PropertyValuesHolder thumbY = PropertyValuesHolder.ofFloat("thumbYAnimValue", thumbYScale);
            touchAnimator = ObjectAnimator.ofPropertyValuesHolder(this, trackX, trackY, thumbX, thumbY);
            touchAnimator.setDuration(200);
            // The setters only store the scales, so each frame needs an invalidate to be drawn.
            touchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
        }
    }

    /**
     * Reads every size used by layout, hit testing and measuring from dimen resources, in pixels.
     */
    private void initDimensions() {
        Resources resources = getResources();
        slideBallHeight = resources.getDimensionPixelSize(R.dimen.wt_seekBar_slideBall_height);
        slideBallSpacing = resources.getDimensionPixelSize(R.dimen.wt_seekBar_slideBall_progress_interval);
        slideBallPadding = resources.getDimensionPixelSize(R.dimen.wt_seekBar_slideBall_padding);
        bigIconSize = resources.getDimensionPixelSize(R.dimen.wt_seek_bar_big_icon_size);
        smallIconSize = resources.getDimensionPixelSize(R.dimen.wt_seek_bar_small_icon_size);
        iconInterval = resources.getDimensionPixelSize(R.dimen.wt_seek_bar_icon_progress_interval);
    }

    /**
     * Builds the bubble text. A non-empty adapter result wins. Otherwise TIME shows elapsed/total,
     * so timeTotal 300 at scale 0.5 gives "02:30/05:00", and INTEGER shows the progress number.
     */
    private synchronized void updateSlideBallText() {
        String newSlideBallText = "";
        if (textAdapter != null) {
            newSlideBallText = textAdapter.generateText(getProgress(), getScale());
        }
        if (TextUtils.isEmpty(newSlideBallText)) {
            if (textType == TextType.TIME) {
                newSlideBallText = formatTime(Math.round(timeTotal * getScale())) + "/" + formatTime(timeTotal);
            } else {
                newSlideBallText = getProgress() + "";
            }
        }
        slideBallText = newSlideBallText;
    }

    /**
     * Pushes the view's drawable state to the progress drawable and thumb, and redraws only if one
     * of them reports a change. The fade uses disabledAlpha: 0.4 while disabled gives alpha 102.
     */
    private void updateDrawableStates() {
        final int[] state = getDrawableState();
        boolean changed = false;
        if (this.progressDrawable != null) {
            if (disabledAlpha < 1) {
                this.progressDrawable.setAlpha(isEnabled() ? MAX_ALPHA : (int) (MAX_ALPHA * disabledAlpha));
            }
            if (this.progressDrawable.isStateful()) {
                changed |= this.progressDrawable.setState(state);
            }
        }
        if (thumb != null && thumb.isStateful()) {
            changed |= thumb.setState(state);
        }

        if (changed) {
            invalidate();
        }
    }

    /**
     * In gradient mode the progress layer stays at full level while its right edge is cut to the
     * progress. With background bounds 0..300 and scale 0.4, it spans 0..120 in LTR; in RTL right
     * stays 300 and left becomes 300 - 120 = 180.
     */
    private void updateGradientBounds() {
        if (gradient && backgroundLayer != null && progressLayer != null) {
            Rect realBounds = backgroundLayer.getBounds();
            progressLayer.setLevel(MAX_LEVEL);
            final int left;
            final int right;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                right = realBounds.right;
                left = right - (int) (realBounds.left + realBounds.width() * getScale());
            } else {
                left = realBounds.left;
                right = (int) (left + realBounds.width() * getScale());
            }
            progressLayer.setBounds(left, realBounds.top, right, realBounds.bottom);
        }
    }

    /**
     * Used when a change alters the icon offsets or the bubble's layout: it recomputes bounds at
     * the current size at once and also asks for a new measure pass.
     */
    private void relayout() {
        layoutDrawables(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    /**
     * Moves the thumb and bubble sideways for the new scale and keeps their vertical place. It
     * then calls the public listener first and the internal one second, both with the clamped
     * progress.
     */
    void onProgressUpdated(float scale, boolean fromUser) {
        Drawable thumb = this.thumb;
        if (thumb != null) {
            positionThumb(getWidth(), thumb, scale, Integer.MIN_VALUE);
        }
        if (slideBallVisibility != View.GONE && slideBallDrawable != null) {
            layoutSlideBall(getWidth(), getProgress(), Integer.MIN_VALUE);
        }
        invalidate();

        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, getProgress(), fromUser);
        }
        if (internalChangeListener != null) {
            internalChangeListener.onProgressChanged(this, getProgress(), fromUser);
        }
    }

    /**
     * Clamps to [min, max], so 130 with max 100 becomes 100. A value equal to the current progress
     * returns without queueing, so listeners hear nothing for repeats.
     */
    synchronized void setProgressInternal(int progress, boolean fromUser) {
        progress = Math.max(min, Math.min(max, progress));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        queueProgress(android.R.id.progress, this.progress, fromUser);
    }

    /**
     * Reloads each resource whose id is not -1. The progress drawable goes through
     * toShaderDrawable, so bitmap layers become shader shapes. The slide ball keeps its old bounds
     * so it does not jump before the next layout. Text falls back to white when no color id was
     * given.
     */
    @Override
    public void applyTheme() {
        if (backgroundRes != -1) {
            setBackground(WTThemeManager.getDrawable(getContext(), backgroundRes));
        }
        if (progressDrawableRes != -1) {
            Drawable progressDrawable = WTThemeManager.getDrawable(getContext(), progressDrawableRes);
            if (progressDrawable != null) {
                setProgressDrawable(toShaderDrawable(progressDrawable, false));
            }
        }

        if (thumbRes != -1) {
            setThumb(WTThemeManager.getDrawable(getContext(), thumbRes));
        }
        if (slideBallDrawableRes != -1) {
            Rect bounds = new Rect();
            if (slideBallDrawable != null) {
                bounds = slideBallDrawable.copyBounds();
            }
            slideBallDrawable = WTThemeManager.getDrawable(getContext(), slideBallDrawableRes);
            slideBallDrawable.setBounds(bounds);
        }
        if (drawableLeftRes != -1) {
            setDrawableLeft(WTThemeManager.getDrawable(getContext(), drawableLeftRes));
        }
        if (drawableRightRes != -1) {
            setDrawableRight(WTThemeManager.getDrawable(getContext(), drawableRightRes));
        }
        if (iconRes != -1) {
            setIcon(WTThemeManager.getDrawable(getContext(), iconRes));
        }
        int textColor = this.textColorRes != -1 ? WTThemeManager.getColor(getContext(), textColorRes) :
                WTThemeManager.getColor(getContext(), android.R.color.white);
        setTextColor(textColor);
    }

    /**
     * Empty hook called after every key step in onKeyDown; package-visible so code in this package
     * can extend it.
     */
    void onKeyStepped() {
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every state change, such as press, focus or enabled, so stateful drawables and
        // the disabled fade stay in step.
        updateDrawableStates();
    }

    /**
     * Sets tracking, which onTouchEvent reads on later moves, then tells the public listener a
     * drag has begun.
     */
    void notifyStartTracking() {
        tracking = true;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    void notifyStopTracking() {
        tracking = false;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    //===================getter start====================
    Drawable getCurrentDrawable() {
        return progressDrawable;
    }

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public Drawable getDrawableRight() {
        return drawableRight;
    }

    /**
     * Rounded rectangle with a 5 px radius on every corner, used as the outline for shader-painted
     * bitmaps.
     */
    Shape getDrawableShape() {
        final float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getKeyProgressIncrement() {
        return keyProgressIncrement;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getMin() {
        return min;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    /**
     * Same formula as applyProgressLevel. min 10, max 110 and progress 35 give 0.25; an empty
     * range gives 0.
     */
    public synchronized float getScale() {
        int mMin = this.min;
        int mMax = this.max;
        return mMax - mMin > 0 ? (progress - mMin) / (float) (mMax - mMin) : 0;
    }

    public synchronized int getSecondaryProgress() {
        return secondaryProgress;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public Drawable getThumb() {
        return thumb;
    }

    public int getThumbOffset() {
        return thumbOffset;
    }

    public float getThumbXAnimValue() {
        return thumbXScale;
    }

    public float getThumbYAnimValue() {
        return thumbYScale;
    }

    public float getTrackXAnimValue() {
        return trackXScale;
    }

    public float getTrackYAnimValue() {
        return trackYScale;
    }

    /**
     * Routes through setProgress, so the change is clamped and reported with fromUser false,
     * including steps made by the default icon listener.
     */
    public final synchronized void incrementProgressBy(int diff) {
        setProgress(progress + diff);
    }

    public final synchronized void incrementSecondaryProgressBy(int diff) {
        setSecondaryProgress(secondaryProgress + diff);
    }

    /**
     * The progress drawable and thumb keep content-relative bounds, so their dirty area is shifted
     * by the padding and scroll before invalidating.
     */
    @Override
    public void invalidateDrawable(Drawable dr) {
        if (verifyDrawable(dr)) {
            final Rect dirty = dr.getBounds();
            final int scrollX = getScrollX() + getPaddingLeft();
            final int scrollY = getScrollY() + getPaddingTop();

            invalidate(dirty.left + scrollX, dirty.top + scrollY,
                    dirty.right + scrollX, dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(dr);
        }
    }

    public boolean isGradient() {
        return this.gradient;
    }

    // True if a parent delays the pressed state of its children.
    @Override
    public boolean isInScrollingContainer() {
        ViewParent p = getParent();
        // Walks every ancestor ViewGroup; a single one that delays child pressed state is enough.
        while (p != null && p instanceof ViewGroup) {
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    // Jumps the progress drawable and the thumb to their current state.
    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (progressDrawable != null) {
            progressDrawable.jumpToCurrentState();
        }
        if (thumb != null) {
            thumb.jumpToCurrentState();
        }
    }

    /**
     * Applies updates queued while the view was detached, then marks it attached so queueProgress
     * starts posting FlushRunnable.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            for (int i = 0, count = pendingProgressUpdates.size(); i < count; i++) {
                WTSeekBar.PendingUpdate update = pendingProgressUpdates.get(i);
                applyProgressLevel(update.progress, update.secondaryProgress, update.fromUser, true);
                update.recycle();
            }
            pendingProgressUpdates.clear();
        }
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (flushRunnable != null) {
            removeCallbacks(flushRunnable);
            flushScheduled = false;
        }
        if (flushRunnable != null && flushScheduled) {
            removeCallbacks(flushRunnable);
        }
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In RTL the start side holds drawableRight, so its width decides the track's start offset
        // here.
        Drawable leftDrawable = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? drawableRight : drawableLeft;
        int iconWidth = 0;
        if (icon != null) {
            iconWidth = bigIconSize + iconInterval;
        } else if (leftDrawable != null) {
            iconWidth = smallIconSize + iconInterval;
        }
        if (progressDrawable != null) {
            canvas.save();
            canvas.translate(getPaddingLeft() + iconWidth, getPaddingTop());
            float moveX = progressDrawable.getIntrinsicWidth() / 2.0f;
            canvas.scale(getTrackXAnimValue(), getTrackYAnimValue(), moveX, getHeight() / 2.0f);
            progressDrawable.draw(canvas);
            canvas.restore();
        }

        if (thumb != null) {
            canvas.save();
            canvas.translate(getPaddingLeft() - thumbOffset + iconWidth, getPaddingTop());
            float moveX = thumb.getBounds().right - thumb.getIntrinsicWidth() / 2.0f;
            canvas.scale(getThumbXAnimValue(), getThumbXAnimValue(), moveX, getHeight() / 2.0f);
            thumb.draw(canvas);
            canvas.restore();
        }
        // Only VISIBLE draws the bubble; INVISIBLE keeps its layout but shows nothing.
        if (this.slideBallVisibility == View.VISIBLE) {
            canvas.save();
            // With a thumb, the bubble uses the thumb's translation, because layoutSlideBall
            // centres it on the thumb's bounds.
            canvas.translate((thumb != null ? getPaddingLeft() - thumbOffset : getPaddingLeft()) + iconWidth, getPaddingTop());
            if (slideBallDrawable != null) {
                slideBallDrawable.draw(canvas);
            }
            if (slideBallText != null) {
                canvas.drawText(slideBallText, textX, textY - textBottomOffset, textPaint);
            }
            canvas.restore();
        }
        // The big icon and drawableLeft share the start slot, with the big icon drawn when both
        // are set; in RTL that slot is at the right edge.
        if (icon != null) {
            canvas.save();
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.translate(getWidth() - getPaddingRight() - bigIconSize, getPaddingTop());
            } else {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            }
            icon.draw(canvas);
            canvas.restore();
        } else if (drawableLeft != null) {
            canvas.save();
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.translate(getWidth() - getPaddingRight() - smallIconSize, getPaddingTop());
            } else {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            }
            drawableLeft.draw(canvas);
            canvas.restore();
        }

        if (drawableRight != null) {
            canvas.save();
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            } else {
                canvas.translate(getWidth() - getPaddingRight() - smallIconSize, getPaddingTop());
            }
            drawableRight.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            int progress = getProgress();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    setProgressInternal(progress - keyProgressIncrement, true);
                    onKeyStepped();
                    return true;
                case KeyEvent.KEYCODE_MINUS:
                    setProgressInternal(progress - keyProgressIncrement, true);
                    onKeyStepped();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    setProgressInternal(progress + keyProgressIncrement, true);
                    onKeyStepped();
                    return true;
                case KeyEvent.KEYCODE_EQUALS:
                    setProgressInternal(progress + keyProgressIncrement, true);
                    onKeyStepped();
                    return true;
                case KeyEvent.KEYCODE_PLUS:
                    setProgressInternal(progress + keyProgressIncrement, true);
                    onKeyStepped();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getCurrentDrawable();
        Drawable thumb = this.thumb;

        int dw = 0;
        int dh = 0;
        int thumbHeight = thumb == null ? 0 : thumb.getIntrinsicHeight();

        //init icon  size
        int bigIconHeight = icon == null ? 0 : bigIconSize;
        int smallIconHeight = (drawableLeft == null && drawableRight == null) ? 0 : smallIconSize;
        int bigIconWidth = 0;
        if (icon != null) {
            bigIconWidth = bigIconSize + iconInterval;
        } else if (drawableLeft != null) {
            bigIconWidth = smallIconSize + iconInterval;
        }
        int smallIconWidth = drawableRight == null ? 0 : smallIconSize + iconInterval;

        if (d != null) {
            dw = Math.max(minWidth, Math.min(maxWidth, d.getIntrinsicWidth()));
            dh = Math.max(minHeight, Math.min(maxHeight, d.getIntrinsicHeight()));
            // The thumb height only counts when there is a progress drawable, since it is compared
            // inside this block.
            dh = Math.max(thumbHeight, dh);
        }

        dh = Math.max(smallIconHeight, dh);
        dh = Math.max(bigIconHeight, dh);
        dw += bigIconWidth;
        dw += smallIconWidth;

        updateDrawableStates();

        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSizeAndState(dw, widthMeasureSpec, 0), resolveSizeAndState(dh, heightMeasureSpec, 0));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        WTSeekBar.SeekBarSavedState ss = (WTSeekBar.SeekBarSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setProgress(ss.progress);
        setSecondaryProgress(ss.secondaryProgress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        WTSeekBar.SeekBarSavedState ss = new WTSeekBar.SeekBarSavedState(superState);
        ss.progress = getProgress();
        ss.secondaryProgress = getSecondaryProgress();
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutDrawables(w, h);
    }

    //    Handles touch events that alter progress level.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled && isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    iconPressed = false;
                    longClickFired = false;
                    pressedIcon = hitTestIcon(event);
                    if (pressedIcon != IconType.NONE) {
                        iconPressed = true;
                        if (iconTouchListener != null) {
                            iconTouchListener.onTouchDown(this, pressedIcon);
                        }
                        // Long press fires after the system timeout unless up, cancel or a
                        // move-out removes it first.
                        postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (iconPressed && pressedIcon != IconType.NONE) {
                        if (iconTouchListener != null) {
                            iconTouchListener.onTouchUp(this, pressedIcon);
                            // onClick is skipped when the long press reported handled, so a long
                            // press does not also step once.
                            if (!longClickFired) {
                                iconTouchListener.onClick(this, pressedIcon);
                            }
                            pressedIcon = IconType.NONE;
                        }
                        removeCallbacks(longPressRunnable);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (iconPressed && pressedIcon != IconType.NONE) {
                        // Leaving the widened icon area cancels the press, but iconPressed stays
                        // set, so the rest of the gesture is still consumed without seeking.
                        if (iconHitRect.isEmpty() || !iconHitRect.contains((int) event.getX(), (int) event.getY())) {
                            if (iconTouchListener != null) {
                                iconTouchListener.onTouchCancel(this, pressedIcon);
                            }
                            pressedIcon = IconType.NONE;
                            removeCallbacks(longPressRunnable);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (iconPressed && pressedIcon != IconType.NONE) {
                        if (iconTouchListener != null) {
                            iconTouchListener.onTouchCancel(this, pressedIcon);
                        }
                        pressedIcon = IconType.NONE;
                        removeCallbacks(longPressRunnable);
                    }
                    break;
            }
            if (iconPressed) {
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press animation starts on every non-icon down, even in a scrolling
                    // container before tracking begins.
                    startTouchAnimator(true);
                    if (isInScrollingContainer()) {
                        touchDownX = event.getX();
                    } else {
                        setPressed(true);
                        if (thumb != null) {
                            invalidate(thumb.getBounds());
                        }
                        notifyStartTracking();
                        setProgressFromTouch(event);
                        requestParentNoIntercept();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once tracking, each move updates the progress; before that, the touchSlop
                    // test below decides whether this is a drag.
                    if (tracking) {
                        setProgressFromTouch(event);
                    } else {
                        final float x = event.getX();
                        if (Math.abs(x - touchDownX) > touchSlop) {
                            setPressed(true);
                            if (thumb != null) {
                                invalidate(thumb.getBounds());
                            }
                            notifyStartTracking();
                            setProgressFromTouch(event);
                            requestParentNoIntercept();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    startTouchAnimator(false);
                    if (tracking) {
                        setProgressFromTouch(event);
                        notifyStopTracking();
                        setPressed(false);
                    } else {
                        // Reached after a tap in a scrolling container; it reports a full start,
                        // set and stop so listeners see a complete gesture.
                        notifyStartTracking();
                        setProgressFromTouch(event);
                        notifyStopTracking();
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    startTouchAnimator(false);
                    if (tracking) {
                        notifyStopTracking();
                        setPressed(false);
                    }
                    invalidate();
                    break;
            }
            // An enabled view keeps the whole gesture by returning true for every action.
            return true;
        }
        return false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void postInvalidate() {
        // Skipped while inflating, so setMin and setMax calls in the constructor do not post
        // redraws.
        if (!inflating) {
            super.postInvalidate();
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    //    Sets the current time.
    public synchronized void setCurrentTime(int time) {
        time = Math.max(0, Math.min(timeTotal, time));
        float scale = time / (float) timeTotal;
        setProgress(this.min + Math.round((this.max - this.min) * scale));
    }

    //Sets the drawable drawn to the left of the progress bar.
    public void setDrawableLeft(int resId) {
        setDrawableLeft(getResources().getDrawable(resId));
    }

    /**
     * Only a change between null and non-null alters the track's start offset, so only that case
     * needs relayout; swapping one drawable for another just redraws.
     */
    public void setDrawableLeft(Drawable img) {
        if ((drawableLeft != null && img == null)
                || (drawableLeft == null && img != null)) {
            drawableLeft = img;
            relayout();
        } else {
            drawableLeft = img;
            invalidate();
        }
    }

    public void setDrawableRight(int resId) {
        setDrawableRight(getResources().getDrawable(resId));
    }

    //  Sets the drawable drawn on the right side of the progress bar
    public void setDrawableRight(Drawable img) {
        if ((drawableRight != null && img == null)
                || (drawableRight == null && img != null)) {
            drawableRight = img;
            relayout();
        } else {
            drawableRight = img;
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Relayout re-measures, and onMeasure refreshes drawable states, so the disabled fade
        // shows.
        relayout();
    }

    public void setIcon(int resId) {
        // Records the id so a later applyTheme reloads this icon.
        iconRes = resId;
        setIcon(getResources().getDrawable(resId));
    }

    public void setIcon(Drawable img) {
        if ((icon != null && img == null)
                || (icon == null && img != null)) {
            icon = img;
            relayout();
        } else {
            icon = img;
            invalidate();
        }
    }

    public void setKeyProgressIncrement(int increment) {
        // Negative steps are made positive, so -5 becomes 5; zero stays zero until setMin or
        // setMax replaces it.
        this.keyProgressIncrement = increment < 0 ? -increment : increment;
    }

    /**
     * Raises max to min once min is set. When both are known and max changes, the progress is
     * clamped and re-queued with fromUser false. The key step is reset when the range needs over
     * 20 steps: range 1000 with step 1 becomes round(1000 / 20) = 50. A zero step is checked
     * first, so the division never sees zero.
     */
    public synchronized void setMax(int max) {
        if (minSet && max < min) {
            max = min;
        }
        maxSet = true;
        if (minSet && max != this.max) {
            this.max = max;
            postInvalidate();

            if (progress > max) {
                progress = max;
            }
            queueProgress(android.R.id.progress, progress, false);
        } else {
            this.max = max;
        }
        final int range = getMax() - getMin();
        if (keyProgressIncrement == 0 || range / keyProgressIncrement > 20) {
            setKeyProgressIncrement(Math.max(1, Math.round((float) range / 20)));
        }
    }

    /**
     * Caps the track height in layoutDrawables and onMeasure.
     */
    public void setMaxHeight(int height) {
        maxHeight = height;
        requestLayout();
        invalidate();
    }

    /**
     * Mirror of setMax: min is lowered to max once max is set, a raised min pulls the progress up,
     * and the key step is recomputed the same way.
     */
    public synchronized void setMin(int min) {
        if (maxSet && min > max) {
            min = max;
        }
        minSet = true;
        if (maxSet && min != this.min) {
            this.min = min;
            postInvalidate();

            if (progress < min) {
                progress = min;
            }
            queueProgress(android.R.id.progress, progress, false);
        } else {
            this.min = min;
        }
        final int range = getMax() - getMin();
        if (keyProgressIncrement == 0 || range / keyProgressIncrement > 20) {
            setKeyProgressIncrement(Math.max(1, Math.round((float) range / 20)));
        }
    }

    /**
     * Floor for the track height in layoutDrawables and onMeasure.
     */
    public void setMinHeight(int height) {
        minHeight = height;
        requestLayout();
        invalidate();
    }

    public void setOnIconClickListener(OnIconClickListener l) {
        onIconClickListener = l;
    }

    public void setOnIconTouchListener(OnWTSeekBarIconClickListener l) {
        iconTouchListener = l;
    }

    public void setOnInternalSeekBarChangeListener(OnInternalSeekBarChangeListener l) {
        internalChangeListener = l;
    }

    //Register a callback to be invoked when the progress level changes
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    /**
     * Programmatic entry point: clamped, skipped when unchanged, and reported with fromUser false.
     */
    public synchronized void setProgress(int p) {
        setProgressInternal(p, false);
    }

    /**
     * Swaps the track drawable and takes over its callbacks, raising maxHeight to the drawable's
     * minimum height when needed. For a LayerDrawable it finds the progress and background layers
     * used by gradient mode, falling back to the whole drawable as background. A new drawable gets
     * bounds, state and both levels at once, without notifying listeners.
     */
    public void setProgressDrawable(Drawable d) {
        boolean needUpdate;
        if (d != progressDrawable) {
            if (progressDrawable != null) {
                progressDrawable.setCallback(null);
            }
            needUpdate = true;
        } else {
            needUpdate = false;
        }
        if (d != null) {
            d.setCallback(this);
            final int drawableHeight = d.getMinimumHeight();
            if (maxHeight < drawableHeight) {
                maxHeight = drawableHeight;
                requestLayout();
            }
        }
        progressDrawable = d;

        //If progressDrawable type is LayerDrawable ,find the progress drawable to fill the gradient progress bar
        if (progressDrawable instanceof LayerDrawable) {
            progressLayer = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress);
            backgroundLayer = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.background);
            if (backgroundLayer == null) {
                backgroundLayer = progressDrawable;
            }
        }
        postInvalidate();
        if (needUpdate) {
            layoutDrawables(getWidth(), getHeight());
            updateDrawableStates();
            synchronized (this) {
                applyProgressLevel(android.R.id.progress, progress, false, false);
                applyProgressLevel(android.R.id.secondaryProgress, secondaryProgress, false, false);
            }
        }
    }

    /**
     * Converts bitmap layers to shader shapes before installing. Inside a LayerDrawable the
     * progress layers are still clipped, because their tile flag comes from the layer id.
     */
    public void setProgressDrawableTiled(Drawable d) {
        if (d != null) {
            d = toShaderDrawable(d, false);
        }
        setProgressDrawable(d);
    }

    /**
     * Clamped like the primary progress, but it only sets the secondary layer's level and calls no
     * listener.
     */
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        secondaryProgress = Math.min(max, Math.max(min, secondaryProgress));
        if (secondaryProgress == this.secondaryProgress) {
            return;
        }
        this.secondaryProgress = secondaryProgress;
        queueProgress(android.R.id.secondaryProgress, this.secondaryProgress, false);
    }

    //Sets the space between slideBall and progress,unit is pixel
    public void setSlideBallBottomMargin(int pixel) {
        // Takes effect at the next full layout, since the vertical position of the bubble is only
        // computed there.
        slideBallSpacing = pixel;
    }

    //Sets the drawable of the slide ball
    public void setSlideBallDrawable(Drawable drawable) {
        // Bounds for a new bubble are set the next time layoutSlideBall runs.
        slideBallDrawable = drawable;
    }

    /**
     * Ignores values other than VISIBLE, INVISIBLE and GONE, and ignores no-op calls. A change to
     * or from GONE needs relayout because bubble bounds are only computed when it is not GONE;
     * showing the bubble also refreshes its text.
     */
    public void setSlideBallVisible(int visible) {
        Log.d(TAG, "setSlideBallVisible mSlideBallVisible is " + slideBallVisibility + " visible is " + visible);
        if (visible != View.VISIBLE && visible != View.INVISIBLE && visible != View.GONE) {
            return;
        }
        if (this.slideBallVisibility == visible) {
            return;
        }
        if (slideBallVisibility == View.GONE || visible == View.GONE) {
            slideBallVisibility = visible;
            relayout();
        } else {
            slideBallVisibility = visible;
            invalidate();
        }
        if (slideBallVisibility == View.VISIBLE) {
            updateSlideBallText();
        }
    }

    public synchronized void setTextAdapter(TextAdapter adapter) {
        this.textAdapter = adapter;
    }

    public void setTextBottomOffset(int textBottomOffset) {
        this.textBottomOffset = textBottomOffset;
    }

    public void setTextColor(int textColor) {
        try {
            textPaint.setColor(textColor);
        } catch (Exception exception) {
            Log.d(TAG, "setTextColor failed  textColor is 0x" + Integer.toHexString(textColor));
            exception.printStackTrace();
        }
    }

    public void setTextSize(float size) {
        // Negative sizes are logged and ignored; zero is accepted.
        if (size < 0) {
            Log.e(TAG, "The size of the text must be greater than 0.");
            return;
        }
        textPaint.setTextSize(size);
    }

    public synchronized void setTextType(TextType textType) {
        this.textType = textType;
    }

    /**
     * Installs a thumb and makes it use this view's callbacks. A first thumb may set thumbOffset
     * to half its width. Removing the thumb also removes a ripple background, whose hotspot
     * followed it. The padding step gives each side that has no icon at least thumbOffset, so
     * padding 10 with a 40 px thumb becomes 20 and the thumb can overhang the track ends.
     */
    public void setThumb(Drawable thumb) {
        boolean needUpdate;
        if (this.thumb != null && thumb != this.thumb) {
            this.thumb.setCallback(null);
            needUpdate = true;
        } else {
            needUpdate = false;
        }
        if (thumb != null) {
            thumb.setCallback(this);
            if (thumbOffset < 0) {
                thumbOffset = thumb.getIntrinsicWidth() / 2;
            }
            // A size change of the replaced thumb needs a new measure, because thumb height feeds
            // onMeasure.
            if (needUpdate && (thumb.getIntrinsicWidth() != this.thumb.getIntrinsicWidth()
                    || thumb.getIntrinsicHeight() != this.thumb.getIntrinsicHeight())) {
                requestLayout();
            }
            this.thumb = thumb.getConstantState().newDrawable();
        } else {
            this.thumb = null;
            if (Build.VERSION.SDK_INT >= 21 && getBackground() instanceof RippleDrawable) {
                setBackground(null);
            }
        }
        invalidate();
        if (needUpdate) {
            layoutDrawables(getWidth(), getHeight());
            if (thumb != null && thumb.isStateful()) {
                thumb.setState(getDrawableState());
            }
        }
        int drawableLeftSpace = (icon == null && drawableLeft == null) ? Math.max(getPaddingLeft(), thumbOffset) : getPaddingLeft();
        int drawableRightSpace = drawableRight == null ? Math.max(getPaddingRight(), thumbOffset) : getPaddingRight();
        setPadding(drawableLeftSpace, getPaddingTop(), drawableRightSpace, getPaddingBottom());
    }

    /**
     * Changing the offset alters both the thumb travel and the draw shift, but bounds follow only
     * at the next layout.
     */
    public void setThumbOffset(int thumbOffset) {
        this.thumbOffset = thumbOffset;
        invalidate();
    }

    public void setThumbXAnimValue(float x) {
        thumbXScale = x;
    }

    public void setThumbYAnimValue(float y) {
        thumbYScale = y;
    }

    /**
     * Setting a total also switches the bubble to time text.
     */
    public synchronized void setTimeTotal(int timeTotal) {
        this.timeTotal = timeTotal;
        textType = TextType.TIME;
    }

    public void setTrackXAnimValue(float x) {
        trackXScale = x;
    }

    public void setTrackYAnimValue(float y) {
        trackYScale = y;
    }

    @Override
    public void setVisibility(int visibility) {
        // Forwards only real changes to the superclass.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    /**
     * Cancels the running animation and restarts it from the current scales, so a quick release
     * reverses smoothly from wherever the press left off. Track height and thumb grow to 1.2 on
     * press and return to 1 on release; track width always goes to 1.
     */
    public void startTouchAnimator(boolean start) {
        if (!animationEnabled) {
            return;
        }
        ensureTouchAnimator();
        touchAnimator.cancel();
        PropertyValuesHolder[] holders = touchAnimator.getValues();
        for (PropertyValuesHolder holder : holders) {
            switch (holder.getPropertyName()) {
                case "trackXAnimValue":
                    holder.setFloatValues(trackXScale, 1f
                    );
                    break;
                case "trackYAnimValue":
                    holder.setFloatValues(trackYScale,
                            start ? 1.2f : 1f
                    );
                    break;
                case "thumbXAnimValue":
                    holder.setFloatValues(thumbXScale,
                            start ? 1.2f : 1f
                    );
                    break;
                case "thumbYAnimValue":
                    holder.setFloatValues(thumbYScale,
                            start ? 1.2f : 1f
                    );
                    break;
            }
        }
        touchAnimator.start();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == progressDrawable || who == thumb
                || super.verifyDrawable(who);
    }


    /**
     * onProgressChanged comes from onProgressUpdated for primary progress only. The tracking calls
     * come only from onTouchEvent, so key presses and icon steps change progress without start or
     * stop calls.
     */
    public interface OnSeekBarChangeListener {
        //Notification that the progress level has changed. Clients can use the fromUser parameter to distinguish user-initiated changes from those that occurred programmatically.
        void onProgressChanged(WTFloatSeekBar seekBar, int progress, boolean fromUser);


        //Notification that the user has started a touch gesture. Clients may want to use this to disable advancing the seekbar.
        void onStartTrackingTouch(WTFloatSeekBar seekBar);

        //Notification that the user has finished a touch gesture. Clients may want to use this to re-enable advancing the seekbar.
        void onStopTrackingTouch(WTFloatSeekBar seekBar);
    }

    public interface TextAdapter {
        /**
         * A null or empty result makes updateSlideBallText fall back to the text chosen by
         * TextType.
         */
        String generateText(int progress, float scale);
    }

    public interface OnIconClickListener {
        void onIconClick(WTFloatSeekBar wtSeekBar);
    }

    /**
     * The listener interface for receiving on WTSeekbar Icon click events. The class that is interested in processing a
     * on WTSeekbar Icon click event implements this interface, and the object created with
     * that class is registered with a component using the component's setOnIconTouchListener method. When
     * the WTSeekbar Icon click event occurs, that object's appropriate method is invoked.
     */
    public interface OnWTSeekBarIconClickListener {
        void onClick(WTFloatSeekBar seekBar, IconType iconType);

        /**
         * Returning true sets longClickFired, which stops onClick at ACTION_UP.
         */
        boolean onLongClick(WTFloatSeekBar seekBar, IconType iconType);

        /**
         * Called when the gesture is cancelled or the finger leaves the widened icon area.
         */
        void onTouchCancel(WTFloatSeekBar seekBar, IconType iconType);

        void onTouchDown(WTFloatSeekBar seekBar, IconType iconType);

        /**
         * Called when the touch on an icon ends; onClick follows unless a long click was handled.
         *
         * @param seekBar  The WTSeekbar in which Icon is.
         * @param iconType The type of the touched icon.
         */
        void onTouchUp(WTFloatSeekBar seekBar, IconType iconType);
    }

    /**
     * A callback that notifies clients when the progress level has been changed. This includes changes that were initiated
     * by the user through a touch gesture or key as well as changes that were initiated programmatically.
     */
    protected interface OnInternalSeekBarChangeListener {
        void onProgressChanged(WTFloatSeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * Steps the progress by one on a click on the small left or right icon, with a click sound. A
     * long press repeats the step every 200 ms until touch up or cancel. Steps always act on the
     * enclosing seek bar and, through incrementProgressBy, report fromUser false.
     */
    public class OnWTSeekBarIconClickListenerDefault extends OnWTSeekBarIconClickListenerAdapter {
        private static final int LONG_CLICK_INTERVAL = 200;
        private Handler handler;
        private RepeatRunnable repeater;
        private int repeatDirection;

        public OnWTSeekBarIconClickListenerDefault() {
            // Repeats run on the main looper, so progress is changed on the UI thread and applied
            // at once.
            handler = new Handler(Looper.getMainLooper());
            repeater = new RepeatRunnable();
        }

        @Override
        public void onClick(WTFloatSeekBar seekBar, IconType iconType) {
            if (iconType == IconType.LEFT_SMALL) {
                WTFloatSeekBar.this.playSoundEffect(SoundEffectConstants.CLICK);
                seekBar.incrementProgressBy(-1);
            }
            if (iconType == IconType.RIGHT_SMALL) {
                WTFloatSeekBar.this.playSoundEffect(SoundEffectConstants.CLICK);
                seekBar.incrementProgressBy(1);
            }
        }

        @Override
        public boolean onLongClick(WTFloatSeekBar seekBar, IconType iconType) {
            if (iconType == IconType.LEFT_SMALL) {
                repeatDirection = -1;
                handler.post(repeater);
            }
            if (iconType == IconType.RIGHT_SMALL) {
                repeatDirection = 1;
                handler.post(repeater);
            }
            // Reports handled for every icon type, so onClick is always skipped after a long
            // press.
            return true;
        }

        @Override
        public void onTouchCancel(WTFloatSeekBar seekBar, IconType iconType) {
            // A zero direction makes a repeat that is already running step by 0 and stop
            // reposting.
            repeatDirection = 0;
            handler.removeCallbacks(repeater);
        }

        @Override
        public void onTouchUp(WTFloatSeekBar seekBar, IconType iconType) {
            repeatDirection = 0;
            handler.removeCallbacks(repeater);
        }

        private class RepeatRunnable implements Runnable {
            /**
             * Steps once and reposts itself while the direction is non-zero; an exception is
             * printed rather than thrown, so the loop ends quietly.
             */
            @Override
            public void run() {
                try {
                    incrementProgressBy(repeatDirection);
                    if (repeatDirection != 0) {
                        handler.postDelayed(this, LONG_CLICK_INTERVAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public enum TextType {
        INTEGER, TIME
    }

    public enum IconType {
        LEFT_BIG, LEFT_SMALL, RIGHT_BIG, RIGHT_SMALL, NONE
    }

    // Applies progress updates queued from other threads on the UI thread.
    private class FlushRunnable implements Runnable {
        /**
         * Holds the view's lock while draining, so queueProgress cannot add entries mid-loop;
         * flushScheduled is cleared so the next off-thread update posts again.
         */
        @Override
        public void run() {
            synchronized (WTFloatSeekBar.this) {
                final int count = pendingProgressUpdates.size();
                for (int i = 0; i < count; i++) {
                    WTSeekBar.PendingUpdate update = pendingProgressUpdates.get(i);
                    applyProgressLevel(update.progress, update.secondaryProgress, update.fromUser, true);
                    update.recycle();
                }
                pendingProgressUpdates.clear();
                flushScheduled = false;
            }
        }
    }

    /**
     * Fires only if the press is still on an icon, because a move-out or cancel resets pressedIcon
     * to NONE before the delay ends.
     */
    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            if (pressedIcon != IconType.NONE && iconTouchListener != null) {
                boolean handled = iconTouchListener.onLongClick(WTFloatSeekBar.this, pressedIcon);
                if (handled) {
                    longClickFired = true;
                }
            }
        }
    }

    /**
     * Empty defaults for extending only the calls needed; onLongClick returns true, which
     * suppresses onClick after a long press.
     */
    public static class OnWTSeekBarIconClickListenerAdapter implements OnWTSeekBarIconClickListener {

        @Override
        public void onClick(WTFloatSeekBar seekBar, IconType iconType) {
        }

        @Override
        public boolean onLongClick(WTFloatSeekBar seekBar, IconType iconType) {
            return true;
        }

        @Override
        public void onTouchCancel(WTFloatSeekBar seekBar, IconType iconType) {

        }

        @Override
        public void onTouchDown(WTFloatSeekBar seekBar, IconType iconType) {

        }

        @Override
        public void onTouchUp(WTFloatSeekBar seekBar, IconType iconType) {

        }
    }
}
