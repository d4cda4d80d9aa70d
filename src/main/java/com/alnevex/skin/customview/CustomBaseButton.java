/*
 * Draws a rounded, bordered text button with two colour sets, checked and unchecked, and handles
 * its own touch and click flow. Construction loads subclass default colours through
 * initDefaultColor, then lets XML attributes override them, and calculateDrawMode turns the
 * current state into a fill colour and a Porter-Duff mode. onLayout sizes an outer rectangle and
 * an inset rectangle, and onDraw paints the fill, then the border ring, then the text. Touch
 * events, setChecked and the colour setters all go through onTouchDownStatus, which swaps the
 * active colours before SkinThemeUtils.refreshViewForLooper asks for a redraw.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinThemeUtils;

/**
 * 确定和取消按钮基类
 *
 */
@SuppressWarnings("all")
public abstract class CustomBaseButton extends TextView {

    /**
     * Per-state colours. Each pair holds a checked and an unchecked value, which onTouchDownStatus
     * and calculateDrawMode copy into the active colour fields.
     */
    protected int mTextUncheckColor;
    protected int mTextCheckColor;
    protected int mBgUncheckColor;
    protected int mBgCheckColor;
    protected int mBroaderUncheckColor;
    protected int mBroaderCheckColor;

    /**
     * Checked state, which chooses the colour pair whenever the button is not being pressed.
     */
    protected boolean mChecked;
    /**
     * Text extent in pixels, set by calculateTextSize and used by onMeasure for wrap_content
     * sizing.
     */
    protected float mTextHeight;
    protected float mTextWidth;
    /**
     * 色差
     */
    protected int mDisableTextColor;
    /**
     * Overwritten with the checked border colour on each onDraw, just before it is used as the
     * disabled border colour.
     */
    protected int mDisableTextBg;

    private static final String TAG = "CustomBaseButton";

    /**
     * Log prefix, replaced in init by the subclass name plus a space.
     */
    String mCurrentButtonTag = TAG;
    Context mContext;

    /**
     * Extra pixels added to the measured text width and height under wrap_content.
     */
    private static final float DEFAULT_OFFSET_WIDTH = 0;
    private static final float DEFAULT_OFFSET_HEIGHT = 10;
    /**
     * 色彩的调试
     */
    protected int mColorHasBroader;
    /**
     * Placeholder fill drawn inside the border when a state's background equals the transparent
     * colour, so SRC_OUT can then cut that area away.
     */
    protected int mTransparentColor;
    /**
     * SRC_OUT clears the inner fill and leaves only the border ring. DST_ATOP keeps the fill on
     * top and shows the border colour only outside it. mCurrentDuffMode holds whichever one
     * applies.
     */
    private PorterDuffXfermode mTransparentMode;
    private PorterDuffXfermode mCurrentDuffMode;
    private PorterDuffXfermode mCrossMode;
    /**
     * Corner radius in pixels, shared by the fill rectangle and the border rectangle.
     */
    protected float mRectRadius = 10.0f;
    /**
     * 按钮的边框
     */
    protected float mBroaderWidth = 2;
    private Paint mPaint;
    /**
     * Full view bounds, used to draw the border.
     */
    private RectF mRectRound;
    /**
     * View bounds inset by mBroaderWidth on every side, used to draw the fill.
     */
    private RectF mRectBackGround;

    /**
     * Active colours for the current state, set by onTouchDownStatus and calculateDrawMode and
     * read by onDraw.
     */
    protected int mBroaderColor;
    protected int mBackgroundColor;
    protected int mTextColor;


    /**
     * 按下状态
     */
    private boolean mPressStatus;

    /**
     * Size from the last layout, used both for the rectangles and for the out-of-bounds test in
     * onTouchEvent.
     */
    private int mLayoutWidth;

    private int mLayoutHeight;

    /**
     * Separate paint, so measuring the text does not change the view's own paint.
     */
    private TextPaint mTextPaint;

    /**
     * Listener kept here instead of in the superclass; it is called from touchStateChange and from
     * performClick.
     */
    private android.view.View.OnClickListener mOnClickListener;
    /**
     * Set once a move leaves the view bounds, so the following ACTION_UP fires no click.
     */
    private boolean mInterceptClick;
    /**
     * Background used while disabled, read from btn_disable_bg; zero means it was not set, and
     * onDraw then ignores it.
     */
    private int mDisableBg;

    /**
     * Name put in front of log messages.
     */
    abstract String currentClassName();

    public CustomBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends in init; the one-argument constructor passes no attributes.
        init(context, attrs);
    }

    public CustomBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomBaseButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Subclasses fill the six per-state colours here. init calls it before reading attributes, so
     * these values become the fallback for any attribute the layout leaves unset.
     */
    abstract void initDefaultColor();

    /**
     * Varargs lets the one-argument constructor call this with no AttributeSet. In that case it
     * stops once the paints and rectangles exist, which leaves every colour at zero and
     * mCurrentDuffMode unset until onTouchDownStatus or setChecked runs.
     */
    private void init(Context context, AttributeSet... attrSets) {
        mCurrentButtonTag = currentClassName() + " ";
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectRound = new RectF();
        mRectBackGround = new RectF();
        mTransparentMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        mCrossMode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        // Renders the view into a software layer, so the Porter-Duff modes in onDraw composite
        // against the fill already drawn in that layer.
        setLayerType(TextView.LAYER_TYPE_SOFTWARE, null);
        mTextPaint = new TextPaint();

        if (attrSets.length == 0 || attrSets[0] == null) {
            return;
        }

        mColorHasBroader = getResources().getColor(
                R.color.skin_color_inner);
        mTransparentColor = getResources().getColor(
                R.color.skin_color_transparent);

        //不可用状态默然固定
        mDisableTextColor = getResources().getColor((R.color.skin_color_rb_disabled_text));
        mDisableTextBg = getResources().getColor(R.color.skin_color_rb_disabled_bg);
        //初始化不同按钮底色
        initDefaultColor();

        AttributeSet attrSet = attrSets[0];

        TypedArray typedArray = mContext.obtainStyledAttributes(attrSet,
                R.styleable.skin_customview_basebutton_style_1);
        mBroaderCheckColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_checked_broader,
                        mBroaderCheckColor);
        mBroaderUncheckColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_unchecked_broader,
                        mBroaderUncheckColor);
        mTextCheckColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_checked_text,
                        mTextCheckColor);
        mTextUncheckColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_unchecked_text,
                        mTextUncheckColor);
        mDisableTextColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_disable_text,
                        mDisableTextColor);

        mBgCheckColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_checked_bg,
                        mBgCheckColor);
        mBgUncheckColor = typedArray
                .getColor(
                        R.styleable.skin_customview_basebutton_style_1_btn_unchecked_bg,
                        mBgUncheckColor);
        mRectRadius = typedArray
                .getDimension(
                        R.styleable.skin_customview_basebutton_style_1_btn_border_radius,
                        mRectRadius);
        mBroaderWidth = typedArray
                .getDimension(
                        R.styleable.skin_customview_basebutton_style_1_btn_border_width,
                        mBroaderWidth);
        mChecked = typedArray.getBoolean(
                R.styleable.skin_customview_basebutton_style_1_btn_tag_checked,
                mChecked);
        //默认没设置。
         mDisableBg = typedArray.getColor(
                R.styleable.skin_customview_basebutton_style_1_btn_disable_bg,
                mDisableBg);

        // Recycles the TypedArray only after every value has been read.
        typedArray.recycle();
        // Picks the starting border and text colours from the checked flag, then the matching fill
        // and mode.
        if (mChecked) {
            mBroaderColor = mBroaderCheckColor;
            mTextColor = mTextCheckColor;
        } else {
            mBroaderColor = mBroaderUncheckColor;
            mTextColor = mTextUncheckColor;
        }

        calculateDrawMode(mChecked);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    /**
     * Keeps mTextColor in step with the colour the superclass draws.
     */
    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, and its result stands when neither dimension is
        // wrap_content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthValue = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);
        // calculateTextSize must run before the sums below, which read its output.
        calculateTextSize();

        // Under wrap_content the size is text plus offset plus padding. For example, 80 px of text
        // with 16 px padding on each side gives a width of 112, and 30 px of text height plus 10
        // plus 8 px top and bottom gives a height of 56. A dimension that is not wrap_content
        // keeps its spec size.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthValue = Math.round((mTextWidth + DEFAULT_OFFSET_WIDTH)
                    + getPaddingStart() + getPaddingEnd());
            heightValue = Math.round((mTextHeight + DEFAULT_OFFSET_HEIGHT)
                    + getPaddingTop() + getPaddingBottom());
            setMeasuredDimension(widthValue, heightValue);
        } else {
            if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthValue = Math.round((mTextWidth + DEFAULT_OFFSET_WIDTH)
                        + getPaddingStart() + getPaddingEnd());
                setMeasuredDimension(widthValue, heightValue);
            } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightValue = Math.round((mTextHeight + DEFAULT_OFFSET_HEIGHT)
                        + getPaddingTop() + getPaddingBottom());
                setMeasuredDimension(widthValue, heightValue);
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rectangles depend on the view's size, so they are rebuilt at every layout.
        mLayoutWidth = getWidth();
        mLayoutHeight = getHeight();
        mRectRound.set(0, 0, mLayoutWidth, mLayoutHeight);
        resizeBroadWidth();

    }

    /**
     * Insets the fill rectangle by the border width on every side. A 200 by 60 view with a width
     * of 2 gives (2, 2, 198, 58), which leaves a 2 px ring for the border.
     */
    private void resizeBroadWidth() {
        float left = 0;
        float top = 0;
        float right = mLayoutWidth;
        float bottom = mLayoutHeight;
        left += mBroaderWidth;
        top += mBroaderWidth;
        right -= mBroaderWidth;
        bottom -= mBroaderWidth;
        mRectBackGround.set(left, top, right, bottom);
        SkinLog.info(mCurrentButtonTag
                + "resizeBroadWidth --- RectF roundRect --- w:" + mLayoutWidth
                + " h:" + mLayoutHeight);
    }

    /**
     * 不可用时交给super处理；可用时消费所有触摸事件。
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button gets the default TextView handling.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (event.getAction()) {
            // A press switches to the checked colours and clears any earlier interception.
            case MotionEvent.ACTION_DOWN:
                mPressStatus = true;
                onTouchDownStatus(true);
                touchStateChange(true, action);
                mInterceptClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // On the first move outside the last laid-out bounds, colours revert to unchecked
                // and mInterceptClick is set, so later moves do nothing.
                if (event.getX() > mLayoutWidth || event.getX() < 0
                        || event.getY() > mLayoutHeight || event.getY() < 0) {
                    if (!mInterceptClick) {
                        mPressStatus = false;
                        onTouchDownStatus(false);
                        touchStateChange(true, action);
                        mInterceptClick = true;
                    }
                }
                break;
            // touchStateChange runs before mInterceptClick is cleared, so a finger that has left
            // the bounds is released without a click. Colours then return to those of mChecked.
            case MotionEvent.ACTION_UP:
                mPressStatus = false;
                onTouchDownStatus(mChecked);
                touchStateChange(true, action);
                mInterceptClick = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressStatus = false;
                onTouchDownStatus(mChecked);
                touchStateChange(true, action);
                mInterceptClick = false;
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, so the superclass click handling never runs and
        // clicks come only from touchStateChange.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (!isClickable()) {
            setClickable(true);
        }
        // The listener is stored only here, not in the superclass; touchStateChange and
        // performClick are what call it.
        mOnClickListener=l;
    }

    @Override
    public boolean performClick() {
        SkinLog.info(mCurrentButtonTag + "performClick --- ");

        // For direct callers, plays the click sound and calls the listener. It returns true only
        // if a listener exists, and it sends the accessibility click event either way.
        final boolean result;
        if (mOnClickListener != null) {
            playSoundEffect(SoundEffectConstants.CLICK);
            mOnClickListener.onClick(this);
            result = true;
        } else {
            result = false;
        }

        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        return result;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the context reference once the view is detached.
        mContext=null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean enabled = isEnabled();

        // save and restore bracket the fill and border drawing; the text is drawn afterwards by
        // super.onDraw.
        canvas.save();
        drawBackGround(canvas);

        // Draws the border over the full bounds with the state's Porter-Duff mode, so the border
        // colour shows only in the ring outside the inset fill.
        mPaint.setXfermode(mCurrentDuffMode);
        mDisableTextBg=mBroaderCheckColor;
        // While disabled, the border uses the checked border colour assigned just above.
        mPaint.setColor(enabled ? mBroaderColor : mDisableTextBg);
        canvas.drawRoundRect(mRectRound, mRectRadius, mRectRadius, mPaint);
        canvas.restore();

        //如果不可用
        if (!enabled) {
            // setTextColor also updates mTextColor, which keeps the disabled text colour in the
            // active field.
            setTextColor(mDisableTextColor);
            // The disabled background replaces the unchecked fill and border colours only when
            // isS203P holds and mDisableBg is nonzero.
            if(isS203P()){
                if(mDisableBg!=0){
                    mBgUncheckColor = mDisableBg;
                    mBroaderUncheckColor = mDisableBg;
                }
            }

        } else {
            // While pressed, text takes the checked colour; otherwise it follows mChecked.
            if (mPressStatus) {
                //特殊处理
                if(!isS203P()){
                    setTextColor(mTextCheckColor);
                }

            } else {
                if (mChecked) {
                    setTextColor(mTextCheckColor);

                } else {
                    setTextColor(mTextUncheckColor);

                }
            }


        }


        // The text is drawn last, on top of the fill and the border.
        super.onDraw(canvas);
    }

    private void drawBackGround(Canvas canvas) {
        // The fill colour comes from calculateDrawMode: either the state's background or the inner
        // placeholder.
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRectBackGround, mRectRadius, mRectRadius, mPaint);
    }


    /**
     * Calls the listener only for ACTION_UP without interception. Every call ends with a redraw
     * request through SkinThemeUtils.
     */
    private void touchStateChange(boolean userTouch, int action) {
        // 当用户触摸 且 没有拦截 且 手指离开屏幕 且 OnclicklistenerNotNull的时候，才会进行回调
        if (userTouch && (!mInterceptClick && action == MotionEvent.ACTION_UP)) {
            if (mOnClickListener != null) {
                playSoundEffect(SoundEffectConstants.CLICK);
                mOnClickListener.onClick(this);
            }

        }
        SkinThemeUtils.refreshViewForLooper(this);
    }

    /**
     * 当点击Down的时候的状态
     *
     * @param isPress
     */
    public void onTouchDownStatus(boolean isPress) {
        // true selects the checked border and text colours, and false selects the unchecked ones.
        // Callers pass true during a press, or mChecked to show the resting state.
        if (isPress) {
            mBroaderColor = mBroaderCheckColor;
            mTextColor = mTextCheckColor;

        } else {
            mBroaderColor = mBroaderUncheckColor;

            mTextColor = mTextUncheckColor;
        }

        // Also recomputes the fill colour and Porter-Duff mode for the same state.
        calculateDrawMode(isPress);

    }

    /**
     * 用TextPaint 和DisplayMetrics计算Text的宽高。
     */
    private void calculateTextSize() {
        // Measures with getTextSize, which is in pixels, and getText. The height is the
        // ascent-to-descent span, and ascent is negative, so it is negated.
        mTextPaint.setAntiAlias(true);
        // Measuring size is getTextSize(), which is already in pixels.
        mTextPaint
                .setTextSize(getTextSize());
        mTextWidth = mTextPaint.measureText(getText().toString());
        mTextHeight = -mTextPaint.ascent() + mTextPaint.descent();
    }

    /**
     * 用于处理带边框的按钮的显示 1.底色和边框色是否一致 2.如果不一致，当前颜色是否为透明。 3.如果都不透明，则用DST_ATOP混合模式。 4. 如果包含透明，则用SRC_OUT
     * 混合模式，并在drawRoundRect调用前 ，先修改drawRoundRect 的颜色值为内部色彩值。
     *
     * @param isChecked
     */
    private void calculateDrawMode(boolean isChecked) {
        // For either state, a background equal to the transparent colour gets the placeholder
        // inner colour and SRC_OUT, which later cuts the fill region out. Any other background is
        // drawn as it is, with DST_ATOP.
        if (isChecked) {
            if (mBgCheckColor == mTransparentColor) {
                mBackgroundColor = mColorHasBroader;
                mCurrentDuffMode = mTransparentMode;
            } else {
                mBackgroundColor = mBgCheckColor;
                mCurrentDuffMode = mCrossMode;
            }
        } else {
            if (mBgUncheckColor == mTransparentColor) {
                mBackgroundColor = mColorHasBroader;
                mCurrentDuffMode = mTransparentMode;
            } else {
                mBackgroundColor = mBgUncheckColor;
                mCurrentDuffMode = mCrossMode;
            }
        }

    }

    /**
     * Reapplies colours only when the setter's state matches the current one. For example,
     * setBgCheckColor on an unchecked button stores the value without redrawing, and the colour
     * shows on the next setChecked(true) or press.
     */
    private void refreshView(boolean checkVal) {
        if (checkVal != mChecked)
            return;
        onTouchDownStatus(mChecked);
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean isCheck) {
        SkinLog.info(mCurrentButtonTag + "setChecked isCheck:" + isCheck
                + " mChecked:" + mChecked);
        // Returns early when the value is unchanged, so no redraw happens.
        if (mChecked == isCheck)
            return;
        mChecked = isCheck;
        onTouchDownStatus(isCheck);
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setBroaderCheckColor(int broaderCheckColor) {
        mBroaderCheckColor = broaderCheckColor;
        refreshView(true);
    }

    public void setBroaderUncheckColor(int broaderUncheckColor) {

        mBroaderUncheckColor = broaderUncheckColor;
        refreshView(false);
    }

    public void setTextCheckColor(int textCheckColor) {

        mTextCheckColor = textCheckColor;
        refreshView(true);
    }

    public void setTextUncheckColor(int textUncheckColor) {

        mTextUncheckColor = textUncheckColor;
        refreshView(false);
    }

    public void setBgCheckColor(int bgCheckColor) {

        mBgCheckColor = bgCheckColor;
        refreshView(true);
    }

    public void setBgUncheckColor(int bgUncheckColor) {

        mBgUncheckColor = bgUncheckColor;
        refreshView(false);
    }

    /**
     * refreshView(false) redraws only while the button is unchecked.
     */
    public void setTextDisableColor(int textDisableColor) {

        mDisableTextColor = textDisableColor;
        refreshView(false);
    }

    public void setmDisableBg(int DisableBgColor) {

        // Stored without a redraw; onDraw reads it the next time the button is drawn disabled.
        mDisableBg = DisableBgColor;

    }

    @Deprecated
    public void setBgDisableColor(int bgDisableColor) {
        // Forwards to setDisableTextColor, so the value becomes the disabled text colour.
        setDisableTextColor(bgDisableColor);
    }

    public void setDisableTextColor(int bgDisableColor) {
        mDisableTextColor = bgDisableColor;
        refreshView(false);
    }


    public void setBroaderWidth(float broaderWidth) {
        // Values under 1, or equal to the current width, are ignored; 0.5, for example, leaves the
        // width unchanged. Otherwise the inset rectangle is recomputed before the redraw.
        if (broaderWidth < 1 || float2Same(broaderWidth, mBroaderWidth)) {
            return;
        }
        mBroaderWidth = broaderWidth;
        resizeBroadWidth();
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setBroaderRadius(float broaderRadius) {
        // Uses the same filter as setBroaderWidth. The radius affects only drawing, so no
        // rectangle needs updating.
        if (broaderRadius < 1 || float2Same(broaderRadius, mRectRadius)) {
            return;
        }
        mRectRadius = broaderRadius;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    private boolean float2Same(float f1, float f2) {
        // Treats the two values as equal when they differ by less than 1e-8, since 10e-9 equals
        // 1e-8.
        return Math.abs(f1 - f2) < 10e-9;
    }

    public boolean ismPressStatus() {
        return mPressStatus;
    }

    /**
     * Sets the flag only; colours are not changed and no redraw is requested.
     */
    public void setmPressStatus(boolean mPressStatus) {
        this.mPressStatus = mPressStatus;
    }

    private boolean isS203P() {
        String m_curModule = "S203_ICA1_PHEV";
        String C281 = "C281_ICA1_PHEV";
        return TextUtils.equals(m_curModule, C281);
    }
}
