/*
 * A Button subclass that draws its own left and right icons instead of TextView compound
 * drawables, sizes itself from a per-type style, adds an error drawable state and shrinks slightly
 * while pressed. Construction reads the type from XML. applyTypeAttributes then reads that type's
 * style for resource ids and sizes, and calls applyTheme, which loads icons, text color and
 * background through WTThemeManager. onMeasure sets the icon bounds and widens the padding to make
 * room for them, storing the added amounts in drawableLeftPaddingOffset and
 * drawableRightPaddingOffset. setPadding and setBackground clear or strip these offsets so the
 * padding set by the caller can be recovered. onDraw paints the icons over the text, and
 * drawableStateChanged and verifyDrawable keep the icons in step with the view's state.
 */
package wtcl.lib.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.Button;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.IFeedback;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.GridUtil;
import wtcl.lib.utils.WTVoiceUtils;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.utils.WTWidgetUtils;

/**
 * Implements the theme hook through applyTheme and the feedback hooks through WTVoiceUtils;
 * everything else customises TextView measuring, drawing and padding.
 */
public class WTButton extends Button implements IThemeSupport, IFeedback {

    private static final int UNUSED_INT = 4;
    private static final float UNUSED_FLOAT = 1.0f;

    private static final String TAG = "WTButton";

    /*按压动画时长与缩放度*/
    private static final int PRESS_ANIMATION_DURATION = 120;
    /**
     * The button scales down to 90% on touch down and back to full size on release or cancel.
     */
    private static final float NORMAL_SCALE = 1.0f;
    private static final float PRESSED_SCALE = 0.9f;

    private static final int DEFAULT_MAX_LINES = 5;

    /**
     * Picks both the style read in applyTypeAttributes and the branch taken in onMeasure, so it
     * must be set before either runs.
     */
    private WTButtonType buttonType;

    /**
     * Icons drawn by onDraw rather than handed to TextView; their bounds are set only in
     * onMeasure, so a layout pass must follow any change.
     */
    private Drawable leftDrawable;
    private Drawable rightDrawable;

    /**
     * When positive, onMeasure takes the width from GridUtil for this many columns and ignores the
     * text width and the parent's spec; -1 when the style omits it.
     */
    private int gridNum;
    /**
     * Height from the type's style; used as the measured height for text types, as the side of
     * icon buttons and to center icons vertically.
     */
    private int buttonHeight;
    /**
     * onMeasure uses the small size when the button has text and the normal size when it shows
     * only an icon; -1 when unset.
     */
    private int iconSizeNormal;
    private int iconSizeSmall;
    private int buttonWidth;

    /**
     * The part of the current left or right padding that onMeasure added for an icon; subtracting
     * it from getPaddingLeft() or getPaddingRight() gives the padding set by the caller or the
     * style.
     */
    private int drawableLeftPaddingOffset;
    private int drawableRightPaddingOffset;

    /**
     * Gap in pixels between icon and text, counted in the width only when both exist.
     */
    private int iconTextInterval;
    /**
     * Horizontal padding used by onMeasure when neither side has positive padding.
     */
    private int textPadding;

    /**
     * When true, setDrawableLeft and setDrawableRight tint each new icon with iconTint on API 23
     * and later.
     */
    private boolean iconAutoTint = true;
    private ColorStateList iconTint;
    /**
     * Color resource that applyTheme turns into iconTint; -1 means none, which leaves iconTint as
     * it was.
     */
    private int iconColorRes;

    /**
     * Resource ids kept so applyTheme can reload them through WTThemeManager after a theme change;
     * -1 means no id, in which case a Drawable set directly is reused.
     */
    private int leftDrawableRes;
    private int rightDrawableRes;
    private int textColorRes;
    private int backgroundRes;
    /**
     * When true, onCreateDrawableState adds the theme's state_error attribute.
     */
    private boolean error;

    Animation enterAnimation;
    Animation exitAnimation;

    /**
     * WTButton type obj.
     */
    public enum WTButtonType {
        /**
         * 主操作按钮
         */
        TYPE_PRIMARY_BTN(0, R.style.WTBtnPrimaryBtnStyle),
        /**
         * 默认按钮
         */
        TYPE_CONTAINED_BTN_DEFAULT(R.attr.wtBtnContainedBtnDefaultStyleAttr,
                R.style.WTBtnContainedBtnDefaultStyle),
        /**
         * small按钮
         */
        TYPE_CONTAINED_BTN_SMALL(R.attr.wtBtnContainedBtnSmallStyleAttr,
                R.style.WTBtnContainedBtnSmallStyle),
        /**
         * default圆圈按钮
         */
        TYPE_CONTAINED_BTN_CIRCULAR_BIG(0,
                R.style.WTBtnContainedBtnCircularDefaultStyle),
        /**
         * small圆圈按钮
         */
        TYPE_CONTAINED_BTN_CIRCULAR_SMALL(0,
                R.style.WTBtnContainedBtnCircularSmallStyle),
        /**
         * default轮廓按钮
         */
        TYPE_OUTLINED_BTN_DEFAULT(R.attr.wtBtnOutlinedBtnDefaultStyleAttr,
                R.style.WTBtnOutlinedBtnDefaultStyle),
        /**
         * small轮廓按钮
         */
        TYPE_OUTLINED_BTN_SMALL(R.attr.wtBtnOutlinedBtnSmallStyleAttr,
                R.style.WTBtnOutlinedBtnSmallStyle),
        /**
         * 双按钮左按钮
         */
        TYPE_OUTLINED_BTN_HALF_LEFT(R.attr.wtBtnOutlinedBtnHalfLeftStyleAttr,
                R.style.WTBtnOutlinedBtnHalfLeftStyle),
        /**
         * 双按钮右按钮
         */
        TYPE_OUTLINED_BTN_HALF_RIGHT(R.attr.wtBtnOutlinedBtnHalfRightStyleAttr,
                R.style.WTBtnOutlinedBtnHalfRightStyle),
        /**
         * default圆圈轮廓按钮
         */
        TYPE_OUTLINED_BTN_CIRCULAR_BIG(R.attr
                .wtBtnOutlinedBtnCircularBigStyleAttr,
                R.style.WTBtnOutlinedBtnCircularBigStyle),
        /**
         * small圆圈轮廓按钮
         */
        TYPE_OUTLINED_BTN_CIRCULAR_SMALL(R.attr
                .wtBtnOutlinedBtnCircularSmallStyleAttr,
                R.style.WTBtnOutlinedBtnCircularSmallStyle),
        /**
         * default文字按钮
         */
        TYPE_TEXT_BTN_BIG(0, R.style.WTBtnTextBtnBigStyle),
        /**
         * small文字按钮
         */
        TYPE_TEXT_BTN_SMALL(0, R.style.WTBtnTextBtnSmallStyle),
        /**
         * default图标按钮
         */
        TYPE_ICON_BTN_BIG(R.attr.wtBtnIconBtnBigStyleAttr,
                R.style.WTBtnIconBtnBigStyle),
        /**
         * small图标按钮
         */
        TYPE_ICON_BTN_SMALL(R.attr.wtBtnIconSmallStyleAttr,
                R.style.WTBtnIconBtnSmallStyle),
        /**
         * default切换按钮
         */
        TYPE_TOGGLE_BTN_DEFAULT(R.attr.wtBtnToggleBtnDefaultStyleAttr,
                R.style.WTBtnToggleBtnDefaultStyle),
        /**
         * small切换按钮
         */
        TYPE_TOGGLE_BTN_SMALL(R.attr.wtBtnToggleBtnSmallStyleAttr,
                R.style.WTBtnToggleBtnSmallStyle),
        /**
         * 主操作Small按钮
         */
        TYPE_PRIMARY_BTN_SMALL(0, R.style.WTBtnPrimaryBtnSmallStyle),
        /**
         * 填充错误状态的按钮default样式
         */
        TYPE_CONTAINED_ERROR_BTN_DEFAULT(R.attr.wtBtnContainedErrorBtnDefaultStyleAttr,
                R.style.WTBtnContainedErrorBtnDefaultStyle),
        /**
         * 填充错误状态的按钮small样式
         */
        TYPE_CONTAINED_ERROR_BTN_SMALL(R.attr.wtBtnContainedErrorBtnSmallStyleAttr,
                R.style.WTBtnContainedErrorBtnSmallStyle),
        /**
         * 轮廓错误状态的按钮default样式
         */
        TYPE_OUTLINED_ERROR_BTN_DEFAULT(R.attr.wtBtnOutlinedErrorBtnDefaultStyleAttr,
                R.style.WTBtnOutlinedErrorBtnDefaultStyle),
        /**
         * 轮廓错误状态的按钮small样式
         */
        TYPE_OUTLINED_ERROR_BTN_SMALL(R.attr.wtBtnOutlinedErrorBtnSmallStyleAttr,
                R.style.WTBtnOutlinedErrorBtnSmallStyle);

        /**
         * attrId is the theme attribute passed as defStyleAttr when reading styles; 0 means no
         * theme attribute, so only styleId supplies values.
         */
        private int attrId;
        private int styleId;

        WTButtonType(int attrId, int styleId) {
            this.attrId = attrId;
            this.styleId = styleId;
        }

        public int getAttrId() {
            return attrId;
        }

        public int getStyleId() {
            return styleId;
        }
    }

    public WTButton(Context context) {
        this(context, null);
    }

    public WTButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * WTBtnStyleDefault is the default style resource for the four-argument constructor, which
     * needs API 21; the per-type style is layered on afterwards in init.
     */
    public WTButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.style.WTBtnStyleDefault);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        iconTextInterval = getResources().getDimensionPixelSize(R
                .dimen.wt_btn_btn_icon_text_interval);

        // Read with no default style, so only attributes written on the view decide the type.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R
                .styleable.WTButton, 0, 0);
        // wtBtnType is used as an index into values(), so the XML enum's integers must follow the
        // declaration order; the default 0 is TYPE_PRIMARY_BTN, and a value past the end throws
        // ArrayIndexOutOfBoundsException.
        buttonType = WTButtonType.values()[arr.getInt(R.styleable
                .WTButton_wtBtnType, 0)];
        arr.recycle();

        // The type must be known first because its style supplies the sizes and resources.
        applyTypeAttributes(attrs, buttonType);

        setAllCaps(false);
        // Vertical padding is cleared; the height comes from buttonHeight and the text is centered
        // by gravity.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);

        setMaxLines(context.getResources().getInteger(R.integer
                .wt_text_line_number));

        setEllipsize(TextUtils.TruncateAt.END);

        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Called from init with the XML attributes and from setType with null, so in the second case
     * values come only from the type's theme attribute and style. Resource ids default to -1,
     * which applyTheme reads as not set.
     */
    private void applyTypeAttributes(AttributeSet attrs, WTButtonType
            buttonType) {

        TypedArray arr = getContext().obtainStyledAttributes(attrs, R
                .styleable.WTButton, buttonType.getAttrId(), buttonType
                .getStyleId());

        backgroundRes = arr.getResourceId(R.styleable.WTButton_android_background, -1);

        iconSizeNormal = arr.getDimensionPixelSize(R.styleable
                .WTButton_iconSizeNormal, -1);
        iconSizeSmall = arr.getDimensionPixelSize(R.styleable
                .WTButton_iconSizeSmall, -1);
        setMinWidth(arr.getDimensionPixelSize(R.styleable
                .WTButton_android_minWidth, 0));
        gridNum = arr.getInteger(R.styleable.WTButton_gridNum, -1);

        // The left icon falls back from drawableLeft to drawableStart and then to android:src; the
        // right icon falls back from drawableRight to drawableEnd.
        leftDrawableRes = arr.getResourceId(R.styleable
                .WTButton_android_drawableLeft, -1);
        if (leftDrawableRes == -1) {
            leftDrawableRes = arr.getResourceId(R.styleable
                    .WTButton_android_drawableStart, -1);
        }
        if (leftDrawableRes == -1) {
            leftDrawableRes = arr.getResourceId(R.styleable
                    .WTButton_android_src, -1);
        }

        rightDrawableRes = arr.getResourceId(R.styleable
                .WTButton_android_drawableRight, -1);
        if (rightDrawableRes == -1) {
            rightDrawableRes = arr.getResourceId(R.styleable
                    .WTButton_android_drawableEnd, -1);
        }
        // 图标由本控件自行绘制，不使用系统的compound drawables
        setCompoundDrawables(null, null, null, null);

        textColorRes = arr.getResourceId(R.styleable
                .WTButton_android_textColor, -1);

        // On the R30 flavor the typeface is reset to the default.
        if (WTWidgetUtils.isFlavor("R30")) {
            setTypeface(Typeface.DEFAULT);
        }

        iconColorRes = arr.getResourceId(R.styleable.WTButton_iconColor, -1);
        // The current value is the fallback, so a later setType keeps whatever was in effect when
        // the new style omits the attribute.
        iconAutoTint = arr.getBoolean(R.styleable.WTButton_iconAutoTint, iconAutoTint);

        // setError only refreshes the drawable state when the value changes.
        setError(arr.getBoolean(R.styleable.WTButton_error, false));

        arr.recycle();

        // A second read with null attrs against WTButtonStyle takes height, padding, text size and
        // minWidthSmall from the type's theme attribute and style alone; attributes on the view do
        // not override them here.
        arr = getContext().obtainStyledAttributes(null, R.styleable
                .WTButtonStyle, this.buttonType.getAttrId(), this.buttonType.getStyleId());

        buttonHeight = arr.getDimensionPixelSize(R.styleable
                .WTButtonStyle_android_height, 0);
        textPadding = arr.getDimensionPixelSize(R.styleable
                .WTButtonStyle_android_padding, 0);
        // Applied only when the style gives a positive size; otherwise the text size from the
        // constructor stays.
        int textSize = arr.getDimensionPixelSize(R.styleable.WTButtonStyle_android_textSize, -1);
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        buttonWidth = arr.getDimensionPixelSize(R.styleable
                .WTButtonStyle_minWidthSmall, 0);
        arr.recycle();

        // Turns the collected resource ids into icons and colors.
        applyTheme();
    }

    /**
     * Reloads everything kept as resource ids so a theme switch takes effect. Icons set as plain
     * Drawables go through the setters again to pick up the new iconTint. iconTint is resolved
     * first because the icon setters apply it.
     */
    @Override
    public void applyTheme() {
        if (iconColorRes != -1) {
            iconTint = WTThemeManager.getColorStateList(getContext(), iconColorRes);
        }
        if (leftDrawableRes != -1) {
            setDrawableLeft(leftDrawableRes);
        } else if (leftDrawable != null) {
            setDrawableLeft(leftDrawable);
        }
        if (rightDrawableRes != -1) {
            setDrawableRight(rightDrawableRes);
        } else if (rightDrawable != null) {
            setDrawableRight(rightDrawable);
        }
        if (textColorRes != -1) {
            setTextColor(WTThemeManager.getColorStateList(getContext(), textColorRes));
        }

        // The setBackground override below preserves the caller's padding across the change.
        if (backgroundRes != -1) {
            setBackground(WTThemeManager.getDrawable(getContext(), backgroundRes));
        }

        invalidate();
    }

    /**
     * Pushes the view's drawable state (pressed, enabled, error and so on) to each stateful icon
     * so selector icons and tint lists follow it; the view redraws only when an icon reports a
     * change.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] myDrawableState = getDrawableState();

        // Drawable state for the drawable might have changed.
        boolean changed = false;
        boolean leftDrawableChanged = false;

        if (leftDrawable != null && leftDrawable.isStateful()) {
            leftDrawableChanged = leftDrawable.setState(myDrawableState);
            changed |= leftDrawableChanged;
        }

        if (rightDrawable != null && rightDrawable.isStateful()) {
            changed |= rightDrawable.setState(myDrawableState);
        }

        if (changed) {
            invalidate();
        }
    }

    public Drawable getDrawableLeft() {
        return leftDrawable;
    }

    public int getDrawableLeftPaddingOffset() {
        return drawableLeftPaddingOffset;
    }

    public Drawable getDrawableRight() {
        return rightDrawable;
    }

    public int getDrawableRightPaddingOffset() {
        return drawableRightPaddingOffset;
    }

    /**
     * The icon is the left drawable, matching setIcon.
     */
    public Drawable getIcon() {
        return getDrawableLeft();
    }

    public boolean isError() {
        return error;
    }

    /**
     * Reserves one extra slot and merges the theme's state_error id when error is set. setError
     * triggers this through refreshDrawableState, and the new state then reaches the background,
     * text colors and, via drawableStateChanged, the icons.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] baseState ;
        if (error) {
            // one more state for error
            baseState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(baseState, new int[] {
                    WTThemeManager.getId(getContext(), R.attr.state_error)});
            return baseState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    /**
     * Icons are drawn after the text at the bounds from onMeasure; the text stays clear of them
     * because onMeasure widened the padding.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (leftDrawable != null) {
            leftDrawable.draw(canvas);
        }

        if (rightDrawable != null) {
            rightDrawable.draw(canvas);
        }

    }

    /**
     * Set around the setPadding calls made by onMeasure, so the setPadding override knows which
     * offset to keep and which to reset.
     */
    private boolean adjustingPaddingLeft;
    private boolean adjustingPaddingRight;

    /**
     * Does not call super; it computes width and height itself and ends with setMeasuredDimension.
     * For text types it also places the icons and rewrites padding as a side effect.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // drawablesExit is true when either icon exists; textExit is true when the text is
        // non-empty.
        boolean drawablesExit = leftDrawable != null || rightDrawable != null;
        boolean textExit = !TextUtils.isEmpty(getText());
        float textWidth = getPaint().measureText(getText().toString());
        switch (buttonType) {
            case TYPE_PRIMARY_BTN:
            case TYPE_PRIMARY_BTN_SMALL:
            case TYPE_CONTAINED_BTN_DEFAULT:
            case TYPE_CONTAINED_BTN_SMALL:
            case TYPE_OUTLINED_BTN_DEFAULT:
            case TYPE_OUTLINED_BTN_SMALL:
            case TYPE_TOGGLE_BTN_DEFAULT:
            case TYPE_TOGGLE_BTN_SMALL:
            case TYPE_TEXT_BTN_BIG:
            case TYPE_TEXT_BTN_SMALL:
            case TYPE_CONTAINED_ERROR_BTN_DEFAULT:
            case TYPE_CONTAINED_ERROR_BTN_SMALL:
            case TYPE_OUTLINED_ERROR_BTN_DEFAULT:
            case TYPE_OUTLINED_ERROR_BTN_SMALL:
                setGravity(Gravity.CENTER);
                int iconSize = textExit ? iconSizeSmall : iconSizeNormal;

                int realInterval = (drawablesExit && textExit) ? iconTextInterval : 0;

                // textPadding replaces the side padding only when neither side is positive.
                if (getPaddingLeft() <= 0 && getPaddingRight() <= 0) {
                    setPadding(textPadding, getPaddingTop(), textPadding, getPaddingBottom());
                }

                // Content width is the base padding (padding minus icon offsets) plus one icon,
                // the text and the gap; e.g. padding 24+24, no offsets, icon 16, text 60 and gap 8
                // give 24+24+16+60+8 = 132.
                width = (int) (getPaddingLeft() + getPaddingRight()
                        - drawableLeftPaddingOffset - drawableRightPaddingOffset
                        + (drawablesExit ? iconSize : 0) + textWidth + realInterval);

                // A positive gridNum wins; otherwise AT_MOST caps the content width, EXACTLY
                // replaces it and UNSPECIFIED keeps it. minWidth and maxWidth are applied last.
                if (gridNum > 0) {
                    width = GridUtil.getGridWidth(getContext(), gridNum);
                } else if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
                } else if (widthMode == MeasureSpec.EXACTLY) {
                    width = MeasureSpec.getSize(widthMeasureSpec);
                }

                if (getMinWidth() > 0) {
                    width = Math.max(getMinWidth(), width);
                }

                if (getMaxWidth() > 0) {
                    width = Math.min(getMaxWidth(), width);
                }

                // From here textWidth includes the gap whenever there is text, so the
                // icon-plus-text group is centered as one block.
                textWidth = textExit ? textWidth + iconTextInterval : 0;
                if (leftDrawable != null) {
                    int drawableLeft = 0;
                    // If icon and text don't fit in the inner width, the icon sits at the base
                    // left padding; otherwise the group is centered. E.g. width 200, padding
                    // 24+24, icon 16, textWidth 68: (200-48-16-68)/2 = 34, so drawableLeft = 24+34
                    // = 58.
                    if (iconSize + textWidth >= width - getPaddingLeft() - getPaddingRight()
                            + drawableLeftPaddingOffset + drawableRightPaddingOffset) {
                        drawableLeft =
                                getPaddingLeft() - drawableLeftPaddingOffset;
                    } else {
                        drawableLeft = (int) (getPaddingLeft() - drawableLeftPaddingOffset
                                + (width - getPaddingLeft() - getPaddingRight()
                                + drawableLeftPaddingOffset + drawableRightPaddingOffset
                                - iconSize - textWidth) / 2f);
                    }
                    // Centered in buttonHeight, not in the measured spec; a height of 48 with an
                    // icon of 16 gives top 16 and bottom 32.
                    int drawableTop = (buttonHeight - iconSize) / 2;
                    int drawableBottom = (buttonHeight + iconSize) / 2;
                    leftDrawable.setBounds(drawableLeft, drawableTop,
                            drawableLeft + iconSize, drawableBottom);
                    // Extra left padding so the text starts after the icon and the gap; in the
                    // example 58+16+8-24 = 58, so the left padding becomes 24+58 = 82.
                    int newPaddingLeft = drawableLeft + iconSize
                            + realInterval - (getPaddingLeft() - drawableLeftPaddingOffset);
                    if (newPaddingLeft != drawableLeftPaddingOffset) {
                        // The flag makes the override zero only the left offset, which is then set
                        // to the new value; the right offset is kept.
                        adjustingPaddingLeft = true;
                        setPadding(getPaddingLeft() - drawableLeftPaddingOffset +
                                        newPaddingLeft, getPaddingTop(), getPaddingRight(),
                                getPaddingBottom());
                        adjustingPaddingLeft = false;
                        drawableLeftPaddingOffset = newPaddingLeft;
                    }

                    // Padding now does the centering, so the text starts right after the icon.
                    setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else {
                    // Without a left icon, any leftover offset is taken back out of the padding,
                    // and the override zeroes it.
                    if (drawableLeftPaddingOffset > 0) {
                        adjustingPaddingLeft = true;
                        setPadding(getPaddingLeft() - drawableLeftPaddingOffset,
                                getPaddingTop(), getPaddingRight(), getPaddingBottom());
                        adjustingPaddingLeft = false;
                    }
                }

                // If the group doesn't fit, the icon is pinned to the right edge of the inner
                // area; otherwise it sits just right of the centered text. With no left icon,
                // width 200, padding 24+24, icon 16 and textWidth 68 give 24 + (152-16+68)/2 =
                // 126.
                if (rightDrawable != null) {
                    int drawableLeft = 0;
                    if (iconSize + textWidth >= width - getPaddingLeft() - getPaddingRight()
                            + drawableLeftPaddingOffset + drawableRightPaddingOffset) {
                        drawableLeft = getPaddingLeft() - drawableLeftPaddingOffset
                                + ((width - getPaddingLeft() - getPaddingRight()
                                + drawableLeftPaddingOffset + drawableRightPaddingOffset)
                                - iconSize);
                        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    } else {
                        drawableLeft = (int) (getPaddingLeft() - drawableLeftPaddingOffset
                                + ((width - getPaddingLeft() - getPaddingRight()
                                + drawableLeftPaddingOffset + drawableRightPaddingOffset)
                                - iconSize + textWidth) / 2f);
                        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    }
                    int drawableTop = (buttonHeight - iconSize) / 2;
                    int drawableBottom = (buttonHeight + iconSize) / 2;
                    rightDrawable.setBounds(drawableLeft, drawableTop,
                            drawableLeft + iconSize, drawableBottom);
                    // In the example 200-126+8-24 = 58, so the right padding becomes 82, and END
                    // gravity puts the end of the text 8 px before the icon at 126.
                    int newPaddingRight = width - drawableLeft + realInterval
                            - (getPaddingRight() - drawableRightPaddingOffset);
                    if (newPaddingRight != drawableRightPaddingOffset) {
                        // With only this flag set, the override keeps the left offset and zeroes
                        // the right one, which is then set again.
                        adjustingPaddingRight = true;
                        setPadding(getPaddingLeft(), getPaddingTop(),
                                getPaddingRight() - drawableRightPaddingOffset + newPaddingRight,
                                getPaddingBottom());
                        adjustingPaddingRight = false;
                        drawableRightPaddingOffset = newPaddingRight;
                    }
                } else {
                    if (drawableRightPaddingOffset > 0) {
                        adjustingPaddingRight = true;
                        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() -
                                drawableRightPaddingOffset, getPaddingBottom());
                        adjustingPaddingRight = false;
                    }
                }
                // Text types always take buttonHeight, whatever the height spec.
                height = buttonHeight;
                break;
            case TYPE_ICON_BTN_BIG:
            case TYPE_ICON_BTN_SMALL:
            case TYPE_CONTAINED_BTN_CIRCULAR_BIG:
            case TYPE_CONTAINED_BTN_CIRCULAR_SMALL:
            case TYPE_OUTLINED_BTN_CIRCULAR_BIG:
            case TYPE_OUTLINED_BTN_CIRCULAR_SMALL:
                // 图标按钮为正方形，边长不超过按钮高度
                iconSize = iconSizeNormal;
                int size = buttonHeight;
                // UNSPECIFIED takes buttonHeight, AT_MOST is capped by it and EXACTLY keeps the
                // spec. The smaller side then becomes the square's side; e.g. width EXACTLY 100,
                // height AT_MOST 200 and buttonHeight 48 give 48 by 48.
                if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
                    width = size;
                } else if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(width, size);
                }
                if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
                    height = size;
                } else if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(height, size);
                }
                size = Math.min(width, height);
                width = size;
                height = size;
                // Only one icon is placed, the left one if present, centered in the square; size
                // 48 with icon 24 gives bounds 12 to 36.
                if (leftDrawable != null || rightDrawable != null) {
                    int newDrawableLeft = 0;
                    int newDrawableRight = 0;
                    newDrawableLeft = (size - iconSize) / 2;
                    newDrawableRight = (size + iconSize) / 2;
                    Drawable drawable = leftDrawable;
                    drawable = (drawable == null) ? rightDrawable : drawable;
                    if (drawable != null) {
                        drawable.setBounds(newDrawableLeft, newDrawableLeft,
                                newDrawableRight, newDrawableRight);
                    }
                }
                break;
            default:
                width = 0;
                height = 0;
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * When the global animation switch is on and the view is enabled, touch down shrinks the view
     * and up or cancel restores it over 120 ms; the event is always passed on to Button for click
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (WTWidgetManager.isAnimationSwitch() && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE)
                            .setDuration(PRESS_ANIMATION_DURATION).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE)
                            .setDuration(PRESS_ANIMATION_DURATION).start();
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Setting a background can replace the padding with the drawable's own. The base padding
     * without icon offsets is saved and restored, which through the override also zeroes both
     * offsets so the next measure recomputes them.
     */
    @Override
    public void setBackground(Drawable background) {
        int paddingLeft = getPaddingLeft() - getDrawableLeftPaddingOffset();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight() - getDrawableRightPaddingOffset();
        int paddingBottom = getPaddingBottom();
        super.setBackground(background);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Keeps the id so applyTheme can reload the icon after a theme change.
     */
    public void setDrawableLeft(int drawRes) {
        leftDrawableRes = drawRes;
        setDrawableLeft(WTThemeManager.getDrawable(getContext(), drawRes));
    }

    /**
     * The old icon's callback is cleared only when it is replaced. This view becomes the callback
     * so animated icons can redraw it. mutate keeps the tint from reaching other drawables that
     * share the same state. A Drawable passed here leaves leftDrawableRes unchanged, so applyTheme
     * still prefers that id when it is not -1.
     */
    public void setDrawableLeft(Drawable left) {
        if (leftDrawable != left) {
            if (leftDrawable != null) {
                leftDrawable.setCallback(null);
            }
        }
        leftDrawable = left;
        if (leftDrawable != null) {
            leftDrawable.setCallback(this);
            leftDrawable.mutate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && iconAutoTint) {
                leftDrawable.setTintList(iconTint);
            }
        }
        // Layout is needed because onMeasure sets the bounds and padding; the current drawable
        // state is then pushed to the new icon.
        requestLayout();
        invalidate();
        drawableStateChanged();
    }

    public void setDrawableRight(int drawRes) {
        rightDrawableRes = drawRes;
        setDrawableRight(WTThemeManager.getDrawable(getContext(), drawRes));
    }

    /**
     * Mirrors setDrawableLeft for the right icon.
     */
    public void setDrawableRight(Drawable right) {
        if (rightDrawable != right) {
            if (rightDrawable != null) {
                rightDrawable.setCallback(null);
            }
        }
        rightDrawable = right;
        if (rightDrawable != null) {
            rightDrawable.setCallback(this);
            rightDrawable.mutate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && iconAutoTint) {
                rightDrawable.setTintList(iconTint);
            }
        }
        requestLayout();
        invalidate();
        drawableStateChanged();
    }

    /**
     * Alpha is reset to fully opaque, so a disabled look must come from state-based colors and
     * drawables.
     */
    @Override
    public void setEnabled(boolean flag) {
        super.setEnabled(flag);

        setAlpha(1.0f);
    }

    /**
     * 设置标准按钮是否是错误态
     *
     * @param err 是否是错误态
     */
    public void setError(boolean err) {
        if (this.error == err) {
            return;
        }
        this.error = err;
        refreshDrawableState();
    }

    /**
     * Negative counts are ignored. 0 is accepted and makes onMeasure fall back to the spec-based
     * width, since only positive counts are used.
     */
    public void setGridNum(int numColumns) {
        if (numColumns < 0 || gridNum == numColumns) {
            return;
        }

        gridNum = numColumns;

        requestLayout();
        invalidate();
    }

    /**
     * 设置icon，传入资源id时切换主题会重新加载图标
     *
     * @param resId resId
     */
    public void setIcon(int resId) {
        setDrawableLeft(resId);
    }

    public void setIcon(Drawable d) {
        setDrawableLeft(d);
    }

    /**
     * applyTheme resolves the new tint and reloads all resources; the tint is then set directly,
     * so it applies even when iconAutoTint is false.
     */
    public void setIconColorRes(int colorRes) {
        iconColorRes = colorRes;
        applyTheme();
        if (leftDrawable != null) {
            leftDrawable.setTintList(iconTint);
        }
        if (rightDrawable != null) {
            rightDrawable.setTintList(iconTint);
        }
    }

    /**
     * Padding set from outside onMeasure zeroes both icon offsets, since the new values are taken
     * as base padding; calls from onMeasure reset only the offset of the side being adjusted.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        if (adjustingPaddingLeft) {
            drawableLeftPaddingOffset = 0;
        } else {
            if (!adjustingPaddingRight) {
                drawableLeftPaddingOffset = 0;
            }
            drawableRightPaddingOffset = 0;
        }
    }

    @Override
    public void setSingleLine() {
        setSingleLine(true);
    }

    /**
     * Only changes the line limit to 1 or unlimited, replacing the limit set in init.
     */
    @Override
    public void setSingleLine(boolean singleLine) {
        setMaxLines(singleLine ? 1 : Integer.MAX_VALUE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Layout is requested unless both the old and new text are non-empty with equal measured
        // widths; going from empty to empty still requests it. The measuring happens before super,
        // so getText() still returns the old text.
        boolean shouldRequestLayout = !(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getText()) &&
                getPaint().measureText(text.toString()) == getPaint().measureText(getText().toString()));

        super.setText(text, type);
        if (shouldRequestLayout) {
            // 文字宽度发生变化时才需要requestLayout
            requestLayout();
        }
    }

    /**
     * Re-reads the style with null attrs, so attributes from the view's XML are not reapplied.
     * Values the new style omits fall back to -1 or 0; for example, backgroundRes -1 keeps the
     * current background.
     */
    public void setType(WTButtonType style) {
        buttonType = style;
        applyTypeAttributes(null, style);
        requestLayout();
        invalidate();
    }

    /**
     * Voice feedback is handled entirely by WTVoiceUtils on this view.
     */
    @Override
    public void setVoiceListener(Animator.AnimatorListener listener) {
        WTVoiceUtils.setVoiceListener(this, listener);
    }

    @Override
    public void startVoiceAnimator() {
        WTVoiceUtils.start(this);
    }

    /**
     * Claims both icons so invalidations from their callbacks redraw this view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        if (leftDrawable == who) {
            return true;
        }
        if (rightDrawable == who) {
            return true;
        }

        return super.verifyDrawable(who);
    }
}
