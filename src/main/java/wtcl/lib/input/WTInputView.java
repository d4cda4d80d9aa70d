/*
 * A compound search-style input row with an optional left icon or text selector, an edit field
 * with a clear button, a confirm button, and a list below it with optional clear header and footer
 * rows and a panel of recommended tags. The constructor inflates the layout, applies styled
 * attributes, then binds listeners, in that order. Text changes keep the confirm button's enabled
 * state and the clear button's visibility in step with the field's content. Clicks from the
 * internal buttons go to one onClick, which reports them to an OnButtonsClickListener as ClickType
 * values. List item clicks reach an OnItemClickListener with header and footer rows filtered out
 * and positions shifted to the wrapped adapter.
 */
package wtcl.lib.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.widget.WTButton;

/**
 * Serves as its own click listener so that every internal button shares one dispatcher; applyTheme
 * from IThemeSupport re-resolves the themed icons and button colour from the stored resource ids.
 */
public class WTInputView extends LinearLayout implements View.OnClickListener, IThemeSupport {
    /**
     * Accepted values for setIconModel; each one chooses which of the left icon, left text
     * selector and spacer is shown.
     */
    public static final int ICON_MODEL_HIDE = 1;
    public static final int ICON_MODEL_SELECT = 2;
    public static final int ICON_MODEL_SERARCH = 3;
    /**
     * A resource id of -1 means the attribute was absent; applyTheme skips any id still at -1.
     */
    private int iconResId;
    private int clearIconResId;
    private String hintStr;
    private String editStr;
    private float editTextSize;
    private int buttonTextColorResId;
    private float buttonTextSize;

    private Drawable leftIconDrawable;
    private Drawable clearIconDrawable;

    private OnItemClickListener itemClickListener;
    private OnButtonsClickListener buttonsClickListener;

    private LinearLayout rootView;
    private FrameLayout leftContainer;
    private LinearLayout rightContainer;
    private ImageView leftIcon;
    private EditText editText;
    private WTButton clearButton;
    private TextView confirmButton;
    private View topClearButton;
    private ListView listView;
    private LinearLayout emptyLayout;
    private LinearLayout recommendLayout;
    private WTFlowLayout flowLayout;
    private View leftTextLayout;
    private TextView leftText;
    private View topClearView;
    private View bottomClearView;
    private View leftSpace;


    private InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);


    public WTInputView(Context context) {
        this(context, null);
    }

    public WTInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first, because applyAttributes and bindListeners both use the view fields
     * it looks up.
     */
    public WTInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
        bindListeners();
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_input_view, this);

        // The clear header and footer are inflated detached from this layout; they appear only
        // once addTopClearView or addBottomClearView attaches them to the list.
        topClearView = View.inflate(getContext(), R.layout.layout_input_top_clear, null);
        bottomClearView = View.inflate(getContext(), R.layout.layout_input_bottom_clear, null);
        topClearButton = topClearView.findViewById(R.id.clear_top);
        rootView = findViewById(R.id.root_view);
        leftContainer = findViewById(R.id.left_container);
        leftTextLayout = findViewById(R.id.left_text_layout);
        leftText = findViewById(R.id.left_text);
        leftIcon = findViewById(R.id.left_icon);
        leftSpace = findViewById(R.id.left_space);
        editText = findViewById(R.id.edit_text);
        rightContainer = findViewById(R.id.right_container);
        confirmButton = findViewById(R.id.confirm_btn);
        clearButton = findViewById(R.id.clear_icon_view);
        recommendLayout = findViewById(R.id.ll_recommend);
        flowLayout = findViewById(R.id.flowlayout);
        listView = findViewById(R.id.listview);
    }

    private void applyAttributes(AttributeSet attrs) {
        // WTInputViewStyleDefault supplies any value the XML leaves unset.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTInputView, 0, R.style.WTInputViewStyleDefault);

        iconResId = typedArray.getResourceId(R.styleable.WTInputView_inputIcon, -1);
        clearIconResId = typedArray.getResourceId(R.styleable.WTInputView_inputEtClearIcon, -1);
        hintStr = typedArray.getString(R.styleable.WTInputView_inputHint);
        editStr = typedArray.getString(R.styleable.WTInputView_inputEtText);
        // getDimension returns pixels, so the size is later applied with COMPLEX_UNIT_PX rather
        // than as sp.
        editTextSize = typedArray.getDimension(R.styleable.WTInputView_inputEtTextSize, getContext().getResources().getDimensionPixelSize(R.dimen.wtinput_edittext_size));

        String buttonTextStr = typedArray.getString(R.styleable.WTInputView_inputBtnText);
        buttonTextColorResId = typedArray.getResourceId(R.styleable.WTInputView_inputBtnTextColor, -1);
        buttonTextSize = typedArray.getDimension(R.styleable.WTInputView_inputBtnTextSize, getResources().getDimension(R.dimen.wt_text_size_body1));
        typedArray.recycle();
        // Runs after the ids are read and the array recycled, turning the ids into drawables and
        // the button colour.
        applyTheme();

        // When no icon attribute was given, the left container keeps whatever visibility the
        // layout gives it.
        if (leftIconDrawable != null) {
            setLeftIcon(leftIconDrawable);
        }
        // Falls back to the library's close icon when no clear icon attribute resolved.
        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(R.drawable.ic_all_close_outlined);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // mutate gives this drawable its own state, so later changes to it do not reach other
            // drawables loaded from the same resource.
            if (clearIconDrawable instanceof VectorDrawable) {
                clearIconDrawable.mutate();
            }
        }

        clearButton.setDrawableLeft(clearIconDrawable);
        editText.setHint(hintStr);
        editText.setText(editStr);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);

        //button 文字设置后进行显隐设置
        setButtonText(buttonTextStr);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        // Syncs both buttons with any preset text, since the text watcher is not attached until
        // bindListeners.
        updateButtonState(editText.getText().toString());
        setCursorDrawable();
        disableEditTextLongClick();
    }


    /**
     * With "ab" the confirm button is enabled and the clear button shown; with "" the confirm
     * button is disabled and the clear button becomes INVISIBLE, which keeps its space in the row.
     */
    private void updateButtonState(String editStr) {
        confirmButton.setEnabled(!TextUtils.isEmpty(editStr));
        if (!TextUtils.isEmpty(editStr)) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(INVISIBLE);
        }
    }

    private void bindListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (itemClickListener==null){
                    return;
                }
                Adapter adapter = parent.getAdapter();
                // Drops clicks on footer rows: with 1 header, 5 items and 1 footer the adapter
                // counts 7, so position 6 (the footer) satisfies 6 >= 7 - 1 and returns.
                if (position >= adapter.getCount()-listView.getFooterViewsCount()) {
                    return;
                }
                //如果点击的是表头，不进行处理
                if (position-listView.getHeaderViewsCount()<0) {
                    return;
                }
                //如果设置了表头，返回原始的adapter
                if(adapter instanceof HeaderViewListAdapter){
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                    adapter = headerViewListAdapter.getWrappedAdapter();
                }
                // Subtracts the header count, so list position 3 with one header is reported as
                // item 2.
                itemClickListener.onItemClick(adapter, view, position - listView.getHeaderViewsCount(), id);
            }
        });

        // Only the button inside the top clear row is clickable, while the whole bottom clear row
        // is.
        topClearButton.setOnClickListener(this);
        bottomClearView.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        leftTextLayout.setOnClickListener(this);
    }

    private void disableEditTextLongClick() {
        if (editText == null) {
            return;
        }
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so the copy and paste bar never appears.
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

    private void setCursorDrawable() {
        try {
            // Sets TextView's private cursor resource field by reflection; if that fails, the
            // stack trace is printed and the default cursor remains.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.wtinput_edittext_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addBottomClearView() {
        // Adds the footer only when the list has none at all, so repeated calls attach it at most
        // once.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(bottomClearView);
        }
    }

    public void addTextChangedListener(TextWatcher wtInputTextChangedListener) {
        editText.addTextChangedListener(wtInputTextChangedListener);
    }

    public void addTopClearView() {
        // Same guard for the header: any existing header, not just this one, prevents the add.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(topClearView);
        }
    }


    @Override
    public void applyTheme() {
        if (iconResId != -1) {
            leftIconDrawable = WTThemeManager.getDrawable(getContext(), iconResId);
        }
        if (clearIconResId != -1) {
            clearIconDrawable = WTThemeManager.getDrawable(getContext(), clearIconResId);
        }

        if (buttonTextColorResId != -1) {
            ColorStateList buttonTextColors = WTThemeManager.getColorStateList(getContext(), buttonTextColorResId);
            if (buttonTextColors != null) {
                confirmButton.setTextColor(buttonTextColors);
            }
        }
    }

    public TextView getButton() {
        return confirmButton;
    }

    public EditText getEdiTextObj() {
        return editText;
    }

    @Deprecated
    public String getEditTextStr() {
        return getText();
    }

    public String getText() {
        // Returns null only if the edit field is missing; an empty field gives "".
        if (editText != null) {
            return editText.getText().toString();
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Returns before any dispatch when no buttons listener is set, and this early return
        // covers the clear button's reset too.
        if (buttonsClickListener == null) {
            return;
        }
        if (v == leftIcon){
            buttonsClickListener.onButtonClick(v, ClickType.INPUT_LEFT_ICON);
        } else if (v == leftTextLayout) {
            buttonsClickListener.onButtonClick(v, ClickType.INPUT_LEFT_SELECT);
        } else if (v == confirmButton){
            buttonsClickListener.onButtonClick(v, ClickType.INPUT_RIGHT);
        } else if (v == topClearButton) {
            buttonsClickListener.onButtonClick(v, ClickType.TOP_CLEAR);
        } else if (v == bottomClearView) {
            buttonsClickListener.onButtonClick(v, ClickType.BOTTOM_CLEAR);
        } else if(v == clearButton) {
            // Clearing the text fires the watcher, which disables confirm and hides the clear
            // button; no ClickType is reported for it.
            editText.setText("");
            return;
        } else {
            return;
        }

    }

    public void removeBottomClearView() {
        listView.removeFooterView(bottomClearView);
    }

    public void removeTopClearView() {
        listView.removeHeaderView(topClearView);
    }

    public void setButtonText(String strText) {
        //按钮文字为空时，对按钮区域整体进行隐藏
        if (!TextUtils.isEmpty(strText)) {
            confirmButton.setText(strText);
            rightContainer.setVisibility(VISIBLE);
        } else {
            rightContainer.setVisibility(GONE);
        }

    }

    public void setIcon(int imgId) {
        leftIcon.setImageResource(imgId);
    }

    public void setIcon(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
    }

    public void setIconModel(int model) {
        // Unknown values fall through to default and leave all three views as they were.
        switch (model) {
            case ICON_MODEL_HIDE:
                leftIcon.setVisibility(GONE);
                leftTextLayout.setVisibility(GONE);
                leftSpace.setVisibility(VISIBLE);
                break;
            case ICON_MODEL_SELECT:
                leftIcon.setVisibility(GONE);
                leftTextLayout.setVisibility(VISIBLE);
                leftSpace.setVisibility(GONE);
                break;
            case ICON_MODEL_SERARCH:
                leftIcon.setVisibility(VISIBLE);
                leftTextLayout.setVisibility(GONE);
                leftSpace.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void setLeftIcon(Drawable drawable) {
        // A null drawable hides the whole left container, not just the icon.
        if (drawable == null) {
            leftContainer.setVisibility(GONE);
        } else {
            leftIcon.setImageDrawable(drawable);
            leftContainer.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(String strText) {
        leftText.setText(strText);
    }

    public void setListAdapter(WTInputBaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnButtonsClickListener(OnButtonsClickListener buttonClickListener) {
        this.buttonsClickListener = buttonClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 搜索推荐标签添加
     */
    public void setRecommendDatas(List<String> datas) {
        // Passes the tag strings to the flow layout that fills the recommendation panel.
        flowLayout.setDatas(datas);
    }

    /**
     * 搜索推荐标签点击事件监听
     */
    public void setRecommendOnClickListener(final WTFlowLayout.FRecommendOnClickListener onClickListener) {
        flowLayout.setRecommendOnClickListener(onClickListener);
    }

    public void setRecommendVisibility(int visibility) {
        // Expects a View visibility constant such as VISIBLE or GONE.
        recommendLayout.setVisibility(visibility);
    }

    public void setText(int strId) {
        // Resolves the string resource and defers to setText(String).
        setText(getResources().getString(strId));
    }

    public void setText(String text) {
        if (editText != null) {
            // Setting the text fires the text watchers, so the button states update as they would
            // for typed input.
            editText.setText(text);
        }
    }

    public interface OnButtonsClickListener {
        void onButtonClick(View conveView,WTInputView.ClickType type);
    }

    public interface OnItemClickListener {
        void onItemClick(Adapter adapter, View v, int position, long id);
    }

    /**
     * Identifies which control was clicked in onButtonClick; getType returns the Chinese
     * description attached to each constant.
     */
    public enum ClickType{
        INPUT_LEFT_ICON("输入框左侧图标按钮"),
        INPUT_LEFT_SELECT("输入框左侧选择按钮"),
        INPUT_RIGHT("输入框右侧按钮"),
        TOP_CLEAR("列表上方清除按钮"),
        BOTTOM_CLEAR("列表下方清除按钮");
        private final String type;

        ClickType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}
