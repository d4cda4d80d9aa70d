/*
 * A search box that inflates its own layout, binds the child views, reads styled attributes and
 * then resolves colours and drawables through WTThemeManager. Each constructor goes through
 * initAttributes, which inflates the views before reading attributes into them. A text watcher
 * keeps the clear icon and the confirm button in step with the text. Clicks and text changes go
 * first to the deprecated single-purpose listeners and then to WTSearchViewListener. The left area
 * shows either an icon or an option layout. Height is pinned to a default that grows when the
 * message row is shown, and an error flag adds a custom drawable state.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.TextViewUtil;

/**
 * 暂时没做默认开发者输入编辑文本还是点击图标、确认按钮、清除图标等事件后的逻辑
 * <pre>
 *      //对于输入编辑的内容变更时的监听开发者可以手动通过该类的 {@link #getEdiTextObj()}.addTextChangedListener 获取内容更改时的情况
 * </pre>
 */

public class WTSearchView extends RelativeLayout implements IThemeSupport {
    private static final String TAG = "WTSearchView";

    /**
     * Values accepted by setLeftStyle; any other value changes nothing.
     */
    public static final int LEFT_STYLE_DEFAULT = 0;
    public static final int LEFT_STYLE_ICON = 1;
    public static final int LEFT_STYLE_OPTION = 2;

    /**
     * These resource ids use -1 for "not set" and are kept so applyTheme can resolve them again
     * through WTThemeManager.
     */
    private int backgroundResId;
    private int cursorDrawableResId;
    private int textColorResId;
    private int btnTextColorResId;
    private int iconResId; //左侧icon
    private int clearIconResId; //清除icon

    /**
     * Holds a colour resource id, not a colour value; 0 means unset. It is read only on API 21 and
     * later, because setImageTintList needs that level.
     */
    private int iconColor;//图标颜色

    private View rootView;
    private LinearLayout leftContainer;
    private ImageView leftIconView;
    private EditText editText;
    private LinearLayout rightContainer;
    private Button confirmButton;
    private View clearIconView;
    private ImageView rightDivider;

    private IconOnClickListener iconClickListener;
    private TextChangedListener textChangedListener;
    /**
     * confirmButton监听
     */
    private ButtonTextOnClickListener buttonTextClickListener;
    private WTSearchViewListener searchViewListener;
    private View.OnKeyListener inputKeyListener;

    /**
     * When true, the confirm button is enabled only while the input has text; when false, the
     * caller controls the button.
     */
    private boolean autoRefreshConfirmBtn = true;//用于刷新confirm按钮的状态。默认开启
    /**
     * 消息提示布局
     */
    private LinearLayout messageLayout;
    /**
     * 右侧的信息提示
     */
    private TextView rightMsgView;
    /**
     * 左侧的信息提示
     */
    private TextView leftMsgView;
    /**
     * 是否开启了错误状态
     */
    private boolean error;
    /**
     * 默认高度
     */
    private int defaultHeight;
    /**
     * 左侧option布局
     */
    private LinearLayout optionLayout;
    /**
     * 左侧option文本
     */
    private EditText leftOptionText;
    private ImageView leftOptionImage;


    public WTSearchView(Context context) {
        super(context);
        initAttributes(null);
    }

    public WTSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WTSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, this);

        // If the layout has no root_view, the background is applied to this layout itself.
        rootView = findViewById(R.id.root_view);
        if (rootView == null) {
            rootView = this;
        }
        leftContainer = (LinearLayout) findViewById(R.id.left_container);
        leftIconView = (ImageView) findViewById(R.id.left_icon_view);
        editText = (EditText) findViewById(R.id.edit_text);
        rightContainer = (LinearLayout) findViewById(R.id.right_container);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        clearIconView = findViewById(R.id.clear_icon_view);
        rightDivider = (ImageView) findViewById(R.id.right_divider);
        //消息提示view
        int tv_right_msg = ResourceUtils.getId(getContext(), "tv_Right_msg");
        int tv_left_msg = ResourceUtils.getId(getContext(), "tv_left_msg");

        messageLayout = (LinearLayout) findViewById(ResourceUtils.getId(getContext(), "ll_msg"));
        rightMsgView = (TextView) findViewById(tv_right_msg);
        leftMsgView = (TextView) findViewById(tv_left_msg);

        optionLayout = (LinearLayout) findViewById(ResourceUtils.getId(getContext(), "ll_left_option_layout"));
        leftOptionText = (EditText) findViewById(ResourceUtils.getId(getContext(), "tv_left_option_text"));
        leftOptionImage = (ImageView) findViewById(ResourceUtils.getId(getContext(), "iv_lift_option_image"));
        // The option field can take focus but shows no cursor, and its input type is set from a
        // raw constant.
        if (leftOptionText != null) {
            leftOptionText.setFocusable(true);
            leftOptionText.setFocusableInTouchMode(true);
            leftOptionText.setInputType(6);
            leftOptionText.setCursorVisible(false);
        }
    }

    private void applyCursorDrawable(final int resId) {
        TextViewUtil.updateCursorDrawable(editText, resId);
    }

    /**
     * Example: empty text sets the clear icon INVISIBLE (it keeps its space) and, with auto
     * refresh on, disables confirm; the text "a" shows the icon and enables confirm.
     */
    private void updateConfirmState(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            clearIconView.setVisibility(VISIBLE);
            if (autoRefreshConfirmBtn) {
                confirmButton.setEnabled(true);
            }
        } else {
            clearIconView.setVisibility(INVISIBLE);
            if (autoRefreshConfirmBtn) {
                confirmButton.setEnabled(false);
            }
        }
    }

    private void initAttributes(AttributeSet attrs) {
        // Views must exist before the attributes below are written into them.
        initViews();
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.wt_search_view_height);
        int editTextDefaultTextSizeResId = R.dimen.wtsearch_edittext_size;
        // Defaults are whole pixels, and the text sizes below are applied with COMPLEX_UNIT_PX, so
        // no second scaling happens.
        float defaultEditTextTextSize = getContext().getResources().getDimensionPixelSize(editTextDefaultTextSizeResId);
        float defaultButtonTextSize = getContext().getResources().getDimensionPixelSize(R.dimen
                .wt_search_view_confirm_btn_text_size);

        // Values missing from the XML come from the WTSearchViewStyleDefault style.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WTSearchView, 0, R.style
                .WTSearchViewStyleDefault);
        boolean isShowMessage = a.getBoolean(R.styleable.WTSearchView_showMessage, false);
        // This is a dimen resource id, and 0 means it was not found, so the height is only added
        // when it is non-zero.
        int messageHeight = ResourceUtils.getDimenId(getContext(), "wt_search_view_message_height");
        if (isShowMessage) {
            if (messageHeight != 0) {
                // Example: a 40 px base height plus a 20 px message row gives a defaultHeight of
                // 60 px.
                defaultHeight += getResources().getDimensionPixelSize(messageHeight);
            }
            if (messageLayout != null) {
                messageLayout.setVisibility(VISIBLE);
            }
        } else {
            if (messageLayout != null) {
                messageLayout.setVisibility(GONE);
            }
        }
        // -1 marks an attribute that was not set, and applyTheme skips those.
        backgroundResId = a.getResourceId(R.styleable.WTSearchView_android_background, -1);
        iconResId = a.getResourceId(R.styleable.WTSearchView_icon, -1);
        cursorDrawableResId = a.getResourceId(R.styleable.WTSearchView_android_textCursorDrawable, -1);
        if (clearIconView instanceof WTButton) {
        }
        clearIconResId = a.getResourceId(R.styleable.WTSearchView_etClearIcon, -1);
        editText.setHint(a.getString(R.styleable.WTSearchView_hint));
        // No text watcher is attached yet, so this initial text fires no callbacks;
        // updateConfirmState is called by hand further down instead.
        editText.setText(a.getString(R.styleable.WTSearchView_etText));
        textColorResId = a.getResourceId(R.styleable.WTSearchView_etTextColor, -1);
        float textSize = a.getDimension(R.styleable.WTSearchView_etTextSize, defaultEditTextTextSize);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Focus on the edit text is mirrored into this view's selected state, so state-based
        // backgrounds react. Losing focus also clears the hovered state.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setSelected(hasFocus);
                if (!hasFocus) {
                    editText.setHovered(false);
                }
            }
        });

        //**********    SET BUTTON TEXT .................///
        setButtonText(a.getString(R.styleable.WTSearchView_btnText));
        // The button text set just above hides the whole right container when the text is empty or
        // null.
        btnTextColorResId = a.getResourceId(R.styleable.WTSearchView_btnTextColor, -1);
        float textSizeBtn = a.getDimension(R.styleable.WTSearchView_btnTextSize, defaultButtonTextSize);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBtn);
        //****************************************************///

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconColor = a.getResourceId(R.styleable.WTSearchView_iconColor, 0);
        }
        boolean anBoolean = a.getBoolean(R.styleable.WTSearchView_state_error, false);
        // error starts false, so a false attribute returns early in setError and only true
        // refreshes the drawable state.
        setError(anBoolean);
        a.recycle();
        // Syncs the clear icon and the button with the attribute text, because the watcher is
        // added after this.
        updateConfirmState(editText.getText());
        bindListeners();
        configureEditText();
        // Runs last so that every resource id read above is resolved and applied.
        applyTheme();
    }

    private void bindListeners() {
        // Being clickable lets taps on the layout reach performClick, which focuses the input and
        // shows the keyboard.
        setClickable(true);

        // Both the deprecated icon listener and WTSearchViewListener are called when set; neither
        // replaces the other.
        leftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null) {
                    iconClickListener.click(v, editText);
                }
                if (searchViewListener != null) {
                    searchViewListener.onLeftIconClickListener(v, editText);
                }
            }
        });

        clearIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher first, so the text callbacks and the
                // confirm state update run before the clear callback below.
                editText.setText("");
                v.setVisibility(INVISIBLE);
                if (searchViewListener != null) {
                    searchViewListener.onCleanIconClickListener(v, editText);
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("devdebug", "onClick: buttonTextOnClickListener=" + buttonTextClickListener);
                if (buttonTextClickListener != null) {
                    buttonTextClickListener.click(v, editText);
                }
                Log.e("devdebug", "onClick: mWTSearchViewListener = " + searchViewListener);
                if (searchViewListener != null) {
                    searchViewListener.onConfirmBtnClickListener(v, editText);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("devdebug", "beforeTextChanged: confirmBtn is clickable" + confirmButton.isClickable());
                // The hovered state is cleared on every edit, before any listener runs.
                editText.setHovered(false);
                if (textChangedListener != null) {
                    textChangedListener.beforeTextChanged(s, start, count, after);
                }
                if (searchViewListener != null) {
                    searchViewListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("devdebug", "onTextChanged: confirmBtn is clickable" + confirmButton.isClickable());
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count);
                }
                if (searchViewListener != null) {
                    searchViewListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button and icon state is updated before the listeners run, so they see the
                // new state.
                updateConfirmState(editText.getText());
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s);
                }
                if (searchViewListener != null) {
                    searchViewListener.afterTextChanged(s);
                }
            }
        });
    }

    private void configureEditText() {
        // Android calls the action mode callbacks below, and onCreateActionMode returning false
        // cancels the mode. Together with disabled long-click, this keeps the cut, copy and paste
        // menus from appearing.
        if (editText == null) {
            return;
        }
        // The insertion action mode callback exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            editText.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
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

        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        editText.setLongClickable(false);
    }

    @Override
    public void applyTheme() {
        if (backgroundResId != -1) {
            rootView.setBackground(WTThemeManager.getDrawable(getContext(), backgroundResId));
        }
        // Goes through setLeftIcon, which hides the option layout and shows the container only for
        // a non-null icon. Running this after setLeftOptionText or setLeftOptionIcon therefore
        // switches the left side back to icon mode.
        setLeftIcon(iconResId != -1 ? WTThemeManager.getDrawable(getContext(), iconResId) : null);
        if (textColorResId != -1) {
            ColorStateList stateList = WTThemeManager.getColorStateList(getContext(), textColorResId);
            if (stateList != null) {
                editText.setTextColor(stateList);
            }
        }
        if (btnTextColorResId != -1) {
            ColorStateList stateList = WTThemeManager.getColorStateList(getContext(), btnTextColorResId);
            if (stateList != null) {
                confirmButton.setTextColor(stateList);
            }
        }

        // The clear view's type depends on the inflated layout: a WTButton takes the drawable as
        // its icon, and an ImageView takes it as its image.
        if (clearIconView instanceof WTButton) {
            if (clearIconResId != -1) {
                Drawable drawable = WTThemeManager.getDrawable(getContext(), clearIconResId);
                ((WTButton) clearIconView).setIcon(drawable);
            }
        } else if (clearIconView instanceof ImageView) {
            if (clearIconResId != -1) {
                Drawable drawable = WTThemeManager.getDrawable(getContext(), clearIconResId);
                ((ImageView) clearIconView).setImageDrawable(drawable);
            }
        }
        // iconColor stays 0 below API 21, so setImageTintList is only reached where it exists.
        if (iconColor != 0) {
            ColorStateList colors = WTThemeManager.getColorStateList(getContext(), iconColor);
            leftIconView.setImageTintList(colors);
        }
        if (rightDivider != null) {
            rightDivider.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_search_view_divider_bg));
        }
        editText.setHintTextColor(WTThemeManager.getColor(getContext(), R.color.wt_search_hint_text_color));
        // The stored id is passed on unchanged, including -1 when no cursor attribute was set.
        applyCursorDrawable(cursorDrawableResId);
    }

    /**
     * 获取到按钮 布局文件中按钮
     */
    public Button getButton() {
        return confirmButton;
    }

    /**
     * 获取到输入框objet对象
     */
    public EditText getEdiTextObj() {
        return editText;
    }

    /**
     * 获取左侧option类型的按钮
     */
    public EditText getEditTextBtn() {
        return leftOptionText;
    }

    /**
     * 获取输入框字符串变量
     *
     * @deprecated 使用 {@link #getText()} 方法
     */
    @Deprecated
    public String getEditTextStr() {
        return getText();
    }

    /**
     * 获取左边消息
     */
    public CharSequence getLeftMsg() {
        return leftMsgView == null ? null : leftMsgView.getText();
    }

    /**
     * 获取左侧文本
     */
    public CharSequence getLeftOptionText() {
        return leftOptionText != null ? leftOptionText.getText() : null;
    }

    /**
     * 获取右边消息
     */
    public CharSequence getRightMsg() {
        return rightMsgView == null ? null : rightMsgView.getText();
    }

    /**
     * 获取输入框输入的文本
     */
    public String getText() {
        // Returns an empty string for an empty box; it returns null only when there is no edit
        // text.
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * 检测输入框当前是否是激活状态
     */
    @Override
    public boolean isActivated() {
        // The activated state is read from the edit text, not from this layout; setActivated
        // writes to the same place.
        return editText.isActivated();
    }

    /**
     * 是否处于错误状态
     *
     * @return true，正处于错误状态
     */
    public boolean isError() {
        return error;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (error) {
            // One extra slot is reserved for state_error. For example, a base state of two entries
            // grows to three with the error attribute appended.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, new int[]{R.attr.state_error});
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with defaultHeight 120: AT_MOST 300 gives 120, AT_MOST 80 gives 80, UNSPECIFIED
        // gives 120, and EXACTLY keeps the parent's size.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                //由父容器决定控件高度,不需要操作
                break;
            }
            case MeasureSpec.AT_MOST: {
                //当控件大小设置为wrap_content时,高度不超过默认高度
                size = Math.min(defaultHeight, size);
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            default:
                //未限定高度时使用默认高度
                size = defaultHeight;
                break;
        }
        // The height is always passed on as EXACTLY, so children lay out against a fixed height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean performClick() {
        //获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //点击显示键盘
        InputMethodManager inputMethodManager = ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
        // Focus and keyboard come first, and then any OnClickListener set on this layout runs
        // through the superclass.
        return super.performClick();
    }

    @Override
    public void setActivated(boolean activated) {
        editText.setActivated(activated);
    }

    /**
     * 配置自动刷新确认按钮的状态为手动控制
     * <p>
     * 关于刷新的逻辑：如果是自动刷新：当输入框有文本时会设置确认按钮为Enable状态
     *
     * @param autoRefresh 是否启用自动配置确认按钮的状态。 true：启用自动配置，false:关闭自动配置.默认为自动配置。
     */
    public void setAutoRefreshConfirmBtnState(boolean autoRefresh) {
        // Turning auto refresh off enables the button whatever the text; turning it on again syncs
        // the button with the current text.
        autoRefreshConfirmBtn = autoRefresh;

        if (autoRefreshConfirmBtn) {
            updateConfirmState(editText.getText());
        } else {
            getButton().setEnabled(true);
        }
    }

    /**
     * 设置WTButton的文本。
     * <p>如果没有文本，则隐藏该按钮。
     *
     * @param text 按钮上的文本
     */
    public void setButtonText(String text) {
        if (rightContainer != null && confirmButton != null) {
            confirmButton.setText(text);
            // Null or empty text hides the whole right container with GONE, so it takes no space.
            rightContainer.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
        }
    }

    /**
     * 设置WTSearchView上的WTButton发生点击事件时的回调
     *
     * @deprecated 请使用 {@link #setWTSearchViewListener(WTSearchViewListener)} 替代
     */
    @Deprecated
    public void setButtonTextOnClickListener(ButtonTextOnClickListener listener) {
        this.buttonTextClickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The view and its children are disabled together, and the confirm button is always
        // disabled with them.
        super.setEnabled(enabled);
        leftIconView.setEnabled(enabled);
        editText.setEnabled(enabled);
        clearIconView.setEnabled(enabled);

        if (!enabled) {
            confirmButton.setEnabled(false);
        } else {
            // Re-enabling sets the confirm button through updateConfirmState, so it comes back
            // enabled only when auto refresh is on and text is present.
            updateConfirmState(editText.getText());
        }
    }

    /**
     * 设置是否启用错误状态
     *
     * @param error true  开启
     */
    public void setError(boolean error) {
        // Skipping an unchanged value avoids a needless call to refreshDrawableState, which
        // rebuilds the states through onCreateDrawableState.
        if (this.error == error) {
            return;
        }

        this.error = error;
        refreshDrawableState();
    }

    /**
     * 设置搜索框的icon
     *
     * @param resId icon resource
     */
    public void setIcon(int resId) {
        // Unlike setLeftIcon, this sets only the image and changes no container or option
        // visibility.
        leftIconView.setImageResource(resId);
    }

    /**
     * 设置搜索框的icon
     *
     * @param d icon
     */
    public void setIcon(Drawable d) {
        leftIconView.setImageDrawable(d);
    }

    /**
     * 设置WTSearchView左侧图标发生点击事件时的回调
     *
     * @deprecated 请使用 {@link #setWTSearchViewListener(WTSearchViewListener)} 替代
     */
    @Deprecated
    public void setIconOnClickListener(IconOnClickListener listener) {
        this.iconClickListener = listener;
    }

    /**
     * 设置输入框键盘事件拦截器
     *
     * @param onKeyListener 由外部传入的监听对象
     */
    public void setInputKeyEventInterceptor(OnKeyListener onKeyListener) {
        this.inputKeyListener = onKeyListener;
    }

    /**
     * 设置左侧图标
     *
     * @param resId 图标对应资源ID
     */
    public void setLeftIcon(int resId) {
        // Delegates to the Drawable overload, so the same visibility rules apply.
        setLeftIcon(getResources().getDrawable(resId));
    }

    /**
     * 设置左侧图标
     *
     * @param d 图标Drawable对象
     */
    public void setLeftIcon(Drawable d) {
        if (leftContainer != null && leftIconView != null) {
            leftIconView.setImageDrawable(d);
            // The container is visible only for a non-null drawable. The icon view is shown and
            // the option layout hidden, which puts the left side in icon mode.
            leftContainer.setVisibility(d != null ? VISIBLE : GONE);
            leftIconView.setVisibility(VISIBLE);
            if (optionLayout != null) {
                optionLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 用于设置搜索框左边提示文本信息。
     *
     * @param msg 所要展示的文本信息
     */
    public void setLeftMsg(String msg) {
        if (leftMsgView != null) {
            leftMsgView.setText(msg);
        }
    }

    /**
     * 设置左侧option 图标
     */
    public void setLeftOptionIcon(int resId) {
        if (leftContainer != null && leftOptionImage != null) {
            // Switches the left side to option mode: the container and option layout are shown and
            // the icon is hidden.
            leftContainer.setVisibility(VISIBLE);
            optionLayout.setVisibility(VISIBLE);
            leftOptionImage.setImageResource(resId);
            leftIconView.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧文本
     *
     * @param text 文本对象
     */
    public void setLeftOptionText(CharSequence text) {
        if (leftContainer == null || leftOptionText == null) {
            return;
        }

        leftOptionText.setText(text);
        // Null or empty text hides the whole left container, even though the option layout below
        // is made visible.
        leftContainer.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        optionLayout.setVisibility(VISIBLE);
        leftIconView.setVisibility(GONE);
    }

    /**
     * 设置左侧风格
     *
     * @param style 风格值
     */
    public void setLeftStyle(int style) {
        switch (style) {
            case LEFT_STYLE_OPTION:
                if (leftContainer != null) {
                    leftContainer.setVisibility(VISIBLE);
                }
                if (optionLayout != null) {
                    optionLayout.setVisibility(VISIBLE);
                }
                if (leftIconView != null) {
                    leftIconView.setVisibility(GONE);
                }
                break;

            case LEFT_STYLE_ICON:
                if (leftContainer != null) {
                    leftContainer.setVisibility(VISIBLE);
                }
                if (leftIconView != null) {
                    leftIconView.setVisibility(VISIBLE);
                }
                if (optionLayout != null) {
                    optionLayout.setVisibility(GONE);
                }
                break;

            case LEFT_STYLE_DEFAULT:
                // The default style only hides the container and leaves the icon and option
                // visibility as they were.
                if (leftContainer != null) {
                    leftContainer.setVisibility(GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置右边消息提示
     *
     * @param msg 提示字符串
     */
    public void setRightMsg(String msg) {
        if (rightMsgView != null) {
            rightMsgView.setText(msg);
        }
    }

    /**
     * 设置输入框文本
     */
    public void setText(int resId) {
        // Resolves the string and goes through setText(String), so the text watcher fires.
        setText(getResources().getString(resId));
    }

    /**
     * 用于设置输入框文本内容。
     *
     * @param text 所要设置的文本内容
     */
    public void setText(String text) {
        if (editText != null) {
            // Triggers the watcher, so the clear icon, the confirm state and every listener
            // callback update as if the user had typed.
            editText.setText(text);
        }
    }

    /**
     * 设置搜索框的内容发生改变时，它的回调将被触发
     *
     * @param listener 内容发生改变的监听回调
     * @deprecated 请使用 {@link #setWTSearchViewListener(WTSearchViewListener)} 替代
     */
    @Deprecated
    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * 设置WTSearchViewListener监听器。
     *
     * @param listener 待设置的监听器
     */
    public void setWTSearchViewListener(WTSearchViewListener listener) {
        // Only one listener is kept; a new call replaces the old one, and null turns the callbacks
        // off.
        this.searchViewListener = listener;
    }

    @Deprecated
    public interface IconOnClickListener {
        /**
         * 点击Icon时的回调。判断点击的是哪个Icon，做相应的业务逻辑
         *
         * @param v         被点击的View
         * @param editText 输入框
         */
        void click(View v, EditText editText);
    }

    @Deprecated
    public interface ButtonTextOnClickListener {
        /**
         * 点击搜索框的WTButton时的回调。
         * 判断点击的是哪个Button
         *
         * @param v         被点击的View
         * @param editText 输入框
         */
        void click(View v, EditText editText);
    }

    /**
     * Each callback here runs after its deprecated counterpart when both are set.
     */
    public interface WTSearchViewListener {
        /**
         * 点击{@link WTSearchView}框左侧Icon时的回调。
         *
         * @param v        被点击的View
         * @param editText 该搜索框的输入框
         */
        void onLeftIconClickListener(View v, EditText editText);

        /**
         * 点击{@link WTSearchView}框右侧Icon时的回调。
         * 用于删除输入框内的预先输入的信息
         *
         * @param v        被点击的View
         * @param editText 该搜索框的输入框
         */
        void onCleanIconClickListener(View v, EditText editText);

        /**
         * 点击搜索框的WTButton时的回调。
         *
         * @param v        被点击的View
         * @param editText 该搜索框的输入框
         */
        void onConfirmBtnClickListener(View v, EditText editText);

        /**
         * 输入框的内容发生改变时的回调。
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * 输入框的内容发生改变时的回调。
         */
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 输入框的内容发生改变时的回调。
         */
        void afterTextChanged(Editable s);
    }

    @Deprecated
    public interface TextChangedListener {
        /**
         * 输入框的内容发生改变时的回调。
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * 输入框的内容发生改变时的回调。
         */
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 输入框的内容发生改变时的回调。
         */
        void afterTextChanged(Editable s);
    }

    /**
     * {@link WTSearchViewListener}的实现类。
     */
    public static class WTSearchViewListenerAdapter implements WTSearchViewListener {

        /**
         * Every method of this adapter is empty, so a subclass overrides only the callbacks it
         * needs.
         */
        @Override
        public void onLeftIconClickListener(View v, EditText editText) {
        }

        @Override
        public void onCleanIconClickListener(View v, EditText editText) {
        }

        @Override
        public void onConfirmBtnClickListener(View v, EditText editText) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
