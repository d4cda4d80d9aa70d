/*
 * A themed navigation panel that inflates one layout holding a side bar, a title bar and a search
 * field with an icon and a divider. Construction runs initLayout once: it reads the bar type, item
 * style and optional icon and text array resources, shows or hides the search frame, installs a
 * WTSidebarIconAdapter on the side bar, fills it from the arrays, and applies the theme. Accessors
 * expose the child views, and setIcons, setItems and addItemSelectedListener forward to the
 * adapter and side bar. applyTheme fetches each child's drawables and colors from WTThemeManager
 * and can be called again to re-apply them.
 */
package wtcl.lib.widget.navi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTSidebarIconAdapter;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.widget.WTSideBar;
import wtcl.lib.widget.WTTitleBar;

public class WTCombinedSideBar extends LinearLayout implements IThemeSupport {
    private WTSideBar sideBar;
    private WTTitleBar titleBar;
    private EditText editText;
    private LinearLayout content;
    private ImageView searchIcon;
    private ImageView searchDivider;
    private WTSideBar.OnTabSelectedListener selectedListener;

    /**
     * Created in initLayout; setIcons and setItems rely on it already existing.
     */
    WTSidebarIconAdapter iconAdapter;

    public WTCombinedSideBar(Context context) {
        this(context, null);
    }

    public WTCombinedSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTCombinedSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Supplies the default style resource used when a caller gives none.
        this(context, attrs, defStyleAttr, R.style.WTCombinedSideBarDefaultStyle);
    }

    public WTCombinedSideBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs after super so the layout exists to inflate children into and resolve attributes
        // against.
        initLayout(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addItemSelectedListener(WTSideBar.OnTabSelectedListener l) {
        // The listener is registered on the inner side bar, not kept by this view.
        sideBar.addItemSelectedListener(l);
    }

    @Override
    public void applyTheme() {
        // Each child is checked because findViewById returns null when the inflated layout lacks
        // that id.
        if (sideBar != null) {
            sideBar.applyTheme();
        }
        if (content != null) {
            content.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_combined_sidebar_content_bg));
        }
        if (searchIcon != null) {
            searchIcon.setImageDrawable(WTThemeManager.getDrawable(getContext(), R.drawable.ic_all_search));
        }
        if (editText != null) {
            editText.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_edit_text_text_color_selector));
            editText.setHintTextColor(WTThemeManager.getColor(getContext(), R.color.wt_combined_sidebar_edit_hint_text_color));
        }
        if (titleBar != null) {
            titleBar.applyTheme();
            titleBar.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_combined_sidebar_title_bg));
        }
        if (searchDivider != null) {
            searchDivider.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_combined_sidebar_search_divider));
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public WTSideBar getSideBar() {
        return sideBar;
    }

    public WTTitleBar getTitle() {
        return titleBar;
    }

    protected void initLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTCombinedSideBar, defStyleAttr, defStyleRes);
        // 0, the default, hides the search frame; 1 shows it; any other value leaves the
        // visibility the layout file set.
        int type = attrArray.getInteger(R.styleable.WTCombinedSideBar_wtCombinedSideBarType, 0);

        // Falls back to the default adapter style when the attribute is not set.
        int styleId = attrArray.getResourceId(R.styleable.WTCombinedSideBar_wtItemStyleId, R.style.WtSidebarDefaultAdapterStyle);
        // Passing this as root attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.wt_combined_sidebar, this);
        sideBar = (WTSideBar) findViewById(R.id.sidebar);
        searchDivider = (ImageView) findViewById(R.id.imageView);
        titleBar = (WTTitleBar) findViewById(R.id.sidebar_title);
        content = (LinearLayout) findViewById(R.id.sidebar_content);
        searchIcon = (ImageView) findViewById(R.id.sidebar_search_icon);

        View frameLayout = findViewById(R.id.frameLayout);
        editText = (EditText) findViewById(R.id.sidebar_search);
        if (type == 0) {
            frameLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            frameLayout.setVisibility(View.VISIBLE);
        }

        frameLayout.setClickable(true);
        // A tap anywhere in the search frame is passed on as a click on the edit text.
        frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("WTCombinedSideBar", "onClick: onClick " + v);
                editText.performClick();
            }
        });

        iconAdapter = new WTSidebarIconAdapter(getContext(), styleId);
        sideBar.setAdapter(iconAdapter);

        int iconItemsId = attrArray.getResourceId(R.styleable.WTCombinedSideBar_wtIconItems, 0);
        // 0 means the attribute is unset, so no icons are loaded.
        if (iconItemsId != 0) {
            TypedArray iconItems = getResources().obtainTypedArray(iconItemsId);
            int[] icons = new int[iconItems.length()];
            for (int i = 0; i < icons.length; i++) {
                // An entry that is not a resource becomes -1.
                icons[i] = iconItems.getResourceId(i, -1);
            }
            this.setIcons(icons);
        }

        int textItemsId = attrArray.getResourceId(R.styleable.WTCombinedSideBar_wtTextItems, 0);
        if (textItemsId != 0) {
            // Items come from the resource array; the adapter receives them in array order.
            String[] items = context.getResources().getStringArray(textItemsId);
            this.setItems(items);
        }

        // Recycled only after the last read from it, the text item id.
        attrArray.recycle();

        // Called last so every child lookup has already run.
        applyTheme();
    }

    public void setIcons(int[] textIconRes) {
        // Replaces the adapter's icons; the side bar shows whatever the adapter holds.
        iconAdapter.setIcons(textIconRes);
    }

    public void setItems(String[] textItems) {
        iconAdapter.setItems(textItems);
    }
}
