/*
 * A RadioButton that paints its own filled background behind the normal button and text, as a
 * rectangle or rounded rectangle, with text and fill colors picked from its enabled and checked
 * state. init reads colors and corner radius from the style attributes, falling back to color
 * resources. onMeasure sizes wrap_content axes to the text, and onLayout stores the drawing bounds
 * and whether the parent is a RadioGroup. onDraw uses both to choose colors, then lets the
 * superclass draw on top. Each color setter stores its value and passes this view to
 * SkinThemeUtils.refreshViewForLooper; the new value is only applied in onDraw.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinThemeUtils;

public class CustomRadioButton extends RadioButton {

    private static final String TAG = "CustomRadioButton";

    /**
     * Labels written to SkinLog for the measure mode that getMySize meets.
     */
    private static final String MEASURE_AT_MOST = "AT_MOST";
    private static final String MEASURE_EXACTLY = "EXACTLY";
    private static final String MEASURE_UNSPECIFIED = "UNSPECIFIED";

    private static final int RB_BORDER_STYLE_1 = 1;
    private static final int RB_BORDER_STYLE_2 = 2;
    // Context
    private Context mContext;

    // RadioButton基本参数
    private Paint mPaint;
    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;

    // 配置颜色，通过style设置指定，如果没有设置，则使用默认色
    private int mTextCheckColor = 0xFFFFFFFF;
    private int mTextUncheckColor = 0xFF888888;

    private int mBgCheckColor = 0xFFFFFFFF;
    private int mBgUncheckColor = 0xFF888888;

    private int mBgDisableColor = 0xFF888888;
    private int mTextDisableCheckedColor = 0xFF888888;
    private int mTextDisableUncheckedColor = 0xFF888888;

    // 是否位于radioGroup内
    private boolean mContainGroup;

    // 圆角半径小于1时按矩形绘制
    private boolean mRbRectangle;
    /**
     * Default corner radius, used when the style gives no rb_broader_radius.
     */
    private float mRoundRect = 28f;
    private float mRbBroaderRadius;

    // 默认的文字宽度,高度
    private static final float DEFAULT_OFFSET_WIDTH = 0f;
    private static final float DEFAULT_OFFSET_HEIGHT = 10f;

    // 默认的画圆角的矩形区域
    private RectF mRectRound;

    /**
     * When true, onDraw uses the RadioGroup background rule for the disabled state even if the
     * parent is not a RadioGroup.
     */
    private boolean forceContainGroup;

    public CustomRadioButton(Context context) {
        super(context);
        init(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Varargs so the one-argument constructor can call this with no AttributeSet. The paints and
     * rect are created before the early return, so measuring and drawing never see null objects.
     * Without attributes, the field initializers above remain the colors.
     */
    private void init(Context context, AttributeSet... attributeSet) {
        SkinLog.info(TAG, "init --- checked:" + isChecked()+" text:"+getText());
        mContext = context;
        mPaint = new Paint();
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        mRectRound = new RectF();
        mTextPaint = new TextPaint();
        if (attributeSet.length == 0 || attributeSet[0] == null) {
            return;
        }
        AttributeSet attrs = attributeSet[0];
        TypedArray radioButtonStyle = mContext.obtainStyledAttributes(attrs, R.styleable.skin_customview_radiobutton_style_1);
        mBgCheckColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_checked_bg, getResources().getColor(R.color.skin_color_rb_checked_bg));
        mBgUncheckColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_unchecked_bg, getResources().getColor(R.color.skin_color_rb_unchecked_bg));
        mBgDisableColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_disabled_bg, getResources().getColor(R.color.skin_color_rb_disabled_bg));
        mTextCheckColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_checked_text, getResources().getColor(R.color.skin_color_rb_checked_text));
        mTextUncheckColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_unchecked_text, getResources().getColor(R.color.skin_color_rb_unchecked_text));

        mTextDisableCheckedColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_disabled_checked_text, getResources().getColor(R.color.skin_color_rb_disabled_checked_text));
        mTextDisableUncheckedColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_disabled_unchecked_text, getResources().getColor(R.color.skin_color_rb_disabled_unchecked_text));
        // -1 marks the attribute as absent; when present, this single color replaces both disabled
        // text colors read just above.
        int disableColor = radioButtonStyle.getColor(R.styleable.skin_customview_radiobutton_style_1_rb_disabled_text, -1);
        if (disableColor != -1) {
            mTextDisableCheckedColor = disableColor;
            mTextDisableUncheckedColor = disableColor;
        }

        // Radius is read as a float with 28 as fallback. Any value below 1, for example 0.5,
        // switches drawing to a plain rectangle, and the radius is then ignored.
        mRbBroaderRadius = radioButtonStyle.getFloat(R.styleable.skin_customview_radiobutton_style_1_rb_broader_radius, mRoundRect);
        mRbRectangle = mRbBroaderRadius < 1;
        radioButtonStyle.recycle();
    }

    /**
     * ascent() is negative, so -ascent + descent is the full line height; for example ascent -30
     * and descent 8 give 38.
     */
    private void calculateTextSize() {
        // 字体宽高
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(getTextSize());
        mTextWidth = mTextPaint.measureText(getText().toString());
        mTextHeight = -mTextPaint.ascent() + mTextPaint.descent();
    }

    public void setCheckBackground(int check) {
        mBgCheckColor = check;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setUnCheckBackground(int unCheck) {
        mBgUncheckColor = unCheck;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setCheckText(int mTextCheckColor) {
        this.mTextCheckColor = mTextCheckColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setUnCheckText(int mTextUncheckColor) {
        this.mTextUncheckColor = mTextUncheckColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setDisableBackground(int disable) {
        mBgDisableColor = disable;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    /**
     * Sets the checked and unchecked disabled text colors together, like the rb_disabled_text
     * attribute does in init.
     */
    @Deprecated
    public void setDisableText(int disableText) {
        mTextDisableCheckedColor = disableText;
        mTextDisableUncheckedColor = disableText;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setDisableCheckedText(int disableText) {
        mTextDisableCheckedColor = disableText;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setDisableUncheckedText(int disableText) {
        mTextDisableUncheckedColor = disableText;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    /**
     * Overrides the parent check from onLayout for the disabled background choice in onDraw.
     */
    public void forceContainGroup(boolean contain) {
        forceContainGroup = contain;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    /**
     * Returns defaultSize for UNSPECIFIED and the spec's size for both AT_MOST and EXACTLY; for
     * example, AT_MOST with 300 returns 300 whatever the default.
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
       
        switch (mode) {
        case MeasureSpec.UNSPECIFIED:
            // 如果没有指定大小，就设置为默认大小
            mySize = defaultSize;
            SkinLog.info(TAG, MEASURE_UNSPECIFIED);
            break;
        case MeasureSpec.AT_MOST:
            // 如果测量模式是最大取值为size
            // 我们将大小取最大值,你也可以取其他值
            mySize = size;
            SkinLog.info(TAG, MEASURE_AT_MOST);
            break;
        case MeasureSpec.EXACTLY:
            // 如果是固定的大小，那就不要去改变它
            mySize = size;
            SkinLog.info(TAG, MEASURE_EXACTLY);
            break;
        default:
            break;
        }
        return mySize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that any axis not set to wrap_content keeps the superclass
        // measurement. getLayoutParams must be non-null here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Text metrics are refreshed on every measure, so changes to text or text size are picked
        // up.
        calculateTextSize();

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSize = Math.round(mTextWidth + DEFAULT_OFFSET_WIDTH + getPaddingStart() + getPaddingEnd());
            heightSize = Math.round(mTextHeight + DEFAULT_OFFSET_HEIGHT + getPaddingTop() + getPaddingBottom());
            setMeasuredDimension(widthSize, heightSize);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSize = Math.round(mTextWidth + DEFAULT_OFFSET_WIDTH + getPaddingStart() + getPaddingEnd());
            // The other axis takes the raw spec size, not the superclass result, so a match_parent
            // height gets the full size the parent offers.
            setMeasuredDimension(widthSize, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSize = Math.round(mTextHeight + DEFAULT_OFFSET_HEIGHT + getPaddingTop() + getPaddingBottom());
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Background covers the whole view, from (0,0) to its width and height, and is refreshed
        // on every layout.
        mRectRound.set(0, 0, getWidth(), getHeight());

        // With no parent, mContainGroup keeps its previous value.
        if (getParent() == null) {
            SkinLog.info(TAG, "onLayout1 --- RectF roundRect --- w:" + getWidth() + " h:" + getHeight()
                    + " getParent is null ret"+"!!!");
            return;
        }
        mContainGroup = getParent() instanceof RadioGroup;
        SkinLog.info(TAG, "onLayout1 --- RectF roundRect --- w:" + getWidth() + " h:" + getHeight() +
                " ContainRadioGroup :" + mContainGroup+" text:"+getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colors are set during each draw, so setters and state changes show on the next frame
        // without any other bookkeeping.
        boolean enable = isEnabled();
        boolean isCheck = isChecked();
        if (enable) {
            if (isCheck) {
                setTextColor(mTextCheckColor);
                mPaint.setColor(mBgCheckColor);
            } else {
                setTextColor(mTextUncheckColor);
                mPaint.setColor(mBgUncheckColor);
            }
        } else {
            if (isCheck) {
                setTextColor(mTextDisableCheckedColor);
            } else {
                setTextColor(mTextDisableUncheckedColor);
            }
            // In a group, a disabled unchecked button keeps the normal unchecked fill and only the
            // checked one gets the disabled fill. A standalone disabled button always uses the
            // disabled fill.
            if (mContainGroup || forceContainGroup) {
                mPaint.setColor(isCheck ? mBgDisableColor : mBgUncheckColor);
            } else {
                mPaint.setColor(mBgDisableColor);
            }
        }
        if (mRbRectangle) {
            canvas.drawRect(mRectRound, mPaint);
        } else {
            canvas.drawRoundRect(mRectRound, mRbBroaderRadius, mRbBroaderRadius, mPaint);
        }
        // Called last so the superclass draws the button and text over the painted background.
        super.onDraw(canvas);
    }

    @Override
    public void setChecked(boolean checked) {

        // An unchanged state skips both the superclass call and the refresh.
        if (isChecked() == checked) {
            return;
        }
        super.setChecked(checked);
        SkinThemeUtils.refreshViewForLooper(this);
    }

    @Override
    public void toggle() {
        // Toggling takes the superclass path and is followed by a refresh, like setChecked.
        super.toggle();
        SkinThemeUtils.refreshViewForLooper(this);
    }
}
