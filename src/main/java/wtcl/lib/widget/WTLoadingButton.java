/*
 * A text button that shows progress between min and max by drawing its text twice: once in the
 * normal color, then clipped to the completed fraction in the selected color, with an optional
 * rotating drawable on top in indeterminate mode. Text passed to setText is kept as a format
 * string and filled with the current progress. Setter changes flow through refreshText to
 * updateText, which reformats the text and sets the level of a ClipDrawable progress layer found
 * in a layer-list background. init reads the attributes, then applyTheme loads the background,
 * colors and spinner drawable from theme-resolved resource ids. The spinner animator runs while
 * the view is attached and indeterminate.
 */
package wtcl.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.MathUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

/**
 * Description: 加载按钮, 支持进度显示与 indeterminate 模式
 */
public class WTLoadingButton extends TextView implements IThemeSupport {
    /**
     * When an adapter is set, its result replaces the formatted text; it receives the raw progress
     * and the fraction of the range, from 0 to 1.
     */
    public interface TextAdapter {
        String generateText(int progress, float progressScale);
    }


    /**
     * Drawable levels run from 0 to 10000, so the progress fraction is scaled by this value for
     * the clip layer.
     */
    private static final int MAX_LEVEL = 10000;

    /**
     * Milliseconds for one full turn of the spinner.
     */
    private static final int ANIMATION_DURATION = 600;

    private static final String TAG = "WTLoadingButton";

    private boolean indeterminate = false;

    private int buttonHeight;

    /**
     * -1 marks a resource id missing from the attributes, and applyTheme then skips that resource.
     */
    private int backgroundResId;

    private int textColorResId;

    private int indeterminateDrawableResId;

    private TextAdapter textAdapter;

    /** Drawable for the indeterminate mode. */
    private Drawable indeterminateDrawable;

    private Drawable progressDrawable;

    private int drawablePadding;

    /**
     * Current spinner angle in degrees, from 0 to 360, updated by the animator on every frame.
     */
    private int rotationAngle;

    private ValueAnimator rotateAnimator;

    /**
     * Taken from the text color state list: the selected color paints the completed part and the
     * normal color paints the rest.
     */
    private int selectedColor;

    private int normalColor;

    /**
     * The format string last passed to setText, filled with progress as its only argument.
     */
    private String progressFormat;

    private int progress;

    private int min;

    private int max;


    public WTLoadingButton(Context context) {
        super(context);
        init(null);
    }


    public WTLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public WTLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * The range and progress accessors and setters are synchronized so that another thread can
     * update progress, while refreshText moves the text update onto the main thread.
     */
    public synchronized int getMax() {
        return max;
    }


    public synchronized int getMin() {
        return min;
    }


    public synchronized int getProgress() {
        return progress;
    }


    /**
     * The defaults 0 to 100 are set before the attributes are read, so setMax and setMin clamp
     * against them; setMax runs first so that a min above 100 is not cut down to the old max.
     */
    public void init(AttributeSet attrs) {
        buttonHeight = getContext().getResources().getDimensionPixelSize(R.dimen.wt_load_btn_height);
        drawablePadding = getContext().getResources().getDimensionPixelSize(R.dimen.wt_load_btn_drawable_padding);
        min = 0;
        max = 100;
        progress = 0;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTLoadingBtn, 0, R.style.WtLoadingBtnStyleDefault);

        backgroundResId = typedArray.getResourceId(R.styleable.WTLoadingBtn_android_background, -1);
        textColorResId = typedArray.getResourceId(R.styleable.WTLoadingBtn_android_textColor, -1);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(R.styleable.WTLoadingBtn_android_textSize, 0));
        indeterminate = typedArray.getBoolean(R.styleable.WTLoadingBtn_android_indeterminate, false);
        setGravity(typedArray.getInt(R.styleable.WTLoadingBtn_android_gravity, Gravity.CENTER));
        indeterminateDrawableResId = typedArray.getResourceId(R.styleable.WTLoadingBtn_android_indeterminateDrawable, -1);
        // 设置最小值和最大值
        setMax(typedArray.getInteger(R.styleable.WTLoadingBtn_android_max, max));
        // wtMin is read as a float and rounded, so 2.5 becomes 3.
        setMin(Math.round(typedArray.getFloat(R.styleable.WTLoadingBtn_wtMin, min)));
        // 设置初始进度
        setProgressInitial(typedArray.getInteger(R.styleable.WTLoadingBtn_android_progress, progress));

        typedArray.recycle();

        // Runs after recycle and uses only the resource ids stored above.
        applyTheme();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Spinning starts only once the view is attached, because the animator invalidates this
        // view on every frame.
        if (indeterminate) {
            startSpinning();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The animator is always released on detach and rebuilt on the next start.
        stopSpinning();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // The text layout is centered by shifting it by half of the free space; for example, a
        // view 300 wide with text 100 wide shifts it right by 100.
        int textHeight = getLayout().getHeight();
        int textWidth = getLayout().getWidth();

        // 把文字移到中心位置
        canvas.translate((getWidth() - textWidth) / 2, (getHeight() - textHeight) / 2);
        getPaint().setColor(normalColor);
        getLayout().draw(canvas);

        canvas.save();

        // 已完成部分用选中颜色重绘
        canvas.clipRect(0, 0, getWidth() * getScale(), getHeight());
        getPaint().setColor(selectedColor);
        getLayout().draw(canvas);
        canvas.restore();

        // The rotation comes after the restores, so the spinner turns around the view center in
        // untranslated coordinates.
        canvas.restore();
        if (indeterminate) {
            canvas.rotate(rotationAngle, (float) getWidth() / 2, (float) getHeight() / 2);
            indeterminateDrawable.draw(canvas);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is always the wt_load_btn_height dimension, whatever the height measure spec
        // asks for.
        setMeasuredDimension(getMeasuredWidth(), buttonHeight);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (indeterminateDrawable != null) {
            // The spinner gets a centered square inset by drawablePadding on each side; a 300 by
            // 80 view with padding 10 gives a 60 px square from x 120 to 180 and y 10 to 70.
            int drawableSize = Math.min(getWidth(), getHeight()) - drawablePadding * 2;
            indeterminateDrawable.setBounds(getWidth() / 2 - drawableSize / 2,
                    getHeight() / 2 - drawableSize / 2, getWidth() / 2 + drawableSize / 2,
                    getHeight() / 2 + drawableSize / 2);
        }
    }


    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);

        // Any background set here, including the one from applyTheme, is searched for a progress
        // layer so that updateText can drive it.
        findProgressDrawable(background);
    }


    /**
     * Turning the mode off also invalidates, so the last spinner frame is cleared.
     */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (!indeterminate) {
            stopSpinning();
            invalidate();
        } else {
            startSpinning();
        }
    }

    public void setIndeterminateDrawable(Drawable indeterminateDrawable) {
        // Null falls back to the library circle drawable; bounds are set here only once the view
        // has a size, and otherwise onSizeChanged sets them.
        this.indeterminateDrawable = indeterminateDrawable != null ?
                indeterminateDrawable : getResources().getDrawable(R.drawable.wt_loadbtn_circle_icon);

        if (getWidth() > 0) {
            int drawableSize = Math.min(getWidth(), getHeight()) - drawablePadding * 2;
            this.indeterminateDrawable.setBounds(getWidth() / 2 - drawableSize / 2,
                    getHeight() / 2 - drawableSize / 2, getWidth() / 2 + drawableSize / 2,
                    getHeight() / 2 + drawableSize / 2);
        }
    }


    public synchronized void setMax(int max) {
        // Clamped to at least min, and an unchanged value returns without a refresh; progress
        // above the new max is pulled down, so lowering max from 100 to 50 turns progress 70 into
        // 50.
        max = Math.max(max, min);
        if (max == this.max) {
            return;
        }
        this.max = max;
        if (this.progress > this.max) {
            this.progress = this.max;
        }
        refreshText();
    }

    public synchronized void setMin(int min) {
        // Clamped to at most max, and an unchanged value returns without a refresh; progress below
        // the new min is raised to it.
        min = Math.min(min, this.max);
        if (min == this.min) {
            return;
        }
        this.min = min;
        if (this.progress < this.min) {
            this.progress = this.min;
        }
        refreshText();
    }

    public synchronized void setProgress(int progress) {
        // Clamped to the range, so 120 in 0 to 100 becomes 100; an unchanged value skips the
        // refresh.
        progress = MathUtils.constrain(progress, min, this.max);
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        refreshText();
    }


    public synchronized void setProgressInitial(int progress) {
        // Unlike setProgress, this always refreshes, even when the value is unchanged.
        this.progress = MathUtils.constrain(progress, min, this.max);
        refreshText();
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // The incoming text becomes the format: "%d%%" with progress 40 shows "40%", and text
        // without a specifier is shown as it is.
        progressFormat = text.toString();
        String progressText = String.format(progressFormat, progress);

        super.setText(progressText.toCharArray(), 0, progressText.length());
    }


    public void setTextAdapter(TextAdapter textAdapter) {
        this.textAdapter = textAdapter;
    }


    @Override
    public void setTextColor(ColorStateList colors) {
        // The normal and selected colors are stored for onDraw before the list is passed on.
        applyColorStates(colors);

        super.setTextColor(colors);
    }


    private void applyColorStates(ColorStateList colors) {
        // -1 is the fallback when no state in the list matches.
        selectedColor = colors.getColorForState(new int[]{android.R.attr.state_selected}, -1);
        normalColor = colors.getColorForState(new int[]{}, -1);
    }


    @Override
    public void applyTheme() {
        Drawable background;
        // The background is applied only when it resolves to a layer-list; any other drawable is
        // ignored.
        if (backgroundResId != -1) {
            background = WTThemeManager.getDrawable(getContext(), backgroundResId);
            if (background instanceof LayerDrawable) { // 背景需要 layer-list 结构
                progressDrawable = ((LayerDrawable) background).findDrawableByLayerId(android.R.id.progress);
                setBackground(background);
                updateText();
            }
        }

        if (textColorResId != -1) {
            // This path changes only the stored normal and selected colors, which onDraw uses; the
            // TextView's own color is not set.
            applyColorStates(WTThemeManager.getColorStateList(getContext(), textColorResId));
        } else {
            // With no text color attribute, both the normal and selected colors become opaque
            // white through setTextColor.
            setTextColor(ColorStateList.valueOf(0xFFFFFFFF));
        }

        if (indeterminateDrawableResId != -1) {
            setIndeterminateDrawable(WTThemeManager.getDrawable(getContext(), indeterminateDrawableResId));
        }
    }


    private void findProgressDrawable(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress);
        }
    }


    private void refreshText() {
        // On the main thread the text updates directly; other threads post the update so the view
        // is changed only on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateText();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateText();
                }
            });
        }
    }


    private void updateText() {
        // The format is always applied first, and adapter text replaces it when an adapter is set.
        String progressText = String.format(progressFormat, progress);

        if (textAdapter != null) {
            progressText = textAdapter.generateText(getProgress(), getScale());
        }

        super.setText(progressText.toCharArray(), 0, progressText.length());

        // The level is the fraction times 10000, so progress 25 in 0 to 100 gives level 2500.
        if (progressDrawable instanceof ClipDrawable) {
            progressDrawable.setLevel((int) (MAX_LEVEL * getScale()));
        }
    }


    private void startSpinning() {
        // The animator is built on first use; a running one is left as it is, and an existing
        // stopped one is started again.
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofInt(0, 360);
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotationAngle = (int) animation.getAnimatedValue();

                    invalidate();
                }
            });
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setDuration(ANIMATION_DURATION);
        } else if (rotateAnimator.isRunning()) {
            return;
        }

        rotateAnimator.start();
    }


    private void stopSpinning() {
        if (rotateAnimator != null) {
            // Listeners are removed before cancel, so no further invalidate runs after stopping.
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    /**
     * 获取当前进度的比例
     *
     * @return 当前进度
     */
    private float getScale() {
        // Fraction of the range covered: min 20, max 120 and progress 70 give 50/100 = 0.5; an
        // empty range returns 0 and so avoids dividing by zero.
        int range = max - min;

        return min >= max ? 0 : (float) (progress - min) / range;
    }
}
