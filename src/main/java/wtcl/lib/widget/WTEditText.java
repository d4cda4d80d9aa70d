/*
 * Themed text field that shows a clear cross at its end edge, switches between a normal and an
 * error look, and can reformat phone numbers while they are typed. Each constructor leads into
 * initAttributes, which reads styled attributes, applies a layout type through setType, installs a
 * TextWatcher and finishes with applyTheme. Every edit passes through that watcher: it toggles the
 * cross, may rewrite the text as a phone number, and lets an OnTextChangeListener decide the error
 * state. A touch inside crossBounds, computed in onSizeChanged, clears the text, and onMeasure can
 * force the single-line height and a grid-based width.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.EditText;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AudioUtils;
import wtcl.lib.utils.GridUtil;
import wtcl.lib.utils.PhoneNumFormatUtil;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.TextViewUtil;

public class WTEditText extends EditText implements IThemeSupport {

    /**
     * Layout types accepted by setType. TYPE_UNSPECIFIED is used only as the default for the
     * inputType attribute, and setType rejects it.
     */
    private static final int TYPE_UNSPECIFIED = 0;    // No type specified
    private static final int TYPE_SINGLE = 1;
    public  static final int TYPE_SINGLE_LINE = TYPE_SINGLE;
    public  static final int TYPE_TEXT_AREAS = 2;
    public  static final int TYPE_WRAP_CONTENT = 3;

    /**
     * Alpha applied while disabled, both at the end of construction and in setEnabled.
     */
    private static final float DISABLED_ALPHA = 0.36f;

    private static final String TAG = "WTEditText";

    /**
     * Kept so formatPhoneAndNotify can detach it around its own setText and avoid re-entering
     * afterTextChanged.
     */
    private TextWatcher textWatcher;

    /**
     * Text change listener, Optional implementation.
     * onSuccess: if input legal, If the length of the text is complete, you can use the corresponding interface
     * onTextFilter: listen for editor text changes in real-time
     */
    public interface OnTextChangeListener {
        /**
         * Its return value goes to switchErrorState after every edit, so true turns the error look
         * on and false turns it off. content comes from the Editable passed to afterTextChanged,
         * and text is read from getText() after phone formatting may have replaced it.
         */
        boolean onTextFilter(WTEditText view, String content, String text);

        /**
         * Called from formatPhoneAndNotify with the value PhoneNumFormatUtil.getPhoneNumber
         * extracts once the current text is 13 or more characters long.
         */
        void onSuccess(String content);
    }

    /**
     * Records whether the text was non-empty at the last edit, so the cross is switched on only at
     * the empty-to-non-empty change.
     */
    private boolean hasText;
    /**
     * Master switch for the clear cross. setType turns it off for the text-area and wrap-content
     * types.
     */
    private boolean showCross;
    private int crossSize;
    private Drawable crossDrawable;
    /**
     * Hit box of the cross, recomputed in onSizeChanged.
     */
    private Rect crossBounds;
    private boolean pressingCross;
    /**
     * True while setCrossVisible swaps the end drawable, so the setCompoundDrawablesRelative
     * override does not take the swapped value as the new crossDrawable.
     */
    private boolean updatingDrawables;
    private int drawablePadding;
    private int type;
    private int inputType;
    private int singleLineHeight;
    private int gridNum;
    private OnTextChangeListener listener;

    private boolean errorState;          // Whether the current view is in error state
    private int backgroundRes;           // Background resource
    private int errorBackgroundRes;      // Background resource in error state
    private Drawable normalBackground;   // Background in normal state
    private Drawable errorBackground;    // Background in error state
    private int cursorNormalRes;         // Cursor resource in normal state
    private int cursorErrorRes;          // Cursor resource in error state

    private int crossIconRes;
    private int textColorRes;
    private int hintColorRes;


    /**
     * Static, so a single value is shared by every instance. Each WTEditText constructed
     * overwrites it from its attributes, and setTextHighlightColor changes it for all of them.
     */
    private static int highlightColor;

    public WTEditText(Context context) {
        super(context);
        initAttributes(null);
    }

    public WTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Starts false. setCrossVisible returns at once when asked for the value it already holds.
     */
    private boolean crossVisible;

    /**
     * format phone number if needed
     */
    private void formatPhoneIfNeeded() {
        // inputType 1: phone number input
        if (inputType == 1) {
            formatPhoneAndNotify();
        }
    }

    private void initAttributes(AttributeSet attrs) {
        // Attributes the layout leaves unset fall back to the WtEditTextStyleDefault style.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WTEditText, 0, R.style.WtEditTextStyleDefault);
        inputType =  ta.getInt(R.styleable.WTEditText_inputType, TYPE_UNSPECIFIED);
        showCross = ta.getBoolean(R.styleable.WTEditText_wtEditTextShowCross, true);
        // -1 marks an unset resource here and in the resource fields read below. applyTheme skips
        // each one left at -1.
        crossIconRes = ta.getResourceId(R.styleable.WTEditText_android_icon, -1);
        cursorNormalRes = ta.getResourceId(R.styleable.WTEditText_wtEditTextCursorNormal, R.drawable.wt_edittext_cursor_normal);
        cursorErrorRes = ta.getResourceId(R.styleable.WTEditText_wtEditTextCursorError, R.drawable.wt_edittext_cursor_error);
        highlightColor = ta.getColor(R.styleable.WTEditText_wtEditTextHighlightColor,
                getResources().getColor(R.color.wt_edittext_cursor_color_normal));

        // The normal cursor is set before the error state is read. switchErrorState and applyTheme
        // replace it when the field starts in error.
        TextViewUtil.updateCursorDrawable(this, cursorNormalRes);
        backgroundRes = ta.getResourceId(R.styleable.WTEditText_android_background, -1);
        errorBackgroundRes = ta.getResourceId(R.styleable.WTEditText_wtEditTextBgError, -1);
        setTextSelectHandle(new ColorDrawable(Color.TRANSPARENT));

        int textSize = ta.getDimensionPixelSize(R.styleable.WTEditText_android_textSize, -1);
        textColorRes = ta.getResourceId(R.styleable.WTEditText_android_textColor, -1);
        // Only a positive pixel size overrides the size the superclass already applied. The -1
        // default leaves it alone.
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        hintColorRes = ta.getResourceId(R.styleable.WTEditText_android_textColorHint, -1);

        // type is still 0 here, so a valid value always passes setType's "same type" check. An
        // invalid attribute value leaves type at 0, with no type-specific padding, background or
        // forced height.
        setType(ta.getInt(R.styleable.WTEditText_wtEditTextType, TYPE_SINGLE));
        gridNum = ta.getInteger(R.styleable.WTEditText_gridNum, -1);

        //Set the default state of errorStatus
        switchErrorState(ta.getBoolean(R.styleable.WTEditText_editText_error, false));

        ta.recycle();

        // Shows the cross when the layout already supplied text. If no cross drawable exists yet,
        // only crossVisible is recorded, and later drawable updates use it to decide whether the
        // end slot is shown.
        setCrossVisible(!TextUtils.isEmpty(getText()));
        setTextHighlightColor(highlightColor);

        this.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                final String content = s.toString();
                // Emptying the text always resets hasText and hides the cross.
                if (content.length() == 0) {
                    hasText = false;
                    if (showCross) {
                        setCrossVisible(false);
                    }
                }

                // Because of the !hasText check, the cross is updated once per empty-to-non-empty
                // change. For example, typing "1" then "2" calls setCrossVisible(true) only for
                // the first character.
                if (content.length() >= 1 && !hasText) {
                    hasText = true;
                    if (showCross) {
                        setCrossVisible(true);
                    }
                }

                // Formatting runs before the listener, so onTextFilter sees the formatted text
                // through getText().
                formatPhoneIfNeeded();

                if (listener != null) {
                    // The listener's answer drives the error state after every edit, including the
                    // edit made by clearText.
                    switchErrorState(listener
                            .onTextFilter(WTEditText.this, s.toString(), getText().toString()));
                }

            }
        });

        // Starting alpha matches what setEnabled would apply for the enabled state reached during
        // construction.
        setAlpha(isEnabled() ? 1 : DISABLED_ALPHA);

        setupActionModeCallbacks();

        // Loaded late. Earlier calls, such as setCrossVisible above, reach
        // setCompoundDrawablesRelativeWithIntrinsicBounds first, and that method loads crossSize
        // on its own while it is still 0.
        crossSize = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_cross_size);
        singleLineHeight = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_single_line_height);
        drawablePadding = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_drawable_padding);
        setCompoundDrawablePadding(drawablePadding);

        // Runs last so it sees the type chosen by setType and the error state already applied.
        applyTheme();
    }

    private void formatPhoneAndNotify() {

        String content = PhoneNumFormatUtil.formatPhoneNumber(getText().toString());

        if (!content.equals(getText().toString())) {
            // The watcher is detached around setText so that rewriting the text does not recurse
            // into afterTextChanged. The caret then moves to the end of the formatted text.
            this.removeTextChangedListener(textWatcher);
            setText(content);
            setSelection(content.length());
            this.addTextChangedListener(textWatcher);
        }
        // The current text is checked whether or not it was rewritten, so onSuccess fires on every
        // edit while the text is 13 or more characters long.
        if (getText().toString().length() >= 13) {
            if (listener != null) {
                listener.onSuccess(PhoneNumFormatUtil.getPhoneNumber(getText().toString()));
            }
        }
    }

    private void clearText() {
        // Setting empty text runs the watcher, which hides the cross and lets the listener
        // recompute the error state.
        playSoundEffect(SoundEffectConstants.CLICK);
        setText("");
    }

    private void updateBackgroundDrawables() {
        // For text areas and wrap-content, a large background variant is looked up by name in the
        // app's package. When getIdentifier returns 0, the standard drawables are used instead.
        switch (type) {
            case TYPE_SINGLE:
                setBackground(WTThemeManager.getDrawable(getContext(),R.drawable.wt_edittext_bg));
                errorBackground = WTThemeManager.getDrawable(getContext(),R.drawable.wt_edittext_bg_error);
                break;

            case TYPE_TEXT_AREAS:
            case TYPE_WRAP_CONTENT:
                final int res = this.getResources().getIdentifier("wt_edittext_bg_large", "drawable", getContext().getPackageName());
                if (res != 0) {
                    normalBackground = WTThemeManager.getDrawable(getContext(), res);
                    setBackground(WTThemeManager.getDrawable(getContext(), res));
                } else {
                    normalBackground = WTThemeManager.getDrawable(getContext(), R.drawable.wt_edittext_bg);
                    setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_edittext_bg));
                }

                final int responseErrorRes = this.getResources().getIdentifier("wt_edittext_bg_error_large", "drawable", getContext().getPackageName());
                if (responseErrorRes != 0) {
                    errorBackground = WTThemeManager.getDrawable(getContext(), responseErrorRes);
                }else {
                    errorBackground = WTThemeManager.getDrawable(getContext(),R.drawable.wt_edittext_bg_error);
                }
                break;

            default:
                break;
        }

        // 错误状态时应用错误状态背景
        if (errorBackground != null && errorState) {
            setBackground(errorBackground);
        }
    }

    private void setupActionModeCallbacks() {
        // Returning false from onCreateActionMode cancels the action mode. As a result, neither
        // the insertion menu (API 23 and up) nor the selection menu appears, and long clicks are
        // disabled as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }

        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        setLongClickable(false);
    }

    /**
     * 获取高亮颜色
     * @return 如果设置了styleDefine配置，则获取设置后的高亮颜色，否则为默认颜色
     */
    public static int getTextHighlightColor() {
        return highlightColor;
    }

    private void setCrossVisible(boolean visible) {
        if (crossVisible == visible) {
            return;
        }
        crossVisible = visible;
        // Only the end slot changes, and start, top and bottom are passed back as they are. The
        // flag makes the override of setCompoundDrawablesRelative keep crossDrawable when null is
        // passed to hide it.
        updatingDrawables = true;
        final Drawable[] drawables = getCompoundDrawablesRelative();
        if (showCross && visible && crossDrawable != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawables[0], drawables[1], crossDrawable, drawables[3]);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        }
        updatingDrawables = false;
    }

    @Override
    public void applyTheme() {
        // Resolves every stored resource id again through WTThemeManager, so it can be called
        // again after a theme change. Ids left at -1 are skipped, and a null text or hint colour
        // list leaves the current colours in place.
        if (crossIconRes != -1) {
            crossDrawable = WTThemeManager.getDrawable(getContext(), crossIconRes);
            if (crossDrawable == null) {
                crossDrawable = WTThemeManager.getDrawable(getContext(), R.drawable.wt_edit_text_cross);
            }
            final Drawable[] drawables = getCompoundDrawablesRelative();
            // Passing crossDrawable through the override stores it again as crossDrawable. The end
            // slot shows it only while both showCross and crossVisible are true.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], crossDrawable, drawables[3]);
        }

        if (backgroundRes != -1) {
            normalBackground = WTThemeManager.getDrawable(getContext(), backgroundRes);
            if (normalBackground != null) {
                setBackground(normalBackground);
            }
        }

        if (errorBackgroundRes != -1) {
            errorBackground = WTThemeManager.getDrawable(getContext(), errorBackgroundRes);
            if (errorBackground != null && errorState) {
                setBackground(errorBackground);
            }
        }

        if (textColorRes != -1) {
            ColorStateList list = WTThemeManager.getColorStateList(getContext(), textColorRes);
            if (list != null) {
                this.setTextColor(list);
            }
        }

        if (hintColorRes != -1) {
            ColorStateList list = WTThemeManager.getColorStateList(getContext(), hintColorRes);
            if (list != null) {
                this.setHintTextColor(list);
            }
        }

        TextViewUtil.updateCursorDrawable(this, errorState ? cursorErrorRes : cursorNormalRes);
        // For the three built-in types, this replaces the background set from backgroundRes above.
        updateBackgroundDrawables();
    }

    public boolean isErrorState() {
        return errorState;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot and adds the theme's state_error attribute, so state-list
        // drawables and colours can style the error look. refreshDrawableState in switchErrorState
        // triggers this.
        if (errorState) {
            // Increase by 1 for the error state.
            final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableStates, new int[] {WTThemeManager.getId(getContext(), R.attr.state_error)});
            return drawableStates;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        // A single-line field always gets exactly singleLineHeight, whatever its layout height. A
        // positive gridNum forces the width GridUtil gives for that grid count. Otherwise the
        // parent's specs pass through unchanged.
        if (type == TYPE_SINGLE) {
            height = MeasureSpec.makeMeasureSpec(singleLineHeight, MeasureSpec.EXACTLY);
        }

        if (gridNum > 0) {
            width = MeasureSpec.makeMeasureSpec(GridUtil.getGridWidth(getContext(), gridNum), MeasureSpec.EXACTLY);
        }

        super.onMeasure(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The hit box is a crossSize square, centred vertically and placed inside the end padding.
        // For example, w=600, h=120, end padding 40 and crossSize 48 give x 512..560 and y 36..84.
        // In RTL the end edge is on the left, so the box starts at getPaddingEnd().
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            crossBounds = new Rect(getPaddingEnd(), (h - crossSize) / 2,
                    getPaddingEnd() + crossSize, (h + crossSize) / 2);
        } else {
            crossBounds = new Rect(w - getPaddingEnd() - crossSize, (h - crossSize) / 2,
                    w - getPaddingEnd(), (h + crossSize) / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP plays a click sound, whether or not the cross was hit.
        if (!showCross || crossDrawable == null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                AudioUtils.playSoundEffect(getContext(), SoundEffectConstants.CLICK);
            }
            return super.onTouchEvent(event);
        }

        // A clear needs both ACTION_DOWN and ACTION_UP inside crossBounds; a MOVE that leaves the
        // box cancels it. The event still goes to the superclass afterwards.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (crossBounds.contains((int) event.getX(), (int) event.getY())) {
                    pressingCross = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressingCross && !crossBounds.contains((int) event.getX(), (int) event.getY())) {
                    pressingCross = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (pressingCross && crossBounds.contains((int) event.getX(), (int) event.getY())) {
                    clearText();
                }
                AudioUtils.playSoundEffect(getContext(), SoundEffectConstants.CLICK);
                pressingCross = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end,
                                             Drawable bottom) {
        // An external call, such as a layout drawableEnd or applyTheme, redefines the cross from
        // the end slot. The end slot is passed up only while both showCross and crossVisible are
        // true; otherwise null is passed up.
        if (!updatingDrawables) {
            // not by myself
            crossDrawable = end;
        }
        super.setCompoundDrawablesRelative(start, top,
                (!showCross || !crossVisible) ? null : end, bottom);
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top,
                                                                Drawable end, Drawable bottom) {
        // crossSize can still be 0 when this runs before initAttributes loads it, so it is loaded
        // here on demand.
        if (crossSize <= 0) {
            crossSize = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_cross_size);
        }
        // Start and end drawables are forced to a crossSize square whatever their intrinsic size.
        // Top and bottom keep their intrinsic size.
        if (start != null) {
            start.setBounds(0, 0, crossSize, crossSize);
        }
        if (end != null) {
            end.setBounds(0, 0, crossSize, crossSize);
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1 : DISABLED_ALPHA);
    }

    /**
     * 设置textView 宽度  几栏格
     *
     * @param gridNum 栏格数目
     */
    public void setGridNum(int gridNum) {
        // Skips relayout when the count is unchanged. A value of 0 or less lets onMeasure keep the
        // parent's width spec.
        if (this.gridNum == gridNum) {
            return;
        }

        this.gridNum = gridNum;
        requestLayout();
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 动态设置高亮颜色，设置之后每次获取的高亮颜色都为改设置的颜色，如果想复原请改为传入默认颜色{@link R.color#wt_edittext_cursor_color_normal}
     * @param color 颜色值
     */
    public void setTextHighlightColor(int color) {
        // Writes the static value, so it changes the colour returned for every instance until the
        // next WTEditText is constructed.
        highlightColor = color;
    }

    /**
     * 设置EditText的类型
     *
     * @param type
     */
    public void setType(int type) {
        // Values other than the three public types are ignored, and so is repeating the current
        // type. Text areas and wrap-content set showCross to false, and choosing the single-line
        // type later does not set it back to true.
        if (type != TYPE_SINGLE && type != TYPE_TEXT_AREAS && type != TYPE_WRAP_CONTENT) {
            return;
        }
        if (this.type == type) {
            return;
        }

        this.type = type;
        int styleRes = 0;
        switch (type) {
            case TYPE_SINGLE:
                styleRes = R.style.WTEditTextSingLineStyle;
                setInputType(InputType.TYPE_CLASS_TEXT);
                setMaxLines(1);
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                int padding = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_padding_horizontal);
                // Vertical padding is 0 because onMeasure fixes the single-line height and the
                // gravity centres the text.
                setPadding(padding, 0, padding, 0);
                break;

            case TYPE_TEXT_AREAS:
                showCross = false;
                styleRes = R.style.WTEditTextTextAreasStyle;
                setGravity(Gravity.TOP | Gravity.START);
                final int textAreaPadding = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_padding_horizontal);
                int textAreaPaddingVertical = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_padding_vertical);
                // When a dimen named wt_edit_text_padding exists, it becomes one padding used on
                // all four sides, in place of the separate horizontal and vertical values.
                int verticalPadding = ResourceUtils.getDimenId(getContext(), "wt_edit_text_padding");
                if (verticalPadding != 0) {
                    textAreaPaddingVertical = getResources().getDimensionPixelSize(verticalPadding);
                    setPadding(textAreaPaddingVertical, textAreaPaddingVertical, textAreaPaddingVertical, textAreaPaddingVertical);
                } else {
                    setPadding(textAreaPadding, textAreaPaddingVertical, textAreaPadding, textAreaPaddingVertical);
                }
                break;

            case TYPE_WRAP_CONTENT:
                showCross = false;
                styleRes = R.style.WTEditTextWrapContentStyle;
                final int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_padding_horizontal);
                int paddingVertical = getResources().getDimensionPixelSize(R.dimen.wt_edit_text_padding_vertical);
                int vertical = ResourceUtils.getDimenId(getContext(), "wt_edit_text_padding");
                if (vertical != 0) {
                    paddingVertical = getResources().getDimensionPixelSize(vertical);
                    setPadding(paddingVertical, paddingVertical, paddingVertical, paddingVertical);
                } else {
                    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                }
                break;
            default:
                break;
        }

        updateBackgroundDrawables();

        // Size limits come from the style for the chosen type. -1 means that style leaves the
        // limit unset.
        TypedArray ta = getContext().obtainStyledAttributes(null, R.styleable.WTEditTextType, 0, styleRes);
        int minWidth = ta.getDimensionPixelSize(R.styleable.WTEditTextType_android_minWidth, -1);
        int minHeight = ta.getDimensionPixelSize(R.styleable.WTEditTextType_android_minHeight, -1);
        int maxHeight = ta.getDimensionPixelSize(R.styleable.WTEditTextType_android_maxHeight, -1);
        if (minWidth != -1) {
            setMinWidth(minWidth);
        }

        if (minHeight != -1) {
            setMinHeight(minHeight);
        }

        if (maxHeight != -1) {
            setMaxHeight(maxHeight);
        }
        ta.recycle();
    }

    /**
     * 更新当前View错误状态
     *
     * @param errorState 错误状态
     */
    public void switchErrorState(boolean errorState) {
        SLog.d(TAG, "errorState is " + errorState + " mIsErrorState is " + this.errorState);
        // Returns early when the state is unchanged, so the background swap, cursor change and
        // sound happen only on an actual transition. The backgrounds used are whichever ones
        // updateBackgroundDrawables or applyTheme stored last.
        if (errorState == this.errorState) {
            return;
        }

        if (errorState) {
            this.errorState = true;
            // 错误状态
            setBackground(errorBackground);
            TextViewUtil.updateCursorDrawable(this, cursorErrorRes);
            AudioUtils.playSoundEffect(getContext(), 9); // 播放音效
        } else {
            this.errorState = false;
            // 非错误状态
            setBackground(normalBackground);
            TextViewUtil.updateCursorDrawable(this, cursorNormalRes);
        }

        invalidate();
        // Makes onCreateDrawableState add or drop the error state for state-based drawables and
        // colours.
        refreshDrawableState();
    }
}
