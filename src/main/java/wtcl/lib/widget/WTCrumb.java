/*
 * Shows a breadcrumb trail for a list of labels. The first label goes in its own frame, and each
 * later label becomes an item in a horizontally scrolling row. addCatalog, removeCatalog and item
 * taps all end in updateCrumbs, which reuses, relabels, adds or trims row items. A tap also cuts
 * the list back to the tapped item and reports the new list to the listener. Styling is resolved
 * in applyTheme.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTCrumb extends LinearLayout implements IThemeSupport {
    private static final String TAG = "WTCrumb";

    private int minHeight;

    private FrameLayout firstItem;
    private HorizontalScrollView scrollView;
    private LinearLayout container;

    private int textSize;
    private int textColor;
    private int textColorRes;
    private Drawable icon;
    private int iconRes;

    /**
     * Labels, root first; updateCrumbs keeps the caller's list itself rather than a copy.
     */
    private ArrayList<String> catalog;
    private OnCataLogChangeListener catalogListener;

    public WTCrumb(Context context) {
        super(context);
        // Attributes load first, so the applyTheme call inside them finds container and catalog
        // still null and draws nothing.
        loadAttributes(null);
        initViews();
    }

    public WTCrumb(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
        initViews();
    }

    public WTCrumb(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadAttributes(attributeSet);
        initViews();
    }

    private View createItemView(boolean root) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_crumb_item, null);
        TextView name = (TextView) item.findViewById(R.id.crumb_name);
        ImageView icon = (ImageView) item.findViewById(R.id.crumb_icon);
        if (textSize > 0) {
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != Integer.MIN_VALUE) {
            name.setTextColor(textColor);
        }
        if (this.icon != null) {
            icon.setImageDrawable(this.icon);
        }
        // Add click event
        int index = 0;
        // Row item i gets catalog index i + 1, since index 0 is the root. The index is fixed now
        // as the current row count plus one, and it stays right only because updateCrumbs adds and
        // removes row items at the end.
        if (!root) {
            index += container.getChildCount() + 1;
        }
        final int position = index;
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps entries 0..position as a new list; tapping position 2 in [A, B, C, D]
                // leaves [A, B, C].
                catalog = new ArrayList<String>(catalog.subList(0, position + 1));
                if (catalogListener != null) {
                    catalogListener.onCataLogChange(catalog);
                }
                updateCrumbs(catalog);
            }
        });
        return item;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_crumb, this);
        firstItem = (FrameLayout) findViewById(R.id.wt_crumb_first_item);
        scrollView = (HorizontalScrollView) findViewById(R.id.wt_crumb_scroll_view);
        container = (LinearLayout) findViewById(R.id.wt_crumb_container);
        // The dimen is looked up by name in the app's package. If it is absent the id is 0, so
        // minHeight stays 0 and onMeasure changes nothing.
        int minHeightDimenId = getResources().getIdentifier("wt_curmb_height", "dimen",
                getContext().getPackageName());
        if (minHeightDimenId != 0) {
            minHeight = getResources().getDimensionPixelSize(minHeightDimenId);
        }
    }

    private void loadAttributes(AttributeSet as) {
        TypedArray ta = getContext().obtainStyledAttributes(as, R.styleable.WTCrumb, R.attr.wtCrumbStyleAttr, R.style.WTCrumbStyleDefault);
        // Missing attributes read as -1, which the size check in createItemView and the id checks
        // in applyTheme skip.
        textSize = ta.getDimensionPixelSize(R.styleable.WTCrumb_android_textSize, -1);
        textColorRes = ta.getResourceId(R.styleable.WTCrumb_android_textColor, -1);
        iconRes = ta.getResourceId(R.styleable.WTCrumb_android_icon, -1);
        ta.recycle();
        applyTheme();
    }

    private void setIconVisible(View item, boolean visible) {
        ImageView icon = (ImageView) item.findViewById(R.id.crumb_icon);
        if (icon != null) {
            icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null or empty labels are ignored and return null. Otherwise the label is appended, the list
     * is created on first use, the trail is redrawn and the live list is returned.
     */
    public ArrayList addCatalog(String item) {
        if (item != null && item.length() > 0) {
            if (catalog == null) {
                catalog = new ArrayList<>();
            }
            catalog.add(item);
            updateCrumbs(catalog);
            return catalog;
        }
        return null;
    }

    @Override
    public void applyTheme() {
        if (textColorRes != -1) {
            textColor = WTThemeManager.getColor(getContext(), textColorRes);
        }
        if (iconRes != -1) {
            icon = WTThemeManager.getDrawable(getContext(), iconRes);
        }
        // Row items keep the color and icon they were built with, so all are dropped here for
        // updateCrumbs to rebuild; the root item is rebuilt on every update anyway.
        if (container != null) {
            container.removeAllViews();
        }
        updateCrumbs(catalog);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An AT_MOST height, as wrap_content usually gives, is replaced by exactly minHeight.
        if (minHeight > 0 && mode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec
                    .EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ArrayList removeCatalog() {
        // Returns null when there is no list or it is empty.
        if (catalog != null && catalog.size() > 0) {
            catalog.remove(catalog.size() - 1);
            updateCrumbs(catalog);
            return catalog;
        }
        return null;
    }

    public void setOnCataLogChangeListener(OnCataLogChangeListener listener) {
        catalogListener = listener;
    }

    public void updateCrumbs(ArrayList<String> catalog) {
        // Null leaves the trail as it is.
        if (catalog == null) {
            return;
        }
        this.catalog = catalog;
        if (catalog.size() > 0) {
            firstItem.removeAllViews();
            firstItem.addView(createItemView(true));
            ((TextView) firstItem.findViewById(R.id.crumb_name)).setText(this.catalog.get(0));
            // Local copy without the root, so local index i is catalog index i + 1 and
            // this.catalog keeps every entry.
            catalog = new ArrayList<String>(this.catalog);
            catalog.remove(0);
        } else {
            firstItem.removeAllViews();
        }
        int count = catalog.size();
        int childCount = container.getChildCount();
        if (childCount < count) {
            int offset = count - childCount;
            for (int i = 0; i < offset; i++) {
                container.addView(createItemView(false));
            }
        }
        for (int i = 0; i < count; i++) {
            ((TextView) container.getChildAt(i).findViewById(R.id.crumb_name)).setText(catalog.get
                    (i));
        }
        childCount = container.getChildCount();
        // Trims from the end, e.g. 5 children for 3 labels removes indices 4 then 3.
        for (int i = childCount; i > count; i--) {
            container.removeViewAt(i - 1);
        }
        childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only the last row item hides its icon, so with [Home, Docs, Img] Docs shows its icon
            // and Img hides it.
            setIconVisible(container.getChildAt(i), i < childCount - 1);
        }

        // Posted so it runs after the new items are laid out, bringing the rightmost crumb into
        // view.
        post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(FOCUS_RIGHT);
            }
        });
    }

    public interface OnCataLogChangeListener {
        void onCataLogChange(ArrayList catalog);
    }
}
