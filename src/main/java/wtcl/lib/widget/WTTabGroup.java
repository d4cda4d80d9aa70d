/*
 * Lays out a horizontal row of tab items supplied by a TabGroupBaseAdapter, tracks which one is
 * selected and reports selection changes to registered listeners. The constructor reads theme
 * attributes for the group background, the middle, left and right item backgrounds and a corner
 * radius. These drawables are cached in fields and pushed to the adapter whenever the adapter or a
 * background changes. Each measure pass calls applyItemLayout to size the adapter's item wrappers
 * and attach the click listener, so item clicks flow into setSelectedItem, which switches view
 * states through the adapter and then notifies listeners. If the theme gives neither a left nor a
 * right background, the constructor derives both from the middle one, rounding the outer corners
 * after layout when a radius is set.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.TabGroupBaseAdapter;
import wtcl.lib.adapter.TabGroupDefaultAdapter;
import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.adapter.WTBaseAdapterViewInterface;
import wtcl.lib.adapter.WTDataSetChangeObserver;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.DrawableUtil;
import wtcl.lib.utils.GridUtil;
import wtcl.lib.utils.SLog;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * A tab group element.
 */
public class WTTabGroup extends LinearLayout implements WTDataSetChangeObserver, WTBaseAdapterViewInterface<WTTabGroup.OnTabSelectedListener>, IThemeSupport {
    private static final String TAG = "WTTabGroup";

    /**
     * Every item gets this same weight when items share the width, so they split it equally.
     */
    private static final float FULL_WEIGHT = 1.0f;

    /**
     * Null only until the constructor reaches setAdapter; after that setAdapter never stores null.
     */
    private TabGroupBaseAdapter mAdapter;

    /**
     * Theme resource IDs
     */
    private int backgroundResId;
    /**
     * -1 marks an absent attribute; applyTheme skips those.
     */
    private int itemBackgroundResId,leftItemBackgroundResId, rightItemBackgroundResId;
    /**
     * When above 0, onMeasure fixes the width to that grid width and items always share it by
     * weight; -1 when unset.
     */
    private int gridNum;
    private int radiusResId;

    /**
     * Theme values
     */
    private Drawable leftItemBg, middleItemBg, rightItemBg;
    /**
     * Corner radius in px for the outer item corners; 0 or less means the boundary backgrounds are
     * plain copies of the middle one.
     */
    private int radius;
    /**
     * -1 means nothing selected; it may also hold an out-of-range index passed to setSelectedItem.
     */
    private int selectedIndex = -1;
    /**
     * Gap in px added as an end margin after every item except the last.
     */
    private int itemInterval;

    /**
     * Notified from last-added to first; a listener already present by identity is rejected on
     * add.
     */
    private ArrayList<OnTabSelectedListener> tabSelectedListeners = new ArrayList<OnTabSelectedListener>();

    public interface OnTabSelectedListener {
         void onTabSelected(int position, boolean fromUser);
         void onTabUnselected(int position, boolean fromUser);
         void onTabReselected(int position, boolean fromUser);
    }

    /**
     * Attached to every item wrapper in applyItemLayout, so a click selects that tab as a user
     * action; clicking the already-selected tab yields onTabReselected instead.
     */
    private BaseItemViewWrapper.OnItemClickListener itemClickListener = new BaseItemViewWrapper.OnItemClickListener() {
        @Override
        public boolean onItemClick(int index) {
            setSelectedItem(index,true);
            return true;
        }
    };

    public WTTabGroup(Context context) {
        this(context , null);
    }

    public WTTabGroup(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WTTabGroup(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources.Theme theme = context.getTheme();
        // Values missing from the XML fall back to WtTabGroupDefaultStyle; resource IDs default to
        // -1 and padding to 0, and the padding is applied equally to all four sides.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.WTTabGroup, 0, R.style.WtTabGroupDefaultStyle);

        backgroundResId = a.getResourceId(R.styleable.WTTabGroup_android_background,-1);
        gridNum = a.getInteger(R.styleable.WTTabGroup_gridNum,-1);
        itemBackgroundResId = a.getResourceId(R.styleable.WTTabGroup_itemBackground,-1);
        leftItemBackgroundResId = a.getResourceId(R.styleable.WTTabGroup_leftItemBackground,-1);
        rightItemBackgroundResId = a.getResourceId(R.styleable.WTTabGroup_rightItemBackground,-1);
        radiusResId = a.getResourceId(R.styleable.WTTabGroup_android_radius,-1);
        int padding = a.getDimensionPixelSize(R.styleable.WTTabGroup_android_padding,0);
        setPadding(padding, padding, padding, padding);

        a.recycle();

        //Get dimension resources
        Resources res = getResources();
        itemInterval = res.getDimensionPixelSize(R.dimen.wt_tab_group_item_interval);

        // Runs while mAdapter is still null, so it only fills the drawable and radius fields;
        // setAdapter below hands them to the adapter.
        applyTheme();

        // With radius 0 the copies are stored now and reach the adapter through setAdapter, while
        // a positive radius defers the work to the first pre-draw.
        if (leftItemBg == null && rightItemBg == null) {
            resolveBoundaryItem();
        }

        setAdapter(new TabGroupDefaultAdapter());

        if (isEnabled()) {
            setAlpha(1.0f);
        }
       else {
            setAlpha(1.0f);
        }
    }

    /**
     * The parameter is a full width measure spec and only its mode is used. Example: with AT_MOST
     * and gridNum -1, items wrap their content with themed horizontal padding; with EXACTLY, or
     * any gridNum above 0, every item gets width 0 and weight 1, so three items split the row's
     * remaining width evenly.
     */
    private void applyItemLayout(int widthMeasureSpecMode) {
        if (mAdapter == null) {
            SLog.e(TAG, "Please set a Adapter before using This widget!");
            return;
        }

        widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpecMode);

        // The list is expected to hold BaseItemViewWrapper instances, as the cast below requires.
        List subViews = mAdapter.getViews();

        for (int i = 0; i < subViews.size(); i++) {
            BaseItemViewWrapper wrapper = (BaseItemViewWrapper) subViews.get(i);

            wrapper.setOnItemClickListener(itemClickListener);
            // The wrapper's first child is the tab view that receives the minimum width and
            // padding.
            wrapper.getChildAt(0).setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.wt_tab_group_item_min_width));

            // Assumes the wrapper already carries LinearLayout.LayoutParams; they are edited in
            // place and set back.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
            linearLayoutParams.height = LayoutParams.MATCH_PARENT;
            if (widthMeasureSpecMode == MeasureSpec.AT_MOST && gridNum <= 0) {
                linearLayoutParams.width = LayoutParams.WRAP_CONTENT;
                int itemPadding = getResources().getDimensionPixelSize(R.dimen.wt_tab_group_item_padding);
                wrapper.getChildAt(0).setPadding(itemPadding, 0, itemPadding, 0);
            } else {
                linearLayoutParams.weight = FULL_WEIGHT;
                linearLayoutParams.width = 0;
                wrapper.getChildAt(0).setPadding(0, 0, 0, 0);
            }

            // No margin after the last item, so with three items only two gaps are added.
            if (i != subViews.size() - 1) {
                linearLayoutParams.setMarginEnd(itemInterval);
            }

            wrapper.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * Walks from the end, so the most recently added listener is called first; the same order
     * holds for the two notify methods below.
     */
    private void notifyTabReselected(int index, boolean onTouch) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            OnTabSelectedListener listener = tabSelectedListeners.get(i);
            if (listener != null) {
                listener.onTabReselected(index, onTouch);
            }
        }
    }
    /**
     * Example: with 3 tabs, 0 to 2 are valid and both -1 and 3 are not.
     */
    private boolean isIndexValid(int index, int totalNum) {
        return index >= 0 && index < totalNum;
    }
    private void notifyTabSelected(int index, boolean onTouch) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            OnTabSelectedListener listener = tabSelectedListeners.get(i);
            if (listener != null) {
                listener.onTabSelected(index, onTouch);
            }
        }
    }

    private void notifyTabUnselected(int index, boolean onTouch) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            OnTabSelectedListener listener = tabSelectedListeners.get(i);
            if (listener != null) {
                listener.onTabUnselected(index, onTouch);
            }
        }
    }
    @Override
    public void addItemSelectedListener(OnTabSelectedListener listener) {
        addTabSelectedListener(listener);
    }

    /**
     * The duplicate check uses identity, while removeTabSelectedListener matches by hashCode.
     */
    public void addTabSelectedListener(OnTabSelectedListener listener) {

        if (listener == null) {
            SLog.e(TAG, "addTabSelectedListener parameter listener is null");
            return;
        }

        for (int i = 0; i < tabSelectedListeners.size(); i++) {
            if (tabSelectedListeners.get(i) == listener) {
                SLog.e(TAG, "Object tried to add another same listener");
                return;
            }
        }

        tabSelectedListeners.add(listener);
    }

    @Override
    public void applyTheme() {
        //Get and cache drawable resources
        if (backgroundResId != -1) {
            setBackground(WTThemeManager.getDrawable(getContext(), backgroundResId));
        }

        //Get and cache drawable resources
        if (itemBackgroundResId != -1) {
            middleItemBg = WTThemeManager.getDrawable(getContext(), itemBackgroundResId);
        }
        if (leftItemBackgroundResId != -1) {
            leftItemBg = WTThemeManager.getDrawable(getContext(), leftItemBackgroundResId);
        }
        if (rightItemBackgroundResId != -1) {
            rightItemBg = WTThemeManager.getDrawable(getContext(), rightItemBackgroundResId);
        }
        //Get and initialize corner radius
        if (radiusResId != -1) {
            radius = WTThemeManager.getDimensionPixelSize(getContext(), radiusResId);
        }

        //Set Theme value in Adapter
        if (null != mAdapter) {
            mAdapter.setLeftItemBg(leftItemBg);
            mAdapter.setMiddleItemBg(middleItemBg);
            mAdapter.setRightItemBg(rightItemBg);
        }
    }

    @Override
    public void clearItemSelectedListener() {
        clearTabSelectedListener();
    }

    public void clearTabSelectedListener() {
        tabSelectedListeners.clear();
    }

    @Override
    public void dataSetChanged() {
        // requestLayout leads to onMeasure, which re-runs applyItemLayout over the adapter's
        // current views; invalidate redraws them.
        requestLayout();
        invalidate();
    }

    public TabGroupBaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * To get the selected view index
     * @return The selected index, or -1 if none has been selected
     */
    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Item params are set before measuring so the superclass measures with the new widths and
        // weights.
        applyItemLayout(widthMeasureSpec);

        //Set height
        Resources res = getResources();
        int height = res.getDimensionPixelSize(R.dimen.wt_tab_group_item_height);
        // The height is always forced to the themed item height, whatever the parent offers.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,  MeasureSpec.EXACTLY);

        //Set width
        int width = widthMeasureSpec;
        // With a grid count the width ignores the parent's spec as well; otherwise the incoming
        // spec passes through unchanged.
        if (gridNum > 0) {
            width = MeasureSpec.makeMeasureSpec(GridUtil.getGridWidth(getContext(), gridNum), MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, heightMeasureSpec);
    }

    @Override
    public void removeItemSelectedListener(OnTabSelectedListener listener) {
        removeTabSelectedListener(listener);
    }

    public void removeTabSelectedListener(OnTabSelectedListener listener) {
        // Iterates backwards so removals don't shift entries not yet visited. Null entries are
        // purged on every call, and an entry matches when its hashCode equals the argument's, so a
        // null argument only purges nulls.
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            if (tabSelectedListeners.get(i) == null) {
                tabSelectedListeners.remove(i);
            } else if (listener != null && tabSelectedListeners.get(i).hashCode() == listener.hashCode()) {
                tabSelectedListeners.remove(i);
            }
        }
    }

    /**
     * A null adapter is replaced by a default one rather than stored. The cached backgrounds are
     * pushed at once, so an adapter set after construction still gets the themed drawables.
     */
    public void setAdapter(TabGroupBaseAdapter adapter) {
        if (adapter == null) {
            setAdapter(new TabGroupDefaultAdapter());
            return;
        }
        mAdapter = adapter;
        mAdapter.setParentView(this);
        mAdapter.setLeftItemBg(leftItemBg);
        mAdapter.setMiddleItemBg(middleItemBg);
        mAdapter.setRightItemBg(rightItemBg);
    }

    //Public APIs
    @Override
    public void setAdapter(WTBaseAdapter baseAdapter) {
        // Adapters of any other type are only logged and the current adapter stays.
        if (baseAdapter instanceof TabGroupBaseAdapter) {
            setAdapter((TabGroupBaseAdapter)baseAdapter);
        } else {
            SLog.e(TAG, "WTTabGroup's adapter must inherit TabGroupBaseAdapter");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(1.0f);

        WTBaseAdapter adapter = getAdapter();

        if (adapter != null) {
            int size = adapter.getSize();
            // Applies the state to each index from 0 to size-1.
            for (int i = 0; i < size; i++) {
                adapter.setEnabled(enabled,i);
            }
        }
    }

    /**
     * Only forwards to the adapter; the group's own enabled flag is untouched.
     */
    public void setEnabled(boolean enabled, int index) {
        WTBaseAdapter adapter = getAdapter();

        if (adapter != null) {
            adapter.setEnabled(enabled,index);
        }
    }

    /**
     * Sets item background image
     *
     * @param resid - Resource ID
     */
    public void setItemBg(int resid) {
        try {
            setItemBg(getResources().getDrawable(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets item background image
     *
     * @param drawable The drawable to set.
     */
    public void setItemBg(Drawable drawable) {
        // Only the middle background changes; left and right are not re-derived from it.
        middleItemBg = drawable;
        if (getAdapter() != null) {
            getAdapter().setMiddleItemBg(middleItemBg);
        }
    }

    /**
     * Sets left item background image
     *
     * @param resid - Resource ID
     */
    public void setLeftItemBg(int resid) {
        try {
            setLeftItemBg(getResources().getDrawable(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets left item background image
     *
     * @param drawable The drawable to set.
     */
    public void setLeftItemBg(Drawable drawable) {
        leftItemBg = drawable;
        if (getAdapter() != null) {
            getAdapter().setLeftItemBg(leftItemBg);
        }
    }

    /**
     * Sets corner radius for left and right item
     *
     * @param radius - Corner radius value in px
     */
    public void setRadius(int radius) {
        // Negative radii are ignored; 0 leads resolveBoundaryItem to make plain copies.
        if (radius < 0) {
            return;
        }

        this.radius = radius;
        // Re-derives both boundary backgrounds from the current middle one, replacing any left or
        // right background set earlier.
        resolveBoundaryItem();
    }

    /**
     * Sets right item background image
     *
     * @param resid - Resource ID
     */
    public void setRightItemBg(int resid) {
        try {
            setRightItemBg(getResources().getDrawable(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets right item background image
     *
     * @param rightItemBg - The drawable to set.
     */
    public void setRightItemBg(Drawable rightItemBg) {
        this.rightItemBg = rightItemBg;
        if (getAdapter() != null) {
            getAdapter().setRightItemBg(this.rightItemBg);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectedItem(int index) {
        // Programmatic selection, reported to listeners as not from the user.
        setSelectedItem(index,false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectedItem(int index, boolean isFromUser) {
        SLog.d(TAG, "setSelectedItem mSelectedIndex is " + selectedIndex + " index is " + index);

        WTBaseAdapter adapter = this.mAdapter;
        if (adapter == null) {
            SLog.e(TAG, "Please set Adapter before using this widget");
            return;
        }
        List subViews = adapter.getViews();
        // Nothing changes when the adapter has no views, so selectedIndex keeps its old value.
        if (subViews == null || subViews.size() <= 0) {
            SLog.e(TAG, "setSelectedItem index is " + index + " subViews is " + subViews);
            return;
        }

        int totalViewNum = subViews.size();
        // Example: with 3 tabs and tab 1 selected, choosing 1 again only reapplies its selected
        // look and fires onTabReselected, returning before requestLayout; choosing 2 first
        // unselects 1 and fires onTabUnselected(1).
        if (isIndexValid(selectedIndex, totalViewNum)) {
            if (selectedIndex == index) {
                this.mAdapter.switchToSelectedStateForView(((BaseItemViewWrapper) subViews.get(selectedIndex)).getChildAt(0), selectedIndex);
                notifyTabReselected(index,isFromUser);
                return;
            } else {
                this.mAdapter.switchToUnselectedStateForView(((BaseItemViewWrapper) subViews.get(selectedIndex)).getChildAt(0), selectedIndex);
                notifyTabUnselected(selectedIndex,isFromUser);
            }
        }

        // Stored even when out of range: -1 clears the selection with no selected callback, and an
        // index such as 5 with 3 tabs is kept and returned by getSelectedIndex.
        selectedIndex = index;

        if (isIndexValid(selectedIndex, totalViewNum)) {
            this.mAdapter.switchToSelectedStateForView(((BaseItemViewWrapper) subViews.get(selectedIndex)).getChildAt(0), selectedIndex);
            notifyTabSelected(selectedIndex,isFromUser);
        }

        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectedItem(int index, boolean enabled, boolean locked) {
        // The enabled and locked arguments are ignored.
        setSelectedItem(index);
    }

    /**
     * Derives the left and right item backgrounds from the middle one,
     * rounding the outer corners once the view is laid out if a radius is set.
     */
    private void resolveBoundaryItem() {
        // Without a middle background nothing is derived and the boundary fields keep their
        // values.
        if (middleItemBg == null) {//First check whether the background is set for the middle element
            SLog.e(TAG, "resolveBoundaryItem( )  mMiddleItemBg == null return!");
            return;
        }

        if (radius <= 0) {
            SLog.e(TAG, "resolveBoundaryItem mRadius is " + radius);
            // Each side gets its own drawable built from the middle one's constant state, so they
            // are separate objects from middleItemBg.
            leftItemBg  = middleItemBg.getConstantState().newDrawable();
            rightItemBg = middleItemBg.getConstantState().newDrawable();
            try{
                // During construction the adapter is not yet set, so this push is skipped and
                // setAdapter delivers the copies instead.
                if (getAdapter() != null) {
                    getAdapter().setLeftItemBg(leftItemBg);
                    getAdapter().setRightItemBg(rightItemBg);
                }
            }catch (Exception e){
                SLog.e(TAG, "resolveBoundaryItem failed");
            }
            return;
        }

        // Rounding needs the group's laid-out size, so it waits for the first pre-draw, when width
        // and height are known.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the corners are built a single time for each call.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // The eight values are corner radius pairs; the left array rounds the first and
                // last pairs, the right array the middle ones, which in Android's top-left,
                // top-right, bottom-right, bottom-left order are the outer corners of each end
                // item. The whole group's width and height are passed, not an item's.
                leftItemBg = DrawableUtil.addCornerForDrawable(middleItemBg,
                        new float[]{radius, radius, 0, 0, 0, 0, radius, radius},
                        WTTabGroup.this.getWidth(), WTTabGroup.this.getHeight());

                rightItemBg  = DrawableUtil.addCornerForDrawable(middleItemBg,
                        new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                        WTTabGroup.this.getWidth(), WTTabGroup.this.getHeight());

                try{
                    if (getAdapter() != null) {
                        getAdapter().setLeftItemBg(leftItemBg);
                        getAdapter().setRightItemBg(rightItemBg);
                    }
                }catch (Exception e){
                    SLog.e(TAG, "resolvveBoundaryItem failed");
                }

                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }
}
