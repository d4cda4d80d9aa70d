/*
 * Draws a progress indicator as a horizontal bar (one strip or equal segments) or a circular ring,
 * filled by where progress lies between min and max, or animated when indeterminate. The
 * constructors call loadAttributes, which sets defaults, reads the style and attributes, and
 * finally runs applyTheme to resolve drawables and colors from their resource IDs. onSizeChanged
 * builds the geometry through updateSegmentBounds and updateBounds. refreshProgress turns the
 * current fraction into a clip width, a three-step level and drawable levels or paint colors, and
 * onDraw picks drawBar or drawProgress by shape. A repeating 0-to-1 ValueAnimator feeds
 * indeterminateFraction and is started and stopped by attach, visibility and setIndeterminate.
 */
package wtcl.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.MathUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTProgressBarInterface;
import wtcl.lib.drawable.WTCircleDrawable;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.GridUtil;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetUtils;

/**
 * WTProgressBar class
 */
public class WTProgressBar extends View implements WTProgressBarInterface, IThemeSupport {
    /**
     * enum for progress bar style
     */
    public enum WTProgressBarStyle {
        /*horizontal progress bar*/
        STYLE_PROGRESS_HORIZONTAL(0, R.style.WtProgressBar_ProgressHorizontal),
        /*circular progress bar*/
        STYLE_PROGRESS_CIRCULAR(0, R.style.WtProgressBar_ProgressCircular),
        /*horizontal level bar continuous*/
        STYLE_LEVEL_HORIZONTAL_CONTINUOUS(0, R.style.WtProgressBar_LevelHorizontalContinuous),
        /*horizontal level bar discrete*/
        STYLE_LEVEL_HORIZONTAL_DISCRETE(0, R.style.WtProgressBar_LevelHorizontalDiscrete),
        /*circular level bar*/
        STYLE_LEVEL_CIRCULAR(0, R.style.WtProgressBar_LevelCircular),
        /*style is null, the default when no style is given*/
        STYLE_NULL(0, 0);
        /**
         * Passed as defStyleAttr and defStyleRes to obtainStyledAttributes in loadAttributes.
         * Every attrId is 0, so only the style resource supplies defaults, and STYLE_NULL supplies
         * none. The declaration order matters, because loadAttributes picks a constant by its
         * ordinal and falls back to the last one.
         */
        private int attrId, styleId;

        /**
         * construct one WTProgressBarStyle based on attrId and styleId
         * @param attr
         * @param style
         */
        WTProgressBarStyle(int attr, int style) {
            attrId = attr;
            styleId = style;
        }

        public int getAttrId() {
            return attrId;
        }

        public int getStyleId() {
            return styleId;
        }
    }

    /*level is normal*/
    public static final int LEVEL_NORMAL = 0;
    /*level is warning */
    public static final int LEVEL_WARNING = 1;
    /*level is critical*/
    public static final int LEVEL_CRITICAL = 2;
    /**
     * the shape type of the bar
     */
    public static final int SHAPE_HORIZONTAL = 0;
    public static final int SHAPE_CIRCULAR = 1;
    private static final String LOG_TAG = "WTProgressBar";
    /**
     * Alpha applied to the whole view while it is disabled, both at load time and in setEnabled.
     */
    private static final float DISABLED_ALPHA = 0.3f;
    /**
     * the shape of the bar determine how to draw the bar
     */
    private int shape = SHAPE_HORIZONTAL;
    /**
     * setProgress keeps progress inside [min, max], and getScale maps it to a fraction of the
     * range.
     */
    private float min, max, progress;
    private float progressOffset;
    /**
     * Raw flag; isIndeterminate additionally treats a horizontal segmented bar as determinate.
     */
    private boolean indeterminate;
    private boolean gradient;
    /**
     * Animated fraction in [0, 1]. The animator listener writes it; drawProgress uses it as a
     * rotation and drawBar uses it as a sweeping clip.
     */
    private float indeterminateFraction;
    private ValueAnimator animator;
    /**
     * Milliseconds per animation cycle; startAnimation substitutes 1800 when this is zero or
     * negative.
     */
    private int indeterminateDuration;
    private Interpolator interpolator;
    /**
     * Resource IDs here and for the progress drawable use -1 for none; applyTheme resolves them
     * through WTThemeManager.
     */
    private int indeterminateDrawableId;
    private Drawable indeterminateDrawable;
    private int progressDrawableId;
    private Drawable progressDrawable;
    /**
     * Ring stroke for the background and normally for the progress arc. progressStrokeWidth
     * replaces it for the arc only under the R30 flavor with gradient on.
     */
    private int strokeWidth;
    private int progressStrokeWidth;
    /**
     * Bounds inset by half the progress stroke, so the stroked ring stays inside the drawable box.
     */
    private RectF arcBounds;
    /**
     * Clamps used by onMeasure, and for the bar height in updateBounds.
     */
    private int minWidth, maxWidth, minHeight, maxHeight;
    private int level;
    /**
     * backgroundDrawable and progressLayer come from the layers of progressDrawable. image,
     * layerForeground and layerBackground come from the src drawable.
     */
    private Drawable backgroundDrawable;
    private Drawable progressLayer, layerForeground, image, layerBackground;
    /**
     * bounds is the whole bar box in padding-relative coordinates; clipBounds is the filled part
     * that progressLayer is drawn into.
     */
    private Rect bounds;
    private Rect clipBounds;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Paint subTextPaint;
    private Paint maskPaint;
    private int subTextInterval;
    private String textFormat;
    private boolean textProgressReversal;
    private String subText;
    private int textColorId;
    private int subTextColorId;
    private boolean attached;
    /**
     * Fractions of the range that separate the levels, e.g. with these defaults a scale of 0.5
     * gives LEVEL_WARNING.
     */
    private float warningThreshold = 0.333f;
    private float criticalThreshold = 0.666f;
    private int segmentNum;
    private int segmentInterval;
    private boolean soundEffects;
    /**
     * One rectangle per segment in padding-relative coordinates, rebuilt by updateSegmentBounds.
     */
    private ArrayList<Rect> segmentBounds;
    private int defaultTextSize;
    private int defaultSubTextSize;
    private int srcId;
    /**
     * Record whether setMin or setMax has run yet; each setter clamps against the other bound only
     * once the other has been set.
     */
    private boolean minSet, maxSet;
    /*the sweep gradient color in R30 project*/
    private int[] gradientColors;
    /*the sweep gradient position in R30 project*/
    private int gradientPositions[];
    /**
     * Gradient positions divided by 100, e.g. 25 becomes 0.25, as SweepGradient expects.
     */
    private float[] gradientPositionFractions;
    /**
     * When positive, onMeasure replaces the measured width with GridUtil's width for this many
     * grid columns.
     */
    private int gridNum;

    /**
     * construct one WTProgressBar class with just the Context
     * @param context
     */
    public WTProgressBar(Context context) {
        super(context);
        loadAttributes(null);
    }

    /**
     * construct one WTProgressBar class with the Context and AttributeSet instance
     * @param context
     * @param attrs
     */
    public WTProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    /**
     * construct one WTProgressBar class with the Context , AttributeSet instance and defstyle
     * @param context
     * @param attrs The attributes of the XML tag that is inflating the widget
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view.
     */
    public WTProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * get color from drawable
     * @param drawable
     * @return
     */
    private int getDrawableColor(Drawable drawable) {
        // Pulls a solid color from a shape's paint or a color drawable, or recurses into the
        // current child of a level list. Null and any other drawable type yield black.
        if (drawable == null) {
            SLog.e(LOG_TAG, "setColorFromDrawable drawable == null!! return black");
            return Color.BLACK;
        }
        if (drawable instanceof ShapeDrawable) {
            return ((ShapeDrawable) drawable).getPaint().getColor();
        } else if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        } else if (drawable instanceof LevelListDrawable) {
            return getDrawableColor(drawable.getCurrent());
        }
        SLog.d(LOG_TAG, "getColorFromDrawable drawable is not ColorDrawable or LevelListDrawable return black");
        return Color.BLACK;
    }

    /**
     * initialize the default variable for the WTProgressBar
     */
    private void initDefaults() {
        // Runs first in loadAttributes, so every attribute read below falls back to these values.
        min = 0;
        max = 100;
        progress = 0;
        progressOffset = 0;
        indeterminateDuration = 1800;
        subTextInterval = getResources().getDimensionPixelSize(R.dimen.wt_progress_bar_text_interval);
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.wt_progress_bar_circular_stroke_width);
        segmentInterval = getResources().getDimensionPixelSize(R.dimen.wt_progress_bar_segment_interval);
        defaultTextSize = getResources().getDimensionPixelSize(R.dimen.wt_progress_bar_text_size_default);
        defaultSubTextSize = getResources().getDimensionPixelSize(R.dimen.wt_progress_bar_sub_text_size_default);
        // Only the R30 flavor loads the separate progress stroke width and the gradient color and
        // position arrays, looked up by resource name.
        if (WTWidgetUtils.isFlavor("R30")) {
            progressStrokeWidth = getResources().getDimensionPixelSize(ResourceUtils.getDimenId(getContext(), "wt_progress_bar_circular_foreground_progress_stroke_width"));
            gradientColors = getContext().getResources().getIntArray(ResourceUtils.getArrayId(getContext(), "wt_progress_bar_circular_gradient_colors"));
            gradientPositions = getContext().getResources().getIntArray(ResourceUtils.getArrayId(getContext(), "wt_progress_bar_circular_gradient_position"));
        }
        minWidth = 5;
        maxWidth = 100;
        minHeight = 5;
        maxHeight = 50;
        // draw circular bar use this
        arcBounds = new RectF();
        // draw horizontal bar use this
        bounds = new Rect();
        clipBounds = new Rect();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
        progressPaint.setStrokeWidth(strokeWidth);
        if (WTWidgetUtils.isFlavor("R30") && gradientPositions != null) {
            if (gradient) {
                progressPaint.setStrokeWidth(progressStrokeWidth);
            }
            // Converts the integer percent positions into the fractions used by the R30 sweep
            // gradient in drawProgress.
            gradientPositionFractions = new float[gradientPositions.length];
            if (gradientPositions.length > 0) {
                for (int i = 0; i < gradientPositions.length; i++) {
                    gradientPositionFractions[i] = ((float) gradientPositions[i]) / 100.0f;
                }
            }
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * update bounds(all knids of bounds) based on the width and height parameter
     * @param w
     * @param h
     */
    private void updateBounds(int w, int h) {
        // Content size inside the padding; every bound below is relative to the padding origin,
        // matching the translate done before drawing.
        int computedWidth = w - (getPaddingLeft() + getPaddingRight());
        int computedHeight = h - (getPaddingTop() + getPaddingBottom());
        if (indeterminateDrawable != null) {
            // Centers a square drawable of the shorter side, e.g. content 200x100 gives bounds
            // (50, 0, 150, 100).
            int minSize = Math.min(computedWidth, computedHeight);
            indeterminateDrawable.setBounds(computedWidth / 2 - minSize / 2, computedHeight / 2 - minSize / 2, computedWidth / 2 + minSize / 2, computedHeight / 2 + minSize / 2);
        }

        int drawableWidth = 0;
        int drawableHeight = 0;
        // The ring uses a centered square of the shorter side. A bar spans the full width, with
        // its intrinsic height clamped to [minHeight, maxHeight] and then to the content height;
        // with no drawable the height becomes minHeight.
        if (shape == SHAPE_CIRCULAR) {
            drawableWidth = Math.min(computedWidth, computedHeight);
            drawableHeight = drawableWidth;
        } else {
            if (progressDrawable != null) {
                drawableHeight = progressDrawable.getIntrinsicHeight();
            }
            drawableWidth = computedWidth;
            drawableHeight = Math.min(computedHeight, Math.min(maxHeight, Math.max(minHeight, drawableHeight)));
        }

        // Integer halving centers the box, so an odd width or height loses one pixel.
        int left = computedWidth / 2 - drawableWidth / 2;
        int top = computedHeight / 2 - drawableHeight / 2;
        int right = computedWidth / 2 + drawableWidth / 2;
        int bottom = computedHeight / 2 + drawableHeight / 2;
        if (progressDrawable != null) {
            progressDrawable.setBounds(left, top, right, bottom);
        }
        float strokeWidth = progressPaint.getStrokeWidth() / 2.0f;
        arcBounds.left = left + strokeWidth;
        arcBounds.top = top + strokeWidth;
        arcBounds.right = right - strokeWidth;
        arcBounds.bottom = bottom - strokeWidth;
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        clipBounds.left = left;
        clipBounds.top = top;
        clipBounds.right = right;
        clipBounds.bottom = bottom;
        // The clip width depends on bounds, so it is recomputed here for the new size.
        refreshProgress();
    }

    /**
     * update the bounds of every segment based on the count, width and height parameter
     * @param count
     * @param w
     * @param h
     */
    private void updateSegmentBounds(int count, int w, int h) {
        // Needs a positive count and a laid-out size; otherwise the old list is kept and only an
        // error is logged. Callers pass segmentNum as count.
        if (count > 0 && w > 0 && h > 0) {
            if (segmentBounds == null) {
                segmentBounds = new ArrayList<>();
            } else {
                segmentBounds.clear();
            }
            int computedWidth = w - getPaddingLeft() - getPaddingRight();
            int computedHeight = h - getPaddingTop() - getPaddingBottom();
            int drawableWidth = 0, drawableHeight = 0;
            if (progressDrawable != null) {
                drawableWidth = progressDrawable.getIntrinsicWidth();
            }
            if (progressDrawable != null) {
                drawableHeight = progressDrawable.getIntrinsicHeight();
            }
            float aspectRatio = 0;
            if (drawableWidth > 0 && drawableHeight > 0) {
                aspectRatio = (float) drawableWidth / (float) drawableHeight;
            }
            // Splits the width evenly after the gaps, e.g. width 300, 5 segments and interval 10
            // give (300 - 40) / 5 = 52, with lefts at 0, 62, 124 and so on.
            int drawableWidthPerSegment = (computedWidth - (segmentNum - 1) * segmentInterval) / segmentNum;
            int drawableHeightPerSegment;
            // Keeps the drawable's intrinsic aspect ratio, e.g. 20x10 gives ratio 2 and a 26 px
            // height for 52 px segments, capped by the content height. Without intrinsic sizes,
            // segments fill the height.
            if (aspectRatio > 0.0f) {
                drawableHeightPerSegment = (int) (drawableWidthPerSegment / aspectRatio);
                drawableHeightPerSegment = Math.min(drawableHeightPerSegment, computedHeight);
            } else {
                drawableHeightPerSegment = computedHeight;
            }
            int top = computedHeight / 2 - drawableHeightPerSegment / 2;
            int bottom = computedHeight / 2 + drawableHeightPerSegment / 2;
            for (int i = 0; i < count; i++) {
                int left = i * (drawableWidthPerSegment + segmentInterval);
                int right = left + drawableWidthPerSegment;
                Rect rect = new Rect(left, top, right, bottom);
                segmentBounds.add(rect);
            }
        } else {
            SLog.e(LOG_TAG, "updateSegmentBounds segmentSum is " + count + " w is " + w + " h is " + h);
        }
    }

    /**
     * draw the circular progress bar
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // A zero range has no fraction to show, so a determinate ring draws nothing at all.
        if (max == min && !isIndeterminate()) {
            return;
        }
        int computedWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int computedHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Sweep angle, e.g. progress 25 in 0..100 gives 90 degrees.
        float degree = 360.0f * getScale();
        if (!isIndeterminate()) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            float centerX = computedWidth / 2;
            float centerY = computedHeight / 2;
            // The full background ring is drawn first. The -90 rotation then moves angle 0 to the
            // top, so the progress arc starts at 12 o'clock and runs clockwise.
            canvas.drawArc(arcBounds, 0.0f, 360.0f, false, backgroundPaint);
            canvas.rotate(-90, centerX, centerY);
            if (gradient && getScale() <= 1.0f) {
                if (WTWidgetUtils.isFlavor("R30")) {
                    // The configured colors are used only with at least two colors and one
                    // position per color; otherwise the shader is left as it was.
                    if (gradientColors.length > 1 && gradientPositionFractions.length == gradientColors.length) {
                        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositionFractions);
                        progressPaint.setShader(sweepGradient);
                    }
                } else {
                    // Fades from a transparent copy of the progress color at the start to the full
                    // color at the current fraction, then fully transparent just past it. For
                    // example, a scale of 0.25 stops at 0, 0.25, 0.251 and 1.
                    int color = progressPaint.getColor();
                    int[] colors = new int[]{Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)), color, 0, 0};
                    float mScale = getScale();
                    SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, new float[]{0.0f, mScale, mScale + 0.001f, 1.0f});
                    progressPaint.setShader(sweepGradient);
                }
            } else {
                progressPaint.setShader(null);
            }
            canvas.drawArc(arcBounds, 0.0f, degree, false, progressPaint);
            canvas.restore();
            // Draws the src image after the ring, on top of it, with the same sweep angle.
            drawSrc(canvas, degree);
        } else {
            if (indeterminateDrawable != null) {
                canvas.save();
                canvas.translate(getPaddingLeft(), getPaddingTop());
                // Spins the indeterminate drawable about the content center, e.g. a fraction of
                // 0.5 turns it 180 degrees.
                canvas.rotate(indeterminateFraction * 360, computedWidth / 2, computedHeight / 2);
                indeterminateDrawable.draw(canvas);
                canvas.restore();
            }
        }
        if (!TextUtils.isEmpty(textFormat) && !isIndeterminate()) {
            String text = textFormat;
            try {
                // Formats a float, so the format needs a float conversion. With reversal, min 0,
                // max 100 and progress 30 show 70. On a format error the raw format string is
                // drawn.
                text = String.format(textFormat, textProgressReversal ? (max - (progress - min)) : progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            Rect tempRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), tempRect);
            // Centers the text horizontally, with the baseline half the text height below the
            // center, which centers it vertically.
            canvas.drawText(text, computedWidth / 2 - tempRect.width() / 2, computedHeight / 2 + tempRect.height() / 2, textPaint);
            canvas.restore();
        }
        if (!TextUtils.isEmpty(subText) && !isIndeterminate()) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            Rect subTextRect = new Rect();
            Rect textRect = new Rect();
            String text = "text";
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            subTextPaint.getTextBounds(subText, 0, subText.length(), subTextRect);
            // The sub text sits above the center by half the height of the sample string "text"
            // plus subTextInterval, so its place does not depend on the main text's content.
            canvas.drawText(subText, computedWidth / 2 - subTextRect.width() / 2, computedHeight / 2 - textRect.height() / 2 - subTextInterval, subTextPaint);
            canvas.restore();
        }
    }

    /**
     * draw the progress bar based on the parameter degree and src image
     * @param canvas
     * @param degree
     */
    private void drawSrc(Canvas canvas, float degree) {
        if (image == null) {
            SLog.d(LOG_TAG, "drawSrc mSrc is null, return");
            return;
        }
        int computedWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int computedHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        maskPaint.setXfermode(null);
        // Draws into an offscreen layer, so the CLEAR passes below erase only the image and not
        // the ring already drawn.
        int index = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // With a two-layer image, the background layer is drawn whole. The foreground layer, in
        // its own nested layer, has the pie wedge from the sweep end to 360 degrees cleared, e.g.
        // a 90 degree sweep clears 270 degrees and leaves a quarter.
        if (image instanceof LayerDrawable && layerForeground != null && layerBackground != null) {
            layerBackground.setBounds(0, 0, computedWidth, computedHeight);
            layerBackground.draw(canvas);
            int layerIndex = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
            layerForeground.setBounds(0, 0, computedWidth, computedHeight);
            layerForeground.draw(canvas);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.rotate(-90, computedWidth / 2, computedHeight / 2);
            canvas.drawArc(arcBounds, degree, 360 - degree, true, maskPaint);
            canvas.restoreToCount(layerIndex);
        } else {
            image.setBounds(0, 0, computedWidth, computedHeight);
            image.draw(canvas);
        }
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Path rectPath = new Path();
        rectPath.addRect(0, 0, computedWidth, computedHeight, Path.Direction.CW);
        Path circlePath = new Path();
        // The radius is the ring's centerline radius minus half the background stroke, i.e. the
        // ring's inner edge. XOR with the content rectangle leaves only the area outside that
        // circle to clear, so the image shows only inside the ring.
        circlePath.addCircle(computedWidth / 2, computedHeight / 2, (arcBounds.width() / 2) - (backgroundPaint.getStrokeWidth() / 2), Path.Direction.CW);
        circlePath.op(rectPath, Path.Op.XOR);
        canvas.drawPath(circlePath, maskPaint);
        canvas.restoreToCount(index);
    }

    /**
     * load the styleable parameters based the attr
     * @param attrs
     */
    private void loadAttributes(AttributeSet attrs) {
        initDefaults();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //obtain the style
        TypedArray _a = getContext().obtainStyledAttributes(attrs, R.styleable.WTProgressBar, 0, 0);
        // First pass reads only the style ordinal, without defaults. When the attribute is absent
        // the last constant, STYLE_NULL, is chosen; an ordinal outside the enum throws.
        WTProgressBarStyle _style = WTProgressBarStyle.values()[_a.getInteger(R.styleable.WTProgressBar_wtProgressBarStyle, WTProgressBarStyle.values().length - 1)];
        _a.recycle();
        //obtain the attributes
        _a = getContext().obtainStyledAttributes(attrs, R.styleable.WTProgressBar, _style.getAttrId(), _style.getStyleId());
        shape = _a.getInt(R.styleable.WTProgressBar_wtProgressBarShape, SHAPE_HORIZONTAL);
        gridNum = _a.getInteger(R.styleable.WTProgressBar_gridNum, -1);
        minWidth = _a.getDimensionPixelSize(R.styleable.WTProgressBar_android_minWidth, minWidth);
        maxWidth = _a.getDimensionPixelSize(R.styleable.WTProgressBar_android_maxWidth, maxWidth);
        minHeight = _a.getDimensionPixelSize(R.styleable.WTProgressBar_android_minHeight, minHeight);
        maxHeight = _a.getDimensionPixelSize(R.styleable.WTProgressBar_android_maxHeight, maxHeight);
        // Must precede the progress setters, because setProgress is ignored while indeterminate.
        // segmentNum is still unread here, so indeterminate wins at this point.
        setIndeterminate(_a.getBoolean(R.styleable.WTProgressBar_android_indeterminate, false));
        // setMin runs first so setMax can clamp against it. The android:max integer is read first
        // and the float wtMax overrides it when present; progress is read the same way.
        setMin(_a.getFloat(R.styleable.WTProgressBar_wtMin, min));
        setMax(_a.getInteger(R.styleable.WTProgressBar_android_max, (int) max));
        setMax(_a.getFloat(R.styleable.WTProgressBar_wtMax, max));
        //update the progress value
        setProgress(_a.getInt(R.styleable.WTProgressBar_android_progress, (int) progress));
        setProgress(_a.getFloat(R.styleable.WTProgressBar_progress, progress));
        // Only IDs are stored here; applyTheme at the end turns them into drawables.
        progressDrawableId = _a.getResourceId(R.styleable.WTProgressBar_android_progressDrawable, -1);
        indeterminateDuration = _a.getInteger(R.styleable.WTProgressBar_android_indeterminateDuration, indeterminateDuration);
        indeterminateDrawableId = _a.getResourceId(R.styleable.WTProgressBar_android_indeterminateDrawable, -1);
        segmentNum = _a.getInteger(R.styleable.WTProgressBar_segmentNum, -1);
        //text
        setText(_a.getString(R.styleable.WTProgressBar_android_text));
        textColorId = _a.getResourceId(R.styleable.WTProgressBar_android_textColor, -1);
        textPaint.setTextSize(_a.getDimensionPixelSize(R.styleable.WTProgressBar_android_textSize, defaultTextSize));
        //subText
        subText = _a.getString(R.styleable.WTProgressBar_subText);
        subTextColorId = _a.getResourceId(R.styleable.WTProgressBar_subTextColor, -1);
        subTextPaint.setTextSize(_a.getDimensionPixelSize(R.styleable.WTProgressBar_subTextSize, defaultSubTextSize));
        textProgressReversal = _a.getBoolean(R.styleable.WTProgressBar_textProgressReversal, false);
        strokeWidth = _a.getDimensionPixelSize(R.styleable.WTProgressBar_strokeWidth, strokeWidth);
        progressStrokeWidth = _a.getDimensionPixelSize(R.styleable.WTProgressBar_progressStrokeWidth, progressStrokeWidth);
        // Set before updatePaintStyle, which reads gradient to pick the arc stroke width.
        setGradient(_a.getBoolean(R.styleable.WTProgressBar_gradient, false));
        srcId = _a.getResourceId(R.styleable.WTProgressBar_android_src, -1);
        _a.recycle();
        setAlpha(isEnabled() ? 1f : DISABLED_ALPHA);
        updatePaintStyle();
        applyTheme();
    }

    /**
     * update the progress bounds parameters value based the progress value
     */
    private void refreshProgress() {
        // The determinate bar fills from the left, e.g. width 200 and scale 0.4 give an 80 px
        // clip.
        if (shape == SHAPE_HORIZONTAL && !isIndeterminate()) {
            clipBounds.left = bounds.left;
            clipBounds.right = (int) (bounds.left + bounds.width() * getScale());
        }
        int currLevel = getLevel();
        level = currLevel;
        // A level-list progress layer switches to the child for the current level, and its color
        // becomes the ring's progress paint color. Failures are only logged.
        if (progressLayer instanceof LevelListDrawable) {
            SLog.d(LOG_TAG, "refreshProgress currFrac is " + getScale() + " currLevel is " + currLevel);
            try {
                progressLayer.setLevel(currLevel);
                progressPaint.setColor(getDrawableColor(progressLayer));
            } catch (Exception e) {
                SLog.e(LOG_TAG, "updateProgressDrawableBasedLevel failed! currLevel is " + currLevel);
            }
        } else if (shape == SHAPE_HORIZONTAL && gradient) {
            int level = (int) (getScale() * 10000);
            int left = bounds.left;
            int targetWidth = bounds.width();
            clipBounds.right = left + targetWidth;
            if (progressLayer instanceof ClipDrawable) {
                progressLayer.setLevel(level);
            } else {
                progressLayer = new ClipDrawable(progressLayer, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                progressLayer.setLevel(level);
            }
        }
        // On a determinate ring, a level-list foreground of the src image also follows the level.
        if (shape == SHAPE_CIRCULAR && !isIndeterminate()) {
            if (layerForeground instanceof LevelListDrawable) {
                try {
                    layerForeground.setLevel(currLevel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * draw the progress bar
     * @param canvas
     */
    private void drawBar(Canvas canvas) {
        if (max == min && !isIndeterminate()) {
            return;
        }
        int segmentSum = segmentNum;
        canvas.save();
        // Segmented bar: all backgrounds are drawn, then the canvas is clipped to the filled
        // fraction of the content width. For example, 300 px at scale 0.5 clips at 150, cutting
        // through a segment. segmentBounds must already hold segmentNum rectangles.
        if (segmentSum > 0) {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (backgroundDrawable != null) {
                for (int i = 0; i < segmentNum; i++) {
                    backgroundDrawable.setBounds(segmentBounds.get(i));
                    backgroundDrawable.draw(canvas);
                }
            }
            canvas.clipRect(0, 0, (getWidth() - getPaddingLeft() - getPaddingRight()) * getScale(), getHeight());
            if (progressLayer != null) {
                for (int i = 0; i < segmentNum; i++) {
                    progressLayer.setBounds(segmentBounds.get(i));
                    progressLayer.draw(canvas);
                }
            }
            canvas.restore();
        } else {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (backgroundDrawable != null) {
                backgroundDrawable.setBounds(bounds);
                backgroundDrawable.draw(canvas);
            }
            if (!isIndeterminate()) {
                if (progressLayer != null) {
                    progressLayer.setBounds(clipBounds);
                    progressLayer.draw(canvas);
                }
            } else {
                int left = bounds.left;
                int w = bounds.width();
                // Three phases per cycle: the first third grows a strip to half the width, the
                // second slides that half-width window right, and the last shrinks it into the
                // right edge. For example, w = 200 at fraction 0.5 gives left 51 and right 151.
                if (indeterminateFraction < 0.33f) {
                    clipBounds.left = left;
                    clipBounds.right = (int) ((w / 2) * (indeterminateFraction / 0.33f));
                } else if (indeterminateFraction < 0.66f) {
                    clipBounds.left = left + (int) ((w / 2) * (indeterminateFraction - 0.33f) / 0.33f);
                    clipBounds.right = clipBounds.left + w / 2;
                } else {
                    clipBounds.left = left + (int) ((w / 2) + ((w / 2) * (indeterminateFraction - 0.66f) / 0.33f));
                    clipBounds.right = left + w;
                }
                // The horizontal edges are rewritten each frame, and bottom is restored from
                // bounds; top keeps its value from updateBounds.
                clipBounds.bottom = bounds.bottom;
                if (progressLayer != null) {
                    progressLayer.setBounds(clipBounds);
                    progressLayer.draw(canvas);
                }
            }
            canvas.restore();
        }
    }

    /**
     * update the layer of the drawable
     * @param drawable
     */
    private void updateLayers(Drawable drawable) {
        // Only a LayerDrawable is split, by the platform background and progress layer IDs. Either
        // may be null, which makes its ring color black. Any other drawable leaves the previous
        // layers in place.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background);
            progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress);

            backgroundPaint.setColor(getDrawableColor(backgroundDrawable));
            progressPaint.setColor(getDrawableColor(progressLayer));
        }
    }

    /**
     * Returns without effect while already running or when the view is not visible. The animator
     * repeats 0 to 1 forever, and a linear interpolator is stored when none was set.
     */
    private void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }

        if (getVisibility() != VISIBLE) {
            return;
        }
        SLog.d(LOG_TAG, "startAnimation:");
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    indeterminateFraction = animator.getAnimatedFraction();
                    // The listener may run off the UI thread, so it redraws with postInvalidate.
                    postInvalidate();
                }
            });
        }
        if (getInterpolator() == null) {
            setInterpolator(new LinearInterpolator());
        }
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(getInterpolator());
        animator.setDuration(indeterminateDuration > 0 ? indeterminateDuration : 1800);
        animator.start();
    }

    /**
     * Drops a running animator, so the next start builds a new one; an idle animator is kept.
     */
    private void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Pushes the view state to both stateful drawables, and redraws only if either reports a
     * change.
     */
    private void updateDrawableState() {
        int[] state = getDrawableState();
        boolean changed = false;
        Drawable d = progressDrawable;
        if (d != null && d.isStateful()) {
            changed |= d.setState(state);
        }
        d = indeterminateDrawable;
        if (d != null && d.isStateful()) {
            changed |= d.setState(state);
        }
        if (changed) {
            invalidate();
        }
    }

    /**
     * update the paint style based on the shape of the wtprogressbar
     */
    private void updatePaintStyle() {
        // The ring is stroked with paints. The bar paints use fill, since the bar draws its
        // drawables directly.
        if (shape == SHAPE_CIRCULAR) {
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(strokeWidth);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(WTWidgetUtils.isFlavor("R30") && gradient ? progressStrokeWidth : strokeWidth);
        } else {
            backgroundPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * get the drawable based on the current status
     * @return
     */
    private Drawable getCurrDrawable() {
        // onMeasure sizes against this: the spinner for an indeterminate ring, otherwise the
        // progress drawable.
        if (shape == SHAPE_CIRCULAR && isIndeterminate()) {
            return indeterminateDrawable;
        } else {
            return progressDrawable;
        }
    }

    /**
     * get the scale of progress value, the range is 0 ~ 1.0f
     * @return
     */
    private float getScale() {
        // Returns 0 for a zero or negative range. For example, min 20, max 120 and progress 70
        // give 0.5.
        float frac = 0.0f;
        float range = max - min;
        if (range > 0.0f) {
            frac = (progress - min) / range;
        }
        return frac;
    }

    /**
     * set the gradient property with the gradient's value
     * @param hasGradient
     */
    private void setGradient(boolean hasGradient) {
        SLog.d(LOG_TAG, "setGradient gradient is " + hasGradient);
        // Unchanged values skip the redraw.
        if (hasGradient == gradient) {
            return;
        }
        gradient = hasGradient;
        postInvalidate();
    }

    /**
     * apply the themed drawables and colors
     */
    @Override
    public void applyTheme() {
        // An absent progress or src ID leaves the current drawable. An absent indeterminate ID
        // installs the default circle drawable. Text defaults to white and sub text to
        // semi-transparent white.
        if (progressDrawableId != -1) {
            setProgressDrawable(WTThemeManager.getDrawable(getContext(), progressDrawableId));
        }
        if (indeterminateDrawableId != -1) {
            setIndeterminateDrawable(WTThemeManager.getDrawable(getContext(), indeterminateDrawableId));
        } else {
            setIndeterminateDrawable(null);
        }
        if (textColorId != -1) {
            setTextColor(WTThemeManager.getColor(getContext(), textColorId));
        } else {
            setTextColor(Color.WHITE);
        }
        if (subTextColorId != -1) {
            subTextPaint.setColor(WTThemeManager.getColor(getContext(), subTextColorId));
        } else {
            subTextPaint.setColor(0x99ffffff);
        }
        if (srcId != -1) {
            setImageDrawable(WTThemeManager.getDrawable(getContext(), srcId));
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDrawableState();
    }

    /**
     * get the gradient value
     * @return
     */
    public boolean getGradient() {
        return gradient;
    }

    /**
     * get the indeterminate drawable
     * @return
     */
    public Drawable getIndeterminateDrawable() {
        return indeterminateDrawable;
    }

    /**
     * get the interpolator
     * @return
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * get the level based on the scale of the progress
     * @return
     */
    public int getLevel() {
        // Compares the fraction with the thresholds in order, e.g. with the defaults 0.2 is
        // normal, 0.5 warning and 0.7 critical.
        float scale = getScale();
        int currLevel;
        if (scale < warningThreshold) {
            currLevel = LEVEL_NORMAL;
        } else if (scale < criticalThreshold) {
            currLevel = LEVEL_WARNING;
        } else {
            currLevel = LEVEL_CRITICAL;
        }
        SLog.d(LOG_TAG, "currFrac is " + scale + " currLevel is " + currLevel
                + " mWarningThreshold is " + warningThreshold
                + " mCriticalThreshold is " + criticalThreshold);
        return currLevel;
    }

    /**
     * get the max profress value
     * @return
     */
    @Override
    public synchronized float getMax() {
        return max;
    }

    /**
     * get the min profress value
     * @return
     */
    public synchronized float getMin() {
        return min;
    }

    /**
     * get the current progress value
     * @return
     */
    @Override
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * get the currnet progress drawable
     * @return
     */
    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    /**
     * get the number of the segmnet in the progress bar
     * @return
     */
    public int getSegmentNum() {
        return segmentNum;
    }

    /**
     * get the sound effect flag
     * @return
     */
    @Deprecated
    public boolean getSoundEffectEnabled() {
        return soundEffects;
    }

    /**
     * increment the current progress value with the parameter
     * @param diff
     */
    public final synchronized void incrementProgressBy(float diff) {
        // Goes through setProgress, so the result is clamped and ignored while indeterminate.
        setProgress(progress + diff);
    }

    /**
     * is this class in indeterminate stauts
     * @return
     */
    public synchronized boolean isIndeterminate() {
        // A horizontal bar with segments never counts as indeterminate, so it keeps showing
        // progress.
        return indeterminate && !(shape == SHAPE_HORIZONTAL && segmentNum > 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the raw flag plus the segment count rather than isIndeterminate, so a segmented
        // ring still animates.
        if (indeterminate && segmentNum <= 0) {
            startAnimation();
        }
        postInvalidate();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (indeterminate && segmentNum <= 0) {
            stopAnimation();
        }
        attached = false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Any other shape value draws nothing.
        switch (shape) {
            case SHAPE_HORIZONTAL:
                drawBar(canvas);
                break;
            case SHAPE_CIRCULAR:
                drawProgress(canvas);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size comes from the current drawable's intrinsic size. Segments multiply the
        // width, e.g. 20 px, 5 segments and a 10 px interval give 140. Both sides are clamped to
        // the min and max limits, and without a drawable only padding remains.
        Drawable d = getCurrDrawable();
        int dw = 0;
        int dh = 0;
        if (d != null) {
            dw = d.getIntrinsicWidth();
            if (segmentNum > 0 && shape == SHAPE_HORIZONTAL) {
                dw = dw * segmentNum + segmentInterval * (segmentNum - 1);
            }
            dh = d.getIntrinsicHeight();
            dw = Math.max(minWidth, Math.min(maxWidth, dw));
            dh = Math.max(minHeight, Math.min(maxHeight, dh));
        }
        updateDrawableState();
        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();
        int mMeasuredWidth = resolveSize(dw, widthMeasureSpec);
        int mMaxHeight = resolveSize(dh, heightMeasureSpec);
        // A positive grid count overrides whatever width resolveSize chose.
        if (gridNum > 0) {
            mMeasuredWidth = GridUtil.getGridWidth(getContext(), gridNum);
        }
        setMeasuredDimension(mMeasuredWidth, mMaxHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only progress is restored, and through setProgress, so it is clamped to the current
        // range and dropped while indeterminate.
        ProgressSavedState ss = (ProgressSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setProgress(ss.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ProgressSavedState ss = new ProgressSavedState(superState);
        ss.progress = progress;
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int segmentSum = segmentNum;
        // Segment rectangles are rebuilt before the general bounds.
        if (segmentSum > 0) {
            updateSegmentBounds(segmentSum, w, h);
        }
        updateBounds(w, h);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isIndeterminate()) {
            if (visibility == VISIBLE) {
                startAnimation();
            } else {
                stopAnimation();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    /**
     * set the scr image
     * @param src
     */
    public void setImageDrawable(Drawable src) {
        image = src;
        // With two or more layers, layer 0 becomes the background and layer 1 the
        // progress-revealed foreground; any other image is drawn whole.
        if (image instanceof LayerDrawable && ((LayerDrawable) image).getNumberOfLayers() >= 2) {
            layerBackground = ((LayerDrawable) image).getDrawable(0);
            layerForeground = ((LayerDrawable) image).getDrawable(1);
        } else {
            layerBackground = null;
            layerForeground = null;
        }
    }

    /**
     * set the bar is indeterminate or not
     * @param indeterminate
     */
    public synchronized void setIndeterminate(boolean indeterminate) {
        if (indeterminate == this.indeterminate) {
            return;
        }
        this.indeterminate = indeterminate;

        // Relayout is needed because onMeasure picks a different drawable for an indeterminate
        // ring.
        requestLayout();
        if (isIndeterminate()) {
            startAnimation();
        } else {
            stopAnimation();
            // Leaving indeterminate mode recomputes the clip and level for the current progress.
            refreshProgress();
        }
    }

    /**
     * set indeterminate drawable
     * @param d
     */
    public void setIndeterminateDrawable(Drawable d) {
        // Null is replaced with a WTCircleDrawable, so the spinner always has a drawable.
        if (d == null) {
            d = new WTCircleDrawable(getContext());
        }
        this.indeterminateDrawable = d;
        if (indeterminate) {
            postInvalidate();
        }
    }

    /**
     * set the interpolator
     * @param context
     * @param resID
     */
    public void setInterpolator(Context context, int resID) {
        setInterpolator(AnimationUtils.loadInterpolator(context, resID));
    }

    /**
     * set the interpolator
     * @param interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * set the level threshold
     * @param threshold1
     * @param threshold2
     */
    public void setLevelThreshold(float threshold1, float threshold2) {
        // Each value outside the open range (0, 1) keeps the current threshold, e.g. (0.5, 1.5)
        // changes only the warning threshold. A change triggers refreshProgress.
        if (!(threshold1 > 0.0f && threshold1 < 1.0f)) {
            threshold1 = this.warningThreshold;
        }
        if (!(threshold2 > 0.0f && threshold2 < 1.0f)) {
            threshold2 = this.criticalThreshold;
        }
        if (this.warningThreshold != threshold1 || this.criticalThreshold != threshold2) {
            this.warningThreshold = threshold1;
            this.criticalThreshold = threshold2;
            refreshProgress();
        }
    }

    /**
     * set the max progress value
     * @param max
     */
    @Override
    public synchronized void setMax(float max) {
        // Until min has been set, max is stored as given, without clamping or refresh. Afterwards
        // a max below min becomes min, e.g. min 10 and setMax(5) give max 10, and progress is
        // pulled down to the new max.
        if (minSet && max < this.min) {
            max = this.min;
        }
        maxSet = true;
        if (minSet && max != this.max) {
            this.max = max;
            if (progress > max) {
                progress = max;
            }
            refreshProgress();
        } else {
            this.max = max;
        }
    }

    /**
     * set max inner
     * @param max
     */
    public void setMax(int max) {
        setMax(((float) max));
    }

    /**
     * set the min progress value
     * @param min
     */
    public synchronized void setMin(float min) {
        // Mirrors setMax: once max is set, a min above max becomes max and progress is raised to
        // the new min.
        if (maxSet && min > this.max) {
            min = this.max;
        }
        minSet = true;
        if (maxSet && min != this.min) {
            this.min = min;
            if (progress < min) {
                progress = min;
            }
            refreshProgress();
        } else {
            this.min = min;
        }
    }

    /**
     * set min inner
     * @param min
     */
    public void setMin(int min) {
        setMin(((float) min));
    }

    /**
     * set the current progress value
     * @param progress
     */
    @Override
    public synchronized void setProgress(float progress) {
        // Ignored while indeterminate. Values are clamped, e.g. 150 in 0..100 becomes 100, and an
        // unchanged value causes no redraw.
        if (isIndeterminate()) {
            return;
        }

        float newProgress = MathUtils.constrain(progress, min, max);

        if (newProgress == this.progress) {
            // No change from current.
            return;
        }

        this.progress = newProgress;
        refreshProgress();
        invalidate();
    }

    /**
     * set the current progress inner
     * @param progress
     */
    public void setProgress(int progress) {
        setProgress(((float) progress));
    }

    /**
     * set the progress drawable
     * @param d
     */
    public void setProgressDrawable(Drawable d) {
        // The same instance is a no-op. The layers, paint colors and clip are refreshed, and
        // layout runs only in determinate mode.
        if (progressDrawable == d) {
            return;
        }
        progressDrawable = d;
        updateLayers(progressDrawable);
        refreshProgress();
        if (!isIndeterminate()) {
            requestLayout();
            postInvalidate();
        }
    }

    /**
     * set the segment count
     * @param count
     */
    public void setSegmentNum(int count) {
        SLog.d(LOG_TAG, "setSegmentNum segmentNum is " + count + " mSegmentNum is " + segmentNum);
        if (count == segmentNum) {
            return;
        }
        segmentNum = count;
        if (count > 0) {
            // Before layout the size is zero, so this only logs; onSizeChanged builds the
            // rectangles later.
            updateSegmentBounds(count, getWidth(), getHeight());
        }
        if (shape == SHAPE_HORIZONTAL) {
            postInvalidate();
        }
    }

    /**
     * set the sound effect
     * @param enabled
     */
    @Deprecated
    public void setSoundEffectEnabled(boolean enabled) {
        soundEffects = enabled;
    }

    /**
     * set the sub text inner
     * @param resid
     */
    public void setSubText(int resid) {
        // A missing resource is caught and printed, leaving the sub text unchanged.
        try {
            setSubText(getResources().getString(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set sub text
     * @param text
     */
    public void setSubText(String text) {
        // No redraw is requested; the new text shows on the next draw.
        subText = text;
    }

    /**
     * set the sub text color
     * @param color
     */
    public void setSubTextColor(int color) {
        subTextPaint.setColor(color);
    }

    /**
     * set the sub text size
     * @param size
     */
    public void setSubTextSize(int size) {
        if (size <= 0) {
            SLog.e(LOG_TAG, "setSubTextSize subTextSize is " + size);
            return;
        }
        subTextPaint.setTextSize(size);
    }

    /**
     * set the text inner
     * @param textId
     */
    public void setText(int textId) {
        try {
            setText(getResources().getString(textId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set the text
     * @param text
     */
    public void setText(String text) {
        if (text == null) {
            // Null falls back to the one-decimal number format used by drawProgress.
            textFormat = "%.1f";
        } else {
            textFormat = text;
        }
        postInvalidate();
    }

    /**
     * set the text color
     * @param color
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * set the text size
     * @param size
     */
    public void setTextSize(int size) {
        if (size <= 0) {
            SLog.e(LOG_TAG, "setTextSize textSize is " + size);
            return;
        }
        textPaint.setTextSize(size);
        postInvalidate();
    }

    @Override
    public void setVisibility(int v) {
        // The platform setter runs only on a real change, but the animation is started or stopped
        // on every call; startAnimation ignores an animator that is already running.
        if (getVisibility() != v) {
            super.setVisibility(v);
        }

        if (isIndeterminate()) {
            if (v == VISIBLE) {
                startAnimation();
            } else {
                stopAnimation();
            }
        }
    }

    /**
     * internal class ProgressSavedState to save the status
     */
    static class ProgressSavedState extends BaseSavedState {
        /**
         * Rebuilds the state from a parcel through the private constructor, which reads progress
         * after the superclass data, in the order writeToParcel wrote it.
         */
        public static final Parcelable.Creator<ProgressSavedState> CREATOR = new Parcelable.Creator<ProgressSavedState>() {

            public ProgressSavedState createFromParcel(Parcel in) {
                return new ProgressSavedState(in);
            }

            public ProgressSavedState[] newArray(int size) {
                return new ProgressSavedState[size];
            }
        };

        /**
         * The only widget value saved across recreation.
         */
        float progress;

        private ProgressSavedState(Parcel in) {
            super(in);
            progress = in.readFloat();
        }

        ProgressSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
        }
    }
}
