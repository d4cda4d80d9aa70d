/*
 * Draws a gauge: a fixed 270-degree track arc, a progress arc whose length is proportional to
 * where progress falls between startValue and endValue, a dot marking the threshold, and up to two
 * centered text lines. The constructor reads XML attributes into the paints and the value range.
 * onSizeChanged caches the arc bounds and text positions, and onDraw only reads those cached
 * fields. Setters change state and then call refreshView, which picks invalidate or postInvalidate
 * depending on the calling thread. The progress color is re-chosen from three colors whenever
 * progress or threshold changes.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.utils.SLog;

/**
 * WT Arc bar
 */
public class WTArcBar extends View implements IThemeSupport {
    private static final String TAG = "WTArcBar";

    /**
     * No-op: colors are read from resources once, in the constructor, and never re-read here.
     */
    @Override
    public void applyTheme() {
    }

    /**
     * Degrees as Canvas.drawArc uses them, with 0 at three o'clock and positive clockwise. -225
     * starts at the lower left, and sweeping 270 ends at the lower right, leaving a 90-degree gap
     * at the bottom.
     */
    private static final float START_ANGLE = -225;
    private static final float SWEEP_ANGLE = 270;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint thresholdPaint;
    private Paint textPaint;
    private Paint dataTextPaint;
    private RectF arcRect;

    /**
     * applyValues and applyProgress keep startValue < endValue, with threshold and progress inside
     * [startValue, endValue]. This keeps the divisor in getSweepAngle and getThresholdAngle
     * positive.
     */
    private float startValue;
    private float endValue;
    private float progress;
    private float threshold;

    /**
     * Id of the thread that ran the constructor; refreshView compares the current thread against
     * it.
     */
    private long ownerThreadId;

    /**
     * Colors for the progress arc, picked by updateProgressColor.
     */
    private int progressInitColor;
    private int progressLevelTwoColor;
    private int progressLevelThreeColor;

    private String text;
    private String dataText;

    /**
     * How far the text baseline sits above the vertical center, and how far the data text baseline
     * sits below it, in pixels.
     */
    private float textToCenter;
    private float dataTextToCenter;

    /**
     * Baseline positions computed in updateLayout and only read by onDraw.
     */
    private float textX;
    private float textY;

    private float dataTextX;
    private float dataTextY;

    public WTArcBar(Context context) {
        this(context, null);
    }

    public WTArcBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTArcBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WTArcBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(attrs);
    }

    public String getDataText() {
        return dataText;
    }

    public int getDataTextColor() {
        return dataTextPaint.getColor();
    }

    public float getDataTextSize() {
        return dataTextPaint.getTextSize();
    }

    public float getEndValue() {
        return endValue;
    }

    public float getProgress() {
        return progress;
    }

    public float getProgressStrokeWidth() {
        return progressPaint.getStrokeWidth();
    }

    public float getStartValue() {
        return startValue;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public float getThreshold() {
        return threshold;
    }

    public float getThresholdStrokeWidth() {
        return thresholdPaint.getStrokeWidth();
    }

    /**
     * Layers are drawn bottom to top: track, progress over it, text, then the threshold dot last
     * so it stays visible over the progress arc. arcRect is only filled in onSizeChanged, so it
     * stays empty until the first layout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw track
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        // Draw progress
        canvas.drawArc(arcRect, START_ANGLE, getSweepAngle(), false, progressPaint);

        // Draw text
        if (!TextUtils.isEmpty(text)) {
            // The emptiness check runs on the untrimmed string, so whitespace-only text passes it
            // and draws an empty string.
            canvas.drawText(text.trim(), textX, textY, textPaint);
        }
        if (!TextUtils.isEmpty(dataText)) {
            canvas.drawText(dataText.trim(), dataTextX, dataTextY, dataTextPaint);
        }
        // Draw threshold ball
        canvas.drawArc(arcRect, getThresholdAngle(), 0.1F, false, thresholdPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The arc inset depends on the progress stroke width read at this moment;
        // setProgressStrokeWidth only redraws, so arcRect keeps its old inset until the next size
        // change.
        updateLayout(width, height);
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
        refreshView();
    }

    public void setDataTextColor(int dataTextColor) {
        this.dataTextPaint.setColor(dataTextColor);
        refreshView();
    }

    public void setDataTextSize(float size) {
        this.dataTextPaint.setTextSize(size);
        refreshView();
    }

    /**
     * Values outside [startValue, endValue] are logged and ignored; no exception is thrown.
     */
    public void setProgress(float progress) {
        applyProgress(progress, true);
    }

    /**
     * The threshold dot shares this width, so its diameter always matches the progress arc
     * thickness.
     */
    public void setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressPaint.setStrokeWidth(progressStrokeWidth);
        this.thresholdPaint.setStrokeWidth(progressStrokeWidth);
        refreshView();
    }

    public void setText(String text) {
        this.text = text;
        refreshView();
    }

    public void setTextColor(int textColor) {
        this.textPaint.setColor(textColor);
        refreshView();
    }

    public void setTextSize(float size) {
        this.textPaint.setTextSize(size);
        refreshView();
    }

    public void setValue(float startValue, float endValue, float threshold) {
        applyValues(startValue, endValue, threshold, true);
    }

    private void applyValues(float startValue, float endValue, float threshold, boolean isRefresh) {
        // Rejects an empty or inverted range and a threshold outside it. For example, setValue(0,
        // 50, 60) only logs, and all four fields stay unchanged.
        if (startValue >= endValue || threshold > endValue || threshold < startValue) {
            SLog.e(TAG, "setValue: wrong");
            return;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        this.threshold = threshold;
        // Clamps the old progress into the new range: progress 80 with a new range of 0..50 gives
        // max(0, min(80, 50)) = 50.
        this.progress = Math.max(startValue, Math.min(this.progress, endValue));
        // Runs even when progress is unchanged, because the threshold it compares against may have
        // moved.
        updateProgressColor();
        // Construction passes false so nothing is invalidated while fields are still being set up.
        if (isRefresh) {
            refreshView();
        }
    }

    private void applyProgress(float progress, boolean isRefresh) {
        // Checked against the current range, so when changing both the range and progress, call
        // setValue first.
        if (progress < startValue || progress > endValue) {
            SLog.e(TAG, "setProgress: " + progress + ". progress must be between startValue and endValue");
            return;
        }
        this.progress = progress;
        updateProgressColor();
        if (isRefresh) {
            refreshView();
        }
    }


    /**
     * Linear map from value to degrees: range 0..100 with progress 25 gives 25/100 * 270 = 67.5
     * degrees.
     */
    private float getSweepAngle() {
        return (progress - startValue) / (endValue - startValue) * SWEEP_ANGLE;
    }

    /**
     * Same mapping as getSweepAngle, offset by START_ANGLE to get an absolute angle. With the
     * defaults (threshold 90 in 0..100), 0.9 * 270 - 225 = 18 degrees, just below three o'clock.
     */
    private float getThresholdAngle() {
        return (threshold - startValue) / (endValue - startValue) * SWEEP_ANGLE + START_ANGLE;
    }

    private void initFromAttributes(AttributeSet attrs) {

        this.ownerThreadId = Thread.currentThread().getId();

        // These defaults pass applyValues validation. They remain in effect when the attributes
        // are absent or rejected.
        this.startValue = 0;
        this.endValue = 100;
        this.progress = 0;
        this.threshold = 90;

        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thresholdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dataTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcRect = new RectF();

        progressInitColor = getResources().getColor(R.color.wt_arc_bar_progress_init_color, null);
        progressLevelTwoColor = getResources().getColor(R.color.wt_arc_bar_progress_level_two_color, null);
        progressLevelThreeColor = getResources().getColor(R.color.wt_arc_bar_progress_level_three_color, null);

        trackPaint.setColor(getResources().getColor(R.color.wt_arc_bar_track_color, null));
        thresholdPaint.setColor(getResources().getColor(R.color.wt_arc_bar_threshold_ball_color, null));

        // Values missing from XML come from the WTArcBarStyleDefault style. The constructor's
        // defStyleAttr is not passed on here; 0 is used instead.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.WTArcBar, 0, R.style.WTArcBarStyleDefault);
        // The range is applied before progress so the XML progress is checked against the XML
        // range and not the defaults.
        applyValues(typedArray.getFloat(R.styleable.WTArcBar_startValue, startValue),
                typedArray.getFloat(R.styleable.WTArcBar_endValue, endValue),
                typedArray.getFloat(R.styleable.WTArcBar_threshold, threshold), false);
        applyProgress(typedArray.getFloat(R.styleable.WTArcBar_progress, progress), false);
        textPaint.setColor(typedArray.getColor(
                R.styleable.WTArcBar_android_textColor, Color.BLUE));
        dataTextPaint.setColor(typedArray.getColor(
                R.styleable.WTArcBar_dataTextColor, Color.BLUE));
        // Text size uses getDimensionPixelOffset, which truncates, while data text size uses
        // getDimensionPixelSize, which rounds. A fractional dimension can therefore give the two
        // sizes a one-pixel difference.
        textPaint.setTextSize(typedArray
                .getDimensionPixelOffset(R.styleable.WTArcBar_android_textSize, 0));
        dataTextPaint
                .setTextSize(typedArray.getDimensionPixelSize(R.styleable.WTArcBar_dataTextSize, 0));
        text = typedArray.getString(R.styleable.WTArcBar_android_text);
        dataText = typedArray.getString(R.styleable.WTArcBar_dataText);
        textToCenter = typedArray.getDimension(R.styleable.WTArcBar_textToCenter, 0);
        dataTextToCenter = typedArray.getDimension(R.styleable.WTArcBar_dataTextToCenter, 0);
        trackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.WTArcBar_strokeWidth, 0));
        progressPaint.setStrokeWidth(typedArray.getDimension(R.styleable.WTArcBar_progressStrokeWidth, 0));
        // The threshold paint deliberately reads the progress stroke width attribute, matching
        // setProgressStrokeWidth.
        thresholdPaint.setStrokeWidth(typedArray.getDimension(R.styleable.WTArcBar_progressStrokeWidth, 0));
        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        typedArray.recycle();

        trackPaint.setStyle(Paint.Style.STROKE);
        // Round caps are what turn the threshold's 0.1-degree arc into a round dot.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        thresholdPaint.setStyle(Paint.Style.STROKE);
        thresholdPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setTextAlign(Paint.Align.CENTER);
        dataTextPaint.setTextAlign(Paint.Align.CENTER);
        dataTextPaint.setFakeBoldText(true);
    }

    /**
     * invalidate is used on the constructing thread, and postInvalidate on any other thread, which
     * queues the redraw instead.
     */
    private void refreshView() {
        if (Thread.currentThread().getId() == this.ownerThreadId) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void updateLayout(int width, int height) {
        // Fits the largest centered square and insets it by half the stroke so the stroke's outer
        // edge stays inside the view. For example, 300x200 with stroke 20 gives minSize 200 and
        // left/top/right/bottom 60/10/240/190, a 180-pixel square.
        float halfStrokeWidth = progressPaint.getStrokeWidth() / 2F;
        float minSize = Math.min(width, height);
        arcRect.left = (width - minSize) / 2F + halfStrokeWidth;
        arcRect.top = (height - minSize) / 2F + halfStrokeWidth;
        arcRect.right = (width + minSize) / 2F - halfStrokeWidth;
        arcRect.bottom = (height + minSize) / 2F - halfStrokeWidth;

        // getWidth() / 2 is integer division done before conversion to float, so a width of 301
        // gives 150.
        textX = getWidth() / 2;
        textY = getHeight() / 2 - textToCenter;
        dataTextX = textX;
        dataTextY = getHeight() / 2 + dataTextToCenter;
    }

    private void updateProgressColor() {
        // Three bands: below threshold, exactly at threshold, above threshold. The middle color
        // needs an exact float match, for example progress 90 with threshold 90.
        if (progress < threshold) {
            progressPaint.setColor(progressInitColor);
        } else if (progress == threshold) {
            progressPaint.setColor(progressLevelTwoColor);
        } else {
            progressPaint.setColor(progressLevelThreeColor);
        }
    }
}
