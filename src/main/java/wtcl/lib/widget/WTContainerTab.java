/*
 * Hosts a row of equally weighted tab items supplied by a WTBaseAdapter, plus an indicator image
 * that slides under the selected item. Clicks on items enter through itemClickListener.
 * setSelectedItem moves calls from any thread onto the main thread, and updateSelection then
 * switches adapter view states, notifies listeners and moves the indicator once the view has been
 * laid out. onMeasure forces a fixed height, takes the width from a grid count or a default,
 * re-applies item layout params and sizes the indicator to one item's width. selectedIndex is the
 * state all of these read, with -1 meaning nothing is selected.
 */
package wtcl.lib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.adapter.WTContainerTabDefaultAdapter;
import wtcl.lib.adapter.WTDataSetChangeObserver;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.GridUtil;
import wtcl.lib.utils.SLog;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * 这是一个盛放FragmentView的底部Tab容器控件，内置的样式是一排图标
 */

public class WTContainerTab extends FrameLayout implements WTDataSetChangeObserver, IThemeSupport {
    private static final String TAG = "WTContainerTab";

    /**
     * The interface Item selected listener.
     */
    public interface OnItemSelectedListener {
        /**
         * On item selected.
         *
         * @param item the item
         */
        void onItemSelected(int item);

        /**
         * On item unselected.
         *
         * @param item the item
         */
        void onItemUnselected(int item);

        /**
         * When the same item clicked again.
         *
         * @param item The selected item
         */
        void onItemReselected(int item);
    }

    /**
     * Alpha for a fully visible indicator and widget; the indicator sits at 0 while no item is
     * selected.
     */
    private static final float FULL_ALPHA = 1.0f;
    /**
     * Length in milliseconds of each indicator fade and slide animation.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Grid column count the width is taken from; -1, the attribute default, makes the width follow
     * the measure spec instead.
     */
    private int gridNum;
    private WTBaseAdapter adapter;
    private Handler handler;
    /**
     * Index of the selected item, or -1 before any selection; updateSelection stores whatever
     * index it is given, even an out-of-range one.
     */
    private int selectedIndex = -1;
    /**
     * Selection listeners, kept free of same-reference duplicates by addItemSelectedListener and
     * notified newest first.
     */
    private ArrayList<OnItemSelectedListener> listeners = new ArrayList<OnItemSelectedListener>();
    private int defaultWidth;
    /**
     * Resource ids read from the styled attributes; -1 means none and makes applyTheme skip that
     * drawable.
     */
    private int indicatorResId;
    private int backgroundResId;



    /**
     * Image shown under the selected item, moved by translationX and shown or hidden through its
     * alpha.
     */
    private ImageView indicator;
    /**
     * Attached to every item by layoutItems. While the adapter animates, the click is ignored and
     * false returned, so a tap cannot start a new selection mid-animation. Passing false here
     * reaches updateSelection with animation and notification both on.
     */
    private BaseItemViewWrapper.OnItemClickListener itemClickListener = new BaseItemViewWrapper.OnItemClickListener() {
        @Override
        public boolean onItemClick(int index) {
            if (getAdapter() == null || getAdapter().isAnimationRunning()) {
                return false;
            }
            setSelectedItem(index, false);
            return true;
        }
    };

    /**
     * Instantiates a new Wt container tab.
     *
     * @param context the context
     */
    public WTContainerTab(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Wt container tab.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public WTContainerTab(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Instantiates a new Wt container tab.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public WTContainerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip their own draw pass by default; this turns it back on.
        setWillNotDraw(false);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_container_tab, this);
        this.indicator = (ImageView) this.findViewById(R.id.indicator);
        defaultWidth = getResources().getDimensionPixelSize(R.dimen.wt_container_tab_width_default);

        // Attributes missing from XML fall back to WtContainerTabDefaultStyle; values still
        // missing become -1.
        TypedArray taTab = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.WTContainerTab, 0, R.style.WtContainerTabDefaultStyle);
        gridNum = taTab.getInteger(R.styleable.WTContainerTab_gridNum, -1);
        indicatorResId = taTab.getResourceId(R.styleable.WTContainerTab_indicator, -1);
        backgroundResId = taTab.getResourceId(R.styleable.WTContainerTab_android_background, -1);
        taTab.recycle();

        // Installs the default adapter so getAdapter() is non-null from here on, which
        // isValidIndex on the next line needs.
        setAdapter(new WTContainerTabDefaultAdapter(getContext()));
        setAlpha(FULL_ALPHA);
        // selectedIndex is still -1 here, so the indicator starts hidden.
        indicator.setAlpha(isValidIndex(selectedIndex) ? FULL_ALPHA : 0f);
        // Main-looper handler that setSelectedItem uses to run calls from other threads on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // Runs last because it needs the resource ids read above and the adapter just set.
        applyTheme();
    }

    /**
     * Runs on every measure pass, so items added since the last pass also get the click listener
     * and equal widths. Width 0 with weight 1 gives each item an equal share of the row. The cast
     * requires each item's layout params to be LinearLayout params. With a null adapter it only
     * logs.
     */
    private void layoutItems() {
        if (adapter == null) {
            SLog.e(TAG, "Please set a Adapter before using This widget!");
            return;
        }

        List<BaseItemViewWrapper> views = adapter.getViews();
        for (int i = 0; i < views.size(); i++) {
            BaseItemViewWrapper item = views.get(i);
            item.setOnItemClickListener(itemClickListener);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.weight = 1;
            layoutParams.width = 0;
            item.setLayoutParams(layoutParams);
        }
    }

    private void notifyItemReselected(int item) {
        // Walks backwards so the most recently added listener hears first; null entries are
        // skipped.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            OnItemSelectedListener listener = listeners.get(i);
            if (listener != null) {
                listener.onItemReselected(item);
            }
        }
    }

    /**
     * Places the indicator at the new item's left edge within its parent. If both indices are
     * invalid, nothing happens. If only oldIndex is invalid, this is the first display: the
     * indicator jumps to the new item and fades in. Otherwise it slides from the old item's left
     * to the new one's.
     */
    private void animateIndicator(final int oldIndex, final int index, final boolean animateChange) {
        SLog.d(TAG, "transform from  " + oldIndex + " to " + index);
        List<BaseItemViewWrapper> views = getAdapter().getViews();
        if (views.size() <= 0) return;
        if (!(isValidIndex(oldIndex) || isValidIndex(index))) {
            return;
        }
        if (!isValidIndex(oldIndex)) { // we have not initialized
            View nextIcon = views.get(index);

            indicator.setTranslationX(nextIcon.getLeft());

            if (animateChange) {
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(indicator, "alpha", 0f, FULL_ALPHA);
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            } else {
                indicator.setAlpha(FULL_ALPHA);
            }
            return;
        }
        // An invalid new index hides the indicator, either by fading alpha to 0 or by setting it
        // directly.
        if (!isValidIndex(index)) {  // hide
            if (animateChange) {
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(indicator, "alpha", FULL_ALPHA, 0f);
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            } else {
                indicator.setAlpha(0f);
            }
        }

        // Example: a 720-pixel row of four items has lefts 0, 180, 360 and 540, so moving from
        // item 1 to item 3 animates translationX from 180 to 540 over 200 ms. Exceptions here are
        // printed and swallowed.
        try {
            int oldLeftPos = views.get(oldIndex).getLeft();
            int newSelectPos = views.get(index).getLeft();

            if (animateChange) {
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(indicator, "translationX", oldLeftPos, newSelectPos);
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            } else {
                indicator.setTranslationX(newSelectPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Core selection step, run on the main thread. The old item is switched to unselected and
     * onItemUnselected fires before selectedIndex changes. Then the new item is switched and
     * onItemSelected fires, so listeners see unselect before select and already read the new
     * index.
     */
    private void updateSelection(int index, boolean animateChange, boolean notify) {

        if (adapter == null || adapter.getSize() <= 0) {
            SLog.e(TAG, "Please set Adapter before using this widget");
            return;
        }

        // Tells the adapter whether its state switches should animate; the flag stays set until
        // the next selection.
        adapter.setAnimationEnabled(animateChange);
        int size = adapter.getSize();
        // An out-of-range index is only logged and processing continues: the current item is
        // unselected, the index stored, and no item ends up selected.
        if (index < 0 || index >= size) {
            SLog.e(TAG, "setSelectedItem( ) invalid parameter index = " + index + " size = " + size);
        }

        List<BaseItemViewWrapper> views = adapter.getViews();
        if (selectedIndex >= 0 && selectedIndex < size) {
            // Selecting the current item again re-applies its selected state when not animating
            // (refreshUI takes this path) and fires onItemReselected instead of unselect and
            // select.
            if (selectedIndex == index) {
                if (!animateChange) {
                    adapter.switchToSelectedStateForView(views.get(selectedIndex).getChildAt(0), selectedIndex);
                }
                if (notify) {
                    notifyItemReselected(index);
                }
                return;
            }

            adapter.switchToUnselectedStateForView(views.get(selectedIndex).getChildAt(0), selectedIndex);
            if (notify) {
                notifyItemUnselected(selectedIndex);
            }
        }

        int oldIndex = selectedIndex;
        selectedIndex = index;
        animateWhenLaidOut(oldIndex, index, animateChange);
        if (index >= 0 && index < views.size()) {
            adapter.switchToSelectedStateForView(views.get(selectedIndex).getChildAt(0), selectedIndex);
            if (notify) {
                notifyItemSelected(selectedIndex);
            }
        }
        // The new measure pass re-runs layoutItems.
        requestLayout();
    }

    /**
     * Item left edges only hold real values after layout. If the indicator has no width yet, the
     * move waits for the next pre-draw. The listener removes itself first so it fires once, and
     * returning true lets that draw go ahead.
     */
    private void animateWhenLaidOut(final int oldIndex, final int index, final boolean animateChange) {
        if (indicator.getWidth() > 0) {
            animateIndicator(oldIndex, index, animateChange);
        } else {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    animateIndicator(oldIndex, index, animateChange);
                    return true;
                }
            });
        }
    }

    private void notifyItemSelected(int item) {
        // Newest listener first; null entries are skipped.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            OnItemSelectedListener listener = listeners.get(i);
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }
    }

    private void notifyItemUnselected(int item) {
        // Newest listener first; null entries are skipped.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            OnItemSelectedListener listener = listeners.get(i);
            if (listener != null) {
                listener.onItemUnselected(item);
            }
        }
    }

    /**
     * Checked against the adapter's view list rather than adapter.getSize(); it relies on
     * getAdapter() being non-null, which setAdapter ensures.
     */
    private boolean isValidIndex(int index) {
        List<BaseItemViewWrapper> views = getAdapter().getViews();
        return index >= 0 && index < views.size();
    }

    /**
     * Add an item click listener.
     *
     * @param listener to be added.
     */
    public void addItemSelectedListener(OnItemSelectedListener listener) {
        // A null listener or one already present by reference is logged and not added.
        if (listener == null) {
            SLog.e(TAG, "addItemSelectedListener parameter listener is null");
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener) {
                SLog.e(TAG, "Object tried to add another same listener");
                return;
            }
        }
        listeners.add(listener);
    }

    @Override
    public void applyTheme() {
        // Re-resolves both drawables through WTThemeManager from the stored ids, so calling it
        // after a theme change swaps them. The adapter is themed too when it implements
        // IThemeSupport.
        if (indicatorResId != -1) {
            indicator.setBackground(
                    WTThemeManager.getDrawable(getContext(),
                            indicatorResId)
            );
        }

        if (backgroundResId != -1) {
            setBackground(WTThemeManager.getDrawable(getContext(),
                    backgroundResId));
        }

        if (adapter != null) {
            if (adapter instanceof IThemeSupport) {
                ((IThemeSupport) adapter).applyTheme();
            }

        }
    }

    /**
     * Clear all item selected listener
     */
    public void clearItemSelectedListener() {
        listeners.clear();
    }

    @Override
    public void dataSetChanged() {
        // The new measure attaches the click listener to new items; refreshUI then re-applies the
        // selection silently.
        requestLayout();
        refreshUI();
    }


    /**
     * Gets adapter.
     *
     * @return the adapter
     */
    public WTBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Get indicator drawable.
     *
     * @return indicator drawable
     */
    public Drawable getIndicatorDrawable() {
        return indicator != null ? indicator.getBackground() : null;
    }

    /**
     * Index of selected item.
     *
     * @return the selected item index
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always the fixed tab height. A positive gridNum sets the width from the grid.
        // Otherwise UNSPECIFIED uses defaultWidth, AT_MOST uses the smaller of defaultWidth and
        // the offered size, and EXACTLY is kept as is.
        layoutItems();
        int height = getResources().getDimensionPixelSize(R.dimen.wt_container_tab_height);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.EXACTLY
        );

        int sizeWidth;
        if (gridNum > 0) {
            int gridWidth = GridUtil.getGridWidth(getContext(), gridNum);
            sizeWidth = gridWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY);
        } else {

            int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
            sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (modeWidth == MeasureSpec.UNSPECIFIED) {
                sizeWidth = defaultWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        sizeWidth,
                        MeasureSpec.EXACTLY
                );
            } else if (modeWidth == MeasureSpec.AT_MOST) {
                // Example: AT_MOST 1080 with a default of 720 measures at 720; AT_MOST 600
                // measures at 600.
                if (defaultWidth > sizeWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            sizeWidth,
                            MeasureSpec.EXACTLY
                    );
                } else {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            defaultWidth,
                            MeasureSpec.EXACTLY
                    );
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The indicator gets one item's share of the measured width and the first item's height;
        // 720 pixels over four items gives 180.
        List<BaseItemViewWrapper> views = getAdapter().getViews();
        if (views != null) {
            int size = views.size();
            if (size > 0) {
                int indicatorWidth = getMeasuredWidth() / size;
                int indicatorHeight = views.get(0).getMeasuredHeight();
                indicator.measure(MeasureSpec.makeMeasureSpec(indicatorWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY));
            }
        }
    }


    /**
     * Update ui with the given selected index, useful after adding new items or removing some items.
     */
    public void refreshUI() {
        // The flag true reaches updateSelection with animation and notification off, so the
        // current item's state is re-applied silently; with -1 only a log and a layout request
        // result.
        setSelectedItem(selectedIndex, true);
    }

    /**
     * Remove an item click listener registered previously.
     *
     * @param listener to be removed
     */
    public void removeItemSelectedListener(OnItemSelectedListener listener) {
        // Scans backwards so removals don't shift unvisited entries. It drops every null entry and
        // every entry whose hashCode equals the argument's; a null argument removes only null
        // entries.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == null || (listener != null && listeners.get(i).hashCode() == listener.hashCode())) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Sets adapter.
     *
     * @param adapter The adapter which  can bind a real view to this widget
     */
    public void setAdapter(WTBaseAdapter adapter) {
        // A null adapter becomes the default adapter, so adapter is never null afterwards;
        // selectedIndex is not reset on a swap.
        if (adapter == null) {
            setAdapter(new WTContainerTabDefaultAdapter(getContext()));
            return;
        }
        this.adapter = adapter;
        this.adapter.setParentView(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha stays full whatever the enabled state.
        setAlpha(FULL_ALPHA);
    }

    /**
     * Set indicator background with a drawable resId.
     *
     * @param resId the resId
     */
    public void setIndicatorDrawable(int resId) {
        // Loads through Resources, not WTThemeManager; a later applyTheme replaces it when a
        // themed indicator id is set.
        setIndicatorDrawable(getResources().getDrawable(resId));
    }

    /**
     * Set indicator background with a drawable.
     *
     * @param backgroundDrawable the drawable
     */
    public void setIndicatorDrawable(Drawable backgroundDrawable) {
        if (indicator != null) {
            indicator.setBackground(backgroundDrawable);
        }
    }

    /**
     * Set selected item without animation. the index should be valid.
     *
     * @param index Which item set select
     */
    public void setSelectedItem(final int index) {
        setSelectedItem(index, false);
    }

    /**
     * Set selected item with or without animation. the index should be valid.
     *
     * @param index     Which item set select
     * @param animation With the animation or not
     */
    public void setSelectedItem(final int index, boolean animation) {
        // Both flags passed on are the negation of animation: false yields an animated, notifying
        // selection, true a silent one without animation.
        setSelectedItem(index, !animation, !animation);
    }

    /**
     * Set selected item with or without animation. the index should be valid.
     * @param index     Which item set select
     * @param animation With the animation or not
     * @param notify    Set if listeners should be notified
     */
    public void setSelectedItem(final int index, final boolean animation, final boolean notify) {
        // On the main thread the change applies at once. From other threads it is posted and runs
        // later, so getSelectedIndex may still return the old value right after the call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateSelection(index, animation, notify);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateSelection(index, animation, notify);
                }
            });
        }
    }
}
