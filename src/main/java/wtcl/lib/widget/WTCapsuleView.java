/*
 * Hosts a row of adapter-supplied item views with an indicator image that slides behind the
 * selected one, and keeps selection, indicator position and listeners in step. Item clicks and the
 * public setSelectedItem overloads all reach selectItem on the main thread. selectItem updates
 * each item's selected state through the adapter, notifies listeners and moves the indicator via
 * moveIndicatorWhenReady. onMeasure sizes the indicator to one slot and onLayout snaps it back
 * into place after layout passes, while dataSetChanged re-wires items and silently reapplies the
 * current selection. An adapter must exist before any selection or measurement, so the constructor
 * installs a default one.
 */
package wtcl.lib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.adapter.WTBaseAdapterViewInterface;
import wtcl.lib.adapter.WTCapsuleViewDefaultAdapter;
import wtcl.lib.adapter.WTDataSetChangeObserver;
import wtcl.lib.interpolator.EaseCubic;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.GridUtil;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * <p>
 * A view container.it can contain multiple BaseItemViewWrapper instance,then layout these BasetItemViewWrapper
 * based on the data sets of adapter.You need to set an adapter instance to construct your own content in
 * each {@link BaseItemViewWrapper}。{@link WTCapsuleViewDefaultAdapter} provides a default and simple implementation.
 * </p>
 */

public class WTCapsuleView extends FrameLayout implements WTDataSetChangeObserver,
        WTBaseAdapterViewInterface<WTCapsuleView.OnItemSelectedListener>, IThemeSupport {
    private static final String TAG = "WTCapsuleView";

    private static final float ALPHA_OPAQUE = 1.0F;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Extra milliseconds added for each skipped item when the animation switch is on; see
     * moveIndicator.
     */
    private static final int ANIMATION_STAGGER_DELAY = 50;
    private static final int BASE_MOVE_DURATION = 240;
    private static final int SWITCH_MOVE_DURATION = 240;
    private static final int DEFAULT_ITEM_SPACING = 80;
    private ImageView indicator;
    /**
     * -1 means nothing is selected; any value outside 0..size-1 leaves the indicator hidden.
     */
    private int selectedIndex = -1;
    /**
     * Listeners are compared by identity on add, so each instance appears once; dispatch runs from
     * the last added to the first.
     */
    private ArrayList<OnItemSelectedListener> itemSelectedListeners = new ArrayList<>();
    private ArrayList<WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener> defaultBtnClickListeners = new ArrayList<>();
    private WTBaseAdapter adapter;
    /**
     * Single listener slot, called before the listeners in defaultBtnClickListeners.
     */
    private WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener defaultBtnClickListener;
    /**
     * Created lazily on the first animated move and reused afterwards; onLayout checks whether it
     * is running so it does not fight a slide in progress.
     */
    private ObjectAnimator translationAnimator;
    /**
     * Main-looper handler used to hand selection calls made on other threads to the main thread.
     */
    private Handler mainHandler;
    /**
     * Width used by onMeasure when no grid count is set and the parent leaves the width open or
     * allows more than this.
     */
    private int defaultWidth = getResources().getDimensionPixelSize(R.dimen.wt_capsule_view_width_default);

    private BaseItemViewWrapper.OnItemClickListener itemClickListener = new BaseItemViewWrapper.OnItemClickListener() {
        @Override
        public boolean onItemClick(int index) {
            // Clicks select the tapped item with animation and notification, and report the click
            // as handled only when an adapter exists.
            if (getAdapter() != null) {
                setSelectedItem(index);
                return true;
            }

            return false;
        }
    };
    /**
     * Forwards to the listener set through setOnDefaultBtnClickListener and to the added listeners.
     */
    private WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener defaultBtnListener = new WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener() {
        @Override
        public void onDefaultBtnClick() {
            if (defaultBtnClickListener != null) {
                defaultBtnClickListener.onDefaultBtnClick();
            }
            dispatchDefaultBtnClick();
        }
    };
    /**
     * Grid column count from the gridNum attribute; -1 or any value of 0 or less means the width
     * comes from the measure spec instead.
     */
    private int gridNum;
    /**
     * Resource ids from the styled attributes, -1 when the attribute is absent; applyTheme
     * re-resolves only those that were given.
     */
    private int indicatorRes;
    private int backgroundRes;

    public WTCapsuleView(Context context) {
        this(context, null);
    }

    public WTCapsuleView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTCapsuleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A default vertical padding is looked up by name only when neither top nor bottom padding
        // was set; getIdentifier returns 0 when no such dimen exists, and the padding is then left
        // alone.
        if (this.getPaddingTop() <= 0 && this.getPaddingBottom() <= 0) {
            int id_ = getResources().getIdentifier("wt_capsule_view_padding_vertical_default", "dimen", getContext().getPackageName());
            if (id_ != 0) {
                final int verticalPadding = getResources().getDimensionPixelSize(id_);
                this.setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);
            }
        }

        setWillNotDraw(false);
        // The layout is inflated into this view, so the indicator child exists for the
        // findViewById below.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_capsule, this);

        indicator = (ImageView) findViewById(R.id.indicator);

        // Attributes not set in XML or the theme fall back to WtCapsuleViewDefaultStyle.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.WTCapsuleView,
                0,
                R.style.WtCapsuleViewDefaultStyle);
        gridNum = ta.getInteger(R.styleable.WTCapsuleView_gridNum, -1);
        indicatorRes = ta.getResourceId(R.styleable.WTCapsuleView_indicator, -1);
        backgroundRes = ta.getResourceId(R.styleable.WTCapsuleView_android_background, -1);

        ta.recycle();

        // The default adapter has to be installed here because isValidIndex below, onMeasure and
        // onLayout all call getAdapter() without a null check.
        setAdapter(new WTCapsuleViewDefaultAdapter(getContext()));

        isEnabled();
        setAlpha(ALPHA_OPAQUE);
        // With selectedIndex still -1, the indicator starts fully transparent.
        indicator.setAlpha(isValidIndex(selectedIndex) ? ALPHA_OPAQUE : 0.0F);

        mainHandler = new Handler(Looper.getMainLooper());

        // Runs last so the resource ids read above are already loaded.
        applyTheme();
    }

    /**
     * Iterating downward lets a listener remove itself during its callback without shifting the
     * entries still to be visited; the most recently added listener is called first.
     */
    private void dispatchDefaultBtnClick() {
        for (int index = defaultBtnClickListeners.size() - 1; index >= 0; index--) {
            WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener listener = defaultBtnClickListeners.get(index);
            if (listener != null) {
                listener.onDefaultBtnClick();
            }
        }
    }

    /**
     * Uses the same reverse-order dispatch, for the case where the already selected index is
     * chosen again.
     */
    private void notifyItemReselected(int index) {
        for (int listener_index = itemSelectedListeners.size() - 1; listener_index >= 0; listener_index--) {
            OnItemSelectedListener listener = itemSelectedListeners.get(listener_index);
            if (listener != null) {
                listener.onItemReselected(index);
            }
        }
    }

    /**
     * Called for the previously selected index before the indicator moves to the new one.
     */
    private void notifyItemUnselected(int index) {
        for (int listener_index = itemSelectedListeners.size() - 1; listener_index >= 0; listener_index--) {
            OnItemSelectedListener listener = itemSelectedListeners.get(listener_index);
            if (listener != null) {
                listener.onItemUnselected(index);
            }
        }
    }

    /**
     * Places the indicator behind item to, starting from item from. translationX is the item's
     * left edge in LTR, and in RTL a negative offset from the right edge: with a view width of 600
     * and an item whose right is 400, toX is -(600 - 400) = -200.
     */
    private void moveIndicator(final int from, final int to, final boolean animate) {
        SLog.d(TAG, "transform from " + from + " to " + to);
        List<View> viewList = getAdapter().getViews();
        // There is nothing to position against when the adapter has no views, and nothing to do
        // when neither end is a real item.
        if (viewList.size() <= 0) {
            return;
        }

        if (!isValidIndex(from) && !isValidIndex(to)) {
            return;
        }

        // Coming from no selection there is nothing to slide from, so the indicator jumps to the
        // target and only fades in.
        if (!isValidIndex(from)) {
            final View toView = viewList.get(to);
            final int toX;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                toX = -(getWidth() - toView.getRight());
            } else {
                toX = toView.getLeft();
            }
            indicator.setTranslationX(toX);

            if (animate) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(indicator, "alpha", 0.0F, ALPHA_OPAQUE);
                alpha.setDuration(ANIMATION_DURATION);
                alpha.start();
            } else {
                indicator.setAlpha(ALPHA_OPAQUE);
            }
            return;
        } else if (!isValidIndex(to)) {
            if (animate) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(indicator, "alpha", ALPHA_OPAQUE, 0.0F);
                alpha.setDuration(ANIMATION_DURATION);
                alpha.start();
            } else {
                indicator.setAlpha(0.0F);
            }
        }

        try {
            View fromView = viewList.get(from);
            View toView = viewList.get(to);

            final int toX, fromX;
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                toX = -(getWidth() - toView.getRight());
                fromX = -(getWidth() - fromView.getRight());
            } else {
                toX = toView.getLeft();
                fromX = fromView.getLeft();
            }

            if (animate) {
                // The animator is created on first use and retargeted afterwards, so only one
                // translation animation exists and a new move replaces the old values.
                if (translationAnimator == null) {
                    translationAnimator = ObjectAnimator.ofFloat(indicator, "translationX", fromX, toX);
                    if (WTWidgetManager.isAnimationSwitch()) {
                        translationAnimator.setInterpolator(new EaseCubic(0.4f, 0f, 0.2f, 1));
                    }
                } else {
                    translationAnimator.setFloatValues(fromX, toX);
                }
                if (WTWidgetManager.isAnimationSwitch()) {
                    // When from equals to, the duration set by the previous move is kept.
                    if (to != from) {
                        // Adjacent items take 240 ms; moving from 0 to 3 gives |3 - 0| - 1 = 2
                        // skipped items, so the move takes 240 + 2 * 50 = 340 ms.
                        int absDiffValue = Math.abs(to - from);
                        absDiffValue--;

                        // Each extra item skipped lengthens the move.
                        int duration = SWITCH_MOVE_DURATION + absDiffValue * ANIMATION_STAGGER_DELAY;
                        translationAnimator.setDuration(duration);
                    }
                } else {
                    translationAnimator.setDuration(ANIMATION_DURATION);
                }

                translationAnimator.start();
            } else {
                // Without animation, any running slide is cancelled first so it cannot overwrite
                // the jump when it finishes later.
                if (translationAnimator != null) {
                    translationAnimator.cancel();
                }
                indicator.setTranslationX(toX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-choosing the current valid selection only reapplies the selected look (in the
     * non-animated case) and reports a reselect. Otherwise the old item is unselected, the
     * indicator moves, index is stored and the new item is marked selected. Each adapter view must
     * be a BaseItemViewWrapper whose first child is the view the adapter styles.
     */
    private void selectItem(final int index, boolean animate, boolean notify) {
        if (adapter == null || adapter.getSize() <= 0) {
            SLog.e(TAG, "Please set Adapter before using this widget", new Throwable());
            return;
        }

        // The adapter is told whether state switches should animate before any of the switch calls
        // below.
        adapter.setAnimationEnabled(animate);

        final int itemSize = adapter.getSize();
        // An out-of-range index is only logged and processing continues, so -1, for example,
        // unselects the current item, stores -1 and fades the indicator out without any selected
        // callback.
        if (index < 0 || index >= itemSize) {
            SLog.e(TAG, "setSelectedItem( ) invalid parameter index = " + index + " size = " + itemSize, new Throwable());
        }

        List<View> viewList = adapter.getViews();
        if (selectedIndex >= 0 && selectedIndex < itemSize) {
            if (selectedIndex == index) {
                // A non-animated reselect, as from refreshUI, pushes the selected look onto the
                // item view again.
                if (!animate) {
                    View item = viewList.get(selectedIndex);
                    View itemView = ((BaseItemViewWrapper) item).getChildAt(0);
                    adapter.switchToSelectedStateForView(itemView, selectedIndex);
                }

                if (notify) {
                    notifyItemReselected(index);
                }
                return;
            } else {
                View unselectedItem = viewList.get(selectedIndex);
                View itemView = ((BaseItemViewWrapper) unselectedItem).getChildAt(0);
                adapter.switchToUnselectedStateForView(itemView, selectedIndex);
                if (notify) {
                    notifyItemUnselected(selectedIndex);
                }
            }
        }

        // The old index is passed before selectedIndex is overwritten; the move may be deferred
        // until the indicator has been laid out.
        moveIndicatorWhenReady(selectedIndex, index, animate);

        selectedIndex = index;

        if (selectedIndex >= 0 && selectedIndex < viewList.size()) {
            View selectedItem = viewList.get(selectedIndex);
            View selectedItemView = ((BaseItemViewWrapper) selectedItem).getChildAt(0);
            adapter.switchToSelectedStateForView(selectedItemView, selectedIndex);

            if (notify) {
                notifyItemSelected(selectedIndex);
            }
        }
    }

    /**
     * Recurses through the whole subtree so nested views inside each item also take the enabled
     * state.
     */
    private void setChildrenEnabled(View parent, boolean enabled) {
        if (parent instanceof ViewGroup) {
            parent.setEnabled(enabled);

            final ViewGroup group = (ViewGroup) parent;
            final int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                final View view = group.getChildAt(index);
                setChildrenEnabled(view, enabled);
            }
        } else if (parent != null) {
            parent.setEnabled(enabled);
        }
    }

    /**
     * Every adapter view is cast to BaseItemViewWrapper and its layout params to
     * LinearLayout.LayoutParams, so items must already sit in a LinearLayout parent. Zero width
     * with weight 1 splits the row equally among the items.
     */
    private void setupItemViews() {
        if (adapter == null) {
            SLog.e(TAG, "Please set a adapter before using this widget!");
        } else {
            final List<View> childViews = adapter.getViews();
            for (int index = 0; index < childViews.size(); index++) {
                View child = childViews.get(index);
                BaseItemViewWrapper itemView = (BaseItemViewWrapper) child;
                itemView.setOnItemClickListener(itemClickListener);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = LayoutParams.MATCH_PARENT;
                layoutParams.weight = 1f;
                layoutParams.width = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    private void notifyItemSelected(int index) {
        for (int listener_index = itemSelectedListeners.size() - 1; listener_index >= 0; listener_index--) {
            OnItemSelectedListener listener = itemSelectedListeners.get(listener_index);
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    /**
     * Before the first layout the indicator's width is 0 and item positions are unknown, so the
     * move waits for the next pre-draw pass; the listener removes itself so it fires only once.
     */
    private void moveIndicatorWhenReady(final int from, final int to, final boolean animate) {
        if (indicator.getWidth() > 0) {
            moveIndicator(from, to, animate);
        } else {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    moveIndicator(from, to, animate);
                    return true;
                }
            });
        }
    }

    /**
     * Valid means within the adapter's current view list, which requires a non-null adapter.
     */
    private boolean isValidIndex(int index) {
        List<View> viewList = getAdapter().getViews();

        return index >= 0 && index < viewList.size();
    }

    /**
     * A null listener, or an instance already registered (compared by identity), is logged and
     * ignored.
     */
    public void addDefaultListener(WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener listener) {
        if (listener == null) {
            SLog.e(TAG, "addDefaultListener parameter listener is null");
            return;
        }

        for (int index = 0; index < defaultBtnClickListeners.size(); index++) {
            if (defaultBtnClickListeners.get(index) == listener) {
                SLog.e(TAG, "Object tried to add another same listener");
                return;
            }
        }

        defaultBtnClickListeners.add(listener);
    }

    @Override
    public void addItemSelectedListener(OnItemSelectedListener listener) {
        if (listener == null) {
            SLog.e(TAG, "addItemSelectedListener parameter listener is null");
            return;
        }

        for (int index = 0; index < itemSelectedListeners.size(); index++) {
            if (itemSelectedListeners.get(index) == listener) {
                SLog.e(TAG, "Object tried to add another same listener");
                return;
            }
        }

        itemSelectedListeners.add(listener);
    }

    @Override
    public void applyTheme() {
        Log.i(TAG, "applyTheme: skinPkgName = " + WTThemeManager.getSkinPkgName());
        if (indicatorRes != -1) {
            indicator.setBackground(WTThemeManager.getDrawable(getContext(), indicatorRes));
        }

        if (backgroundRes != -1) {
            setBackground(WTThemeManager.getDrawable(getContext(), backgroundRes));
        }

        WTBaseAdapter adapter = this.adapter;
        if (adapter instanceof IThemeSupport) {
            ((IThemeSupport) adapter).applyTheme();
        }
    }

    public void clearDefaultListener() {
        defaultBtnClickListeners.clear();
    }

    @Override
    public void clearItemSelectedListener() {
        itemSelectedListeners.clear();
    }

    /**
     * Re-wires click listeners and layout params for the adapter's views, requests a new layout,
     * then reapplies the current selection without animation or callbacks.
     */
    @Override
    public void dataSetChanged() {
        setupItemViews();
        requestLayout();
        refreshUI();
    }

    public WTBaseAdapter getAdapter() {
        return adapter;
    }

    public Drawable getIndicatorDrawable() {
        return indicator != null ? indicator.getBackground() : null;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // After a layout pass, when there is a selection, the indicator has been measured and no
        // slide is running, the indicator is snapped to the selected item's current position so it
        // does not lag behind layout changes.
        if (selectedIndex >= 0 && selectedIndex < getAdapter().getViews().size() && indicator.getWidth() > 0) {
            if ((translationAnimator == null || !translationAnimator.isRunning())
                    && indicator.getTranslationX() != ((View) getAdapter().getViews().get(selectedIndex)).getLeft()) {
                View targetView = (View) getAdapter().getViews().get(selectedIndex);
                final int toX;
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    toX = -(getWidth() - targetView.getRight());
                } else {
                    toX = targetView.getLeft();
                }

                indicator.setTranslationX(toX);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to the wt_capsule_view_height dimen.
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.wt_capsule_view_height);

        int heightMeasure = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        int widthMeasure;
        // A positive gridNum takes the grid width. Otherwise UNSPECIFIED gets defaultWidth,
        // AT_MOST gets the smaller of defaultWidth and the limit (limit 500 with default 600 gives
        // 500), and EXACTLY is passed through.
        if (gridNum > 0) {
            int gridWidth = GridUtil.getGridWidth(getContext(), gridNum);
            widthMeasure = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                widthMeasure = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
            } else if (widthMode == MeasureSpec.AT_MOST) {
                if (defaultWidth > widthSize) {
                    widthMeasure = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                } else {
                    widthMeasure = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
                }
            } else {
                widthMeasure = widthMeasureSpec;
            }
        }

        super.onMeasure(widthMeasure, heightMeasure);

        List<View> views = getAdapter().getViews();
        if (views != null) {
            int size = views.size();
            if (size > 0) {
                // The default button, when visible, takes a slot of its own.
                int measuredWidth = getMeasuredWidth();
                if (getAdapter() instanceof WTCapsuleViewDefaultAdapter
                        && ((WTCapsuleViewDefaultAdapter) getAdapter()).isVisibleDefBtn()) {
                    size++;
                }
                // The indicator spans one slot: a width of 600 with three items plus a visible
                // default button gives 600 / 4 = 150 px; its height follows the first item's
                // measured height.
                int indicatorWidth = measuredWidth / size;
                int indicatorHeight = views.get(0).getMeasuredHeight();
                indicator.measure(MeasureSpec.makeMeasureSpec(indicatorWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * Reselects selectedIndex with animate and notify both false, so only the visual state is
     * restored.
     */
    public void refreshUI() {
        setSelectedItem(selectedIndex, true);
    }

    /**
     * Removes every null entry and every entry whose hashCode equals the given listener's; a null
     * argument removes only null entries.
     */
    public void removeDefaultListener(WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener listener) {
        for (int index = defaultBtnClickListeners.size() - 1; index >= 0; index--) {
            if (defaultBtnClickListeners.get(index) == null ||
                    (listener != null && defaultBtnClickListeners.get(index).hashCode() == listener.hashCode())) {
                defaultBtnClickListeners.remove(index);
            }
        }
    }

    @Override
    public void removeItemSelectedListener(OnItemSelectedListener listener) {
        for (int index = itemSelectedListeners.size() - 1; index >= 0; index--) {
            if (itemSelectedListeners.get(index) == null ||
                    (listener != null && itemSelectedListeners.get(index).hashCode() == listener.hashCode())) {
                itemSelectedListeners.remove(index);
            }
        }
    }

    @Override
    public void setAdapter(WTBaseAdapter adapter) {
        // A null adapter is replaced by a fresh default adapter. The view registers itself as the
        // adapter's parent, and a default adapter gets the internal button listener that fans out
        // to defaultBtnClickListener and the added listeners. Item views are wired in
        // setupItemViews, which runs from dataSetChanged.
        if (adapter == null) {
            adapter = new WTCapsuleViewDefaultAdapter(getContext());
            setAdapter(adapter);
        } else {
            this.adapter = adapter;
            this.adapter.setParentView(this);

            if (adapter instanceof WTCapsuleViewDefaultAdapter) {
                WTCapsuleViewDefaultAdapter defaultAdapter = (WTCapsuleViewDefaultAdapter) adapter;
                defaultAdapter.setOnDefaultBtnClickListener(defaultBtnListener);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Alpha stays at 1 whether enabled or not. The enabled flag is pushed down every child
        // subtree, and a default adapter then refreshes its text colours to match it.
        setAlpha(ALPHA_OPAQUE);
        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            setChildrenEnabled(child, enabled);
        }

        WTBaseAdapter adapter = getAdapter();
        if (adapter instanceof WTCapsuleViewDefaultAdapter) {
            WTCapsuleViewDefaultAdapter simpleAdapter = (WTCapsuleViewDefaultAdapter) adapter;
            simpleAdapter.refreshTextColor();
        }
    }

    /**
     * Set the indicator drawable for this view through drawable id.
     */
    public void setIndicatorDrawable(int resId) {
        setIndicatorDrawable(getResources().getDrawable(resId));
    }

    /**
     * 通过Drawable改变指示器样式.
     *
     * @param drawable indicatorDrawable
     */
    public void setIndicatorDrawable(Drawable drawable) {
        if (indicator != null) {
            indicator.setBackground(drawable);
        }
    }

    /**
     * 设置默认按钮点击回调.
     *
     * @param listener listener
     */
    public void setOnDefaultBtnClickListener(WTCapsuleViewDefaultAdapter.OnDefaultBtnClickListener listener) {
        defaultBtnClickListener = listener;
    }

    /**
     * 外部可指定位置进行选择.这里的位置指的是由adapter中具体的每个item组成的集合的索引.
     * 默认播放动画并通知监听器.
     *
     * @param index 指定选中的索引位置
     */
    @Override
    public void setSelectedItem(int index) {
        // The one-argument form animates and notifies.
        setSelectedItem(index, false);
    }

    /**
     * 外部可指定位置进行选择.这里的位置指的是由adapter中具体的每个item组成的集合的索引.
     *
     * @param index          指定选中的索引位置
     * @param shouldAnimated 为true时不播放动画, 也不通知监听器
     */
    @Override
    public void setSelectedItem(int index, boolean shouldAnimated) {
        // The flag is inverted: true means no animation and no notification.
        setSelectedItem(index, !shouldAnimated, !shouldAnimated);
    }

    /**
     * 外部可指定位置进行选择.这里的位置指的是由adapter中具体的每个item组成的集合的索引.
     * 这里可设置是否需要播放动画以及是否通知监听器.
     *
     * @param index             指定选中的索引位置
     * @param shouldAnimated    是否需要播放动画
     * @param ignoreVisibleData 是否通知OnItemSelectedListener监听器
     */
    @Override
    public void setSelectedItem(final int index, final boolean shouldAnimated, final boolean ignoreVisibleData) {
        {
            // On the main thread the selection is applied at once; on other threads it is posted,
            // so getSelectedIndex reflects it only after the handler runs.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                selectItem(index, shouldAnimated, ignoreVisibleData);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        selectItem(index, shouldAnimated, ignoreVisibleData);
                    }
                });
            }
        }
    }

    /**
     * Callbacks come from selectItem on the main thread, in reverse registration order;
     * onItemUnselected for the old index comes before onItemSelected for the new one.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);

        void onItemReselected(int index);

        void onItemUnselected(int index);
    }
}
