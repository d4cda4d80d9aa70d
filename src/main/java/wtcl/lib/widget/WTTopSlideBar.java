/*
 * Shows a horizontally scrolling row of tabs built by a WTBaseAdapter, with an indicator bar drawn
 * just above or below the selected tab. setSelectedItem is the central path: it switches the old
 * and new item views between unselected and selected states, notifies OnTabSelectedListener
 * instances, scrolls the selected item into view and moves the indicator, either at once,
 * animated, or deferred to the next pre-draw when sizes are not known yet. When bound to a
 * ViewPager, page scrolling drags the indicator proportionally between neighbouring tabs, page
 * selection drives setSelectedItem, and tab selection sets the pager's current item. The
 * PagerAdapter's page titles become the tab items. Several settings live in static fields, so the
 * static getters report the most recently constructed instance.
 */
package wtcl.lib.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.TopSlideBarAnimAdapter;
import wtcl.lib.adapter.TopSlideBarDefaultAdapter;
import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.adapter.WTDataSetChangeObserver;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * 顶部滑动条
 * 滚动条:滑动过程中,滚动条做X轴/W轴变化动画;滚动条Y轴位置,设置为紧邻选中Tab底部或上方
 */
public class WTTopSlideBar extends HorizontalScrollView implements WTDataSetChangeObserver, IThemeSupport {
    private static final String TAG = "WTTopSlideBar";

    /**
     * Duration in milliseconds shared by the translation animator and the width animator of the
     * indicator.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Scrollbar宽度尺寸模式:包裹内容。
     * 滚动条跟随滑动条内Item动画,而大小也跟着变化。
     */
    public static final int SCROLL_BAR_WIDTH_MODE_WRAP_CONTENT = 0;
    /**
     * Scrollbar宽度尺寸模式:固定尺寸值。
     * 滚动条跟随滑动条内Item动画,而大小不变。
     * @see #setScrollbarWidth(int)
     */
    public static final int SCROLL_BAR_WIDTH_MODE_FIX_SIZE = 1;

    /**
     * Scrollbar位置限定:屏幕顶部。
     */
    public static final int SCROLL_BAR_GRAVITY_TOP = 0x0;

    /**
     * Scrollbar位置限定:屏幕底部。
     */
    public static final int SCROLL_BAR_GRAVITY_BOTTOM = 0x1;

    /**
     * Scrollbar位置限定:水平相关位置信息模块的掩码
     */
    public static final int SCROLL_BAR_GRAVITY_HORIZONTAL_MASK = 0xff00;

    /**
     * Scrollbar位置限定:标记Scrollbar的水平宽度向标签的左侧对齐。
     * @see #SCROLL_BAR_GRAVITY_HORIZONTAL_MASK
     */
    public static final int SCROLL_BAR_GRAVITY_LEFT = 0x100;

    /**
     * Scrollbar位置限定:标记Scrollbar的水平宽度跟随标签宽度居中显示。
     * @see #SCROLL_BAR_GRAVITY_HORIZONTAL_MASK
     */
    public static final int SCROLL_BAR_GRAVITY_CENTER = 0x200;

    /**
     * Scrollbar位置限定:标记Scrollbar的水平宽度向标签的右侧对齐。
     * @see #SCROLL_BAR_GRAVITY_HORIZONTAL_MASK
     */
    public static final int SCROLL_BAR_GRAVITY_RIGHT = 0x300;

    /**
     * Scrollbar位置限定:垂直相关位置信息模块的掩码。
     */
    public static final int SCROLL_BAR_GRAVITY_VERTICAL_MASK = 0xff;

    /**
     * Fallback fading-edge length passed to setFadingEdgeLength when the app defines no
     * wt_top_slidebar_fade_length dimension resource.
     */
    private static final int DEFAULT_FADE_LENGTH = 72;

    public static final int SLIDE_BAR_FIRST_LEVEL = 1;
    public static final int SLIDE_BAR_SECOND_LEVEL = 2;

    /**
     * Layout from the inflated layout that holds the tab item wrappers; the overridden setPadding
     * forwards padding here, so the scroll view itself keeps zero padding.
     */
    private LinearLayout container;
    /**
     * The two indicator views from the inflated layout; setScrollBarGravity makes one of them
     * active and sets the other GONE.
     */
    private View scrollBarTop;
    private View scrollBarBottom;

    /**
     * The active indicator, either scrollBarTop or scrollBarBottom; it stays null until
     * setScrollBarGravity accepts a vertical gravity, and the move methods return early while it
     * is null.
     */
    private View scrollBar;

    /**
     * Background shared by both indicators, loaded by applyTheme from scrollBarBgResId; it stays
     * null when that id is -1.
     */
    private Drawable scrollBarDrawable;
    /**
     * Indicator size in pixels; the sentinel is replaced in the constructor by dimension
     * resources, and the width is used as the fixed width in fixed-size mode and as the initial
     * layout width.
     */
    private int scrollbarWidth = Integer.MIN_VALUE;
    private int scrollbarHeight = Integer.MIN_VALUE;

    /**
     * Scrollbar位置限定。有效值:
     * <ul>
     *     <li>{@link #SCROLL_BAR_GRAVITY_TOP}:屏幕顶部</li>
     *     <li>{@link #SCROLL_BAR_GRAVITY_BOTTOM}:屏幕底部</li>
     *     <li>{@link #SCROLL_BAR_GRAVITY_LEFT}:Scrollbar的水平宽度向标签的左侧对齐</li>
     *     <li>{@link #SCROLL_BAR_GRAVITY_CENTER}:Scrollbar的水平宽度跟随标签宽度居中显示</li>
     *     <li>{@link #SCROLL_BAR_GRAVITY_RIGHT}:Scrollbar的水平宽度向标签的右侧对齐</li>
     * </ul>
     */
    private int gravity = -1;
    /**
     * Static: holds the gravity read by the most recently constructed instance and is returned by
     * getScrollBarGravity; later setScrollBarGravity calls do not update it.
     */
    private static int scrollBarGravity;
    /**
     * Requested indicator visibility; any value other than VISIBLE makes the move methods return
     * without touching the indicator.
     */
    private int scrollbarVisibility = View.GONE;
    /**
     * Extra width added on each side of the tab content in wrap-content mode, so the indicator
     * there is content width plus twice this value.
     */
    private int scrollbarPadding;

    /**
     * Static mode shared by all instances; the constructor and setTopSlideBarMode both write it.
     */
    private static int topSlideBarMode;
    /**
     * Static copy of the background resource id from the most recently constructed instance.
     */
    private static int scrollbarBgResId;
    /**
     * Instance resource id for the indicator background, -1 when the attribute is absent;
     * applyTheme reloads the drawable from it.
     */
    private int scrollBarBgResId;

    /**
     * The initialiser is overwritten in the constructor by the widthMode attribute, whose default
     * there is wrap-content.
     */
    private int widthMode = SCROLL_BAR_WIDTH_MODE_FIX_SIZE;
    /**
     * Static copy of widthMode from the most recently constructed instance, returned by
     * getScrollbarWidthMode.
     */
    private static int scrollbarWidthMode;

    private int itemMinWidth = Integer.MIN_VALUE;

    private WTBaseAdapter adapter;

    /**
     * Index of the selected tab, -1 for none; any value outside the adapter's view range means no
     * tab is shown as selected and the indicator is hidden.
     */
    private int selectedIndex = -1;

    /**
     * ViewPager binding state: the pager, its adapter, the observer registered when auto-refresh
     * is on, and the two listeners that link pager and tabs in both directions; setupWithViewPager
     * and setPagerAdapter replace them.
     */
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerDataObserver;
    private WTTopSlideBarOnPageChangeListener pageChangeListener;
    private ViewPagerOnTabSelectedListener viewPagerTabListener;

    /**
     * Height in pixels used by onMeasure when the parent does not impose an exact height.
     */
    private int defaultHeight;

    /**
     * Notified from last to first; addTabSelectedListener refuses null and identity duplicates.
     */
    private ArrayList<OnTabSelectedListener> tabSelectedListeners = new ArrayList<>();

    /**
     * Created lazily and reused across moves; a running animator is cancelled before being
     * restarted, so one animation at a time drives the indicator.
     */
    private ValueAnimator widthAnimator;

    private ObjectAnimator translationAnimator;

    /**
     * Vertical gap in pixels between the tab content and the indicator, used by onLayout and
     * onSizeChanged.
     */
    private int sliderInterval;

    /**
     * Horizontal padding of item wrappers: itemPadding goes between neighbours, itemMargin on the
     * outer edges of the first and last items.
     */
    private int itemPadding;
    private int itemMargin;

    /**
     * Installed on every item wrapper by updateItemPadding, so a tap selects that tab with
     * animation and listener callbacks; it always returns true.
     */
    private BaseItemViewWrapper.OnItemClickListener itemClickListener = new BaseItemViewWrapper.OnItemClickListener() {
        @Override
        public boolean onItemClick(int pos) {
            setSelectedItem(pos);
            return true;
        }
    };
    /**
     * Set by initScrollbar; until then the move methods do nothing, so moves triggered earlier in
     * the constructor are ignored.
     */
    private boolean scrollBarInitFinished;

    public WTTopSlideBar(Context context) {
        this(context, null);
    }

    public WTTopSlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads attributes, inflates the tab container and the two indicators, picks an adapter by the
     * global animation switch, then applies theme, indicator size, visibility and gravity in that
     * order.
     */
    public WTTopSlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a;

        // Attributes resolve from the XML, then the theme's wtTopSlideBarStyleAttr, then the
        // WtTopSlideBarStyleDefault style.
        a = context.obtainStyledAttributes(attrs, R.styleable.WTTopSlideBar, R.attr.wtTopSlideBarStyleAttr, R.style.WtTopSlideBarStyleDefault);

        // Requested indicator visibility; it is applied only when the default, non-animation
        // adapter is chosen below.
        int style = a.getInt(R.styleable.WTTopSlideBar_scrollBarVisibility, View.VISIBLE);

        itemMinWidth = a.getDimensionPixelSize(R.styleable.WTTopSlideBar_itemMinWidth, -1);
        widthMode = a.getInteger(R.styleable.WTTopSlideBar_widthMode, SCROLL_BAR_WIDTH_MODE_WRAP_CONTENT);

        // -1 when the attribute is absent, which applyTheme treats as no custom background.
        scrollBarBgResId = a.getResourceId(R.styleable.WTTopSlideBar_scrollBarBg, -1);
        itemPadding = a.getDimensionPixelSize(R.styleable.WTTopSlideBar_itemPadding, -1);
        itemMargin = a.getDimensionPixelSize(R.styleable.WTTopSlideBar_itemMargin, -1);

        // Defaults to the current static value, so an instance without this attribute keeps the
        // mode set by an earlier instance or by setTopSlideBarMode.
        topSlideBarMode = a.getInt(R.styleable.WTTopSlideBar_topSlideBarMode, topSlideBarMode);
        int initialGravity = a.getInt(R.styleable.WTTopSlideBar_wtScrollBarGravity, SCROLL_BAR_GRAVITY_BOTTOM);
        a.recycle();

        // These resource values override the field initialisers; the indicator width starts at the
        // item minimum width.
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.wt_top_slidebar_height_default);
        scrollbarWidth = getResources().getDimensionPixelSize(R.dimen.wt_top_slidebar_item_min_width);
        scrollbarHeight = getResources().getDimensionPixelSize(R.dimen.wt_top_slidebar_scrollbar_height);
        scrollbarPadding = getResources().getDimensionPixelSize(R.dimen.wt_top_slidebar_scrollbar_padding);

        sliderInterval = getResources().getDimensionPixelSize(R.dimen.wt_top_slidebar_item_slider_interval);

        // Publish this instance's settings through the static getters; the last constructed
        // instance wins.
        scrollbarWidthMode = widthMode;
        scrollbarBgResId = scrollBarBgResId;
        scrollBarGravity = initialGravity;
        // Stretches the tab container to at least the view's width when the tabs together are
        // narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        // Inflating with this view as root attaches the layout's children to the scroll view
        // before the ids below are looked up.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_slidebar, this);
        container = findViewById(R.id.container);
        scrollBarTop = findViewById(R.id.scroll_bar_top);
        scrollBarBottom = findViewById(R.id.scroll_bar_bottom);

        // The first call goes to the overridden setPadding and moves the XML padding onto the
        // container; super.setPadding then clears the scroll view's own padding so the padding
        // scrolls with the tabs.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        super.setPadding(0, 0, 0, 0);

        // 动画适配器下滚动条默认隐藏
        int initialVisibility = View.GONE;
        // With the animation switch on, the animation adapter is used and the indicator stays GONE
        // whatever the visibility attribute says.
        if (WTWidgetManager.isAnimationSwitch()) {
            setAdapter(new TopSlideBarAnimAdapter(getContext()));
        } else {
            setAdapter(new TopSlideBarDefaultAdapter(getContext()));
            initialVisibility = style;
        }

        // Order matters: applyTheme loads the drawable that initScrollbar applies, visibility is
        // stored before the gravity call shows the chosen indicator, and initScrollbar must have
        // run for that call's move to take effect.
        applyTheme();
        initScrollbar();
        setScrollBarVisibility(initialVisibility);
        setScrollBarGravity(initialGravity);

        setHorizontalFadingEdgeEnabled(true);

        // Looks the dimension up by name in the app's package so an app can supply it;
        // getIdentifier returns 0 when no such resource exists.
        int fadeLength = getResources().getIdentifier("wt_top_slidebar_fade_length", "dimen", getContext().getPackageName());
        if (fadeLength != 0) {
            fadeLength = getResources().getDimensionPixelSize(fadeLength);
        } else {
            fadeLength = DEFAULT_FADE_LENGTH;
        }
        setFadingEdgeLength(fadeLength);
    }

    /**
     * Applies the shared drawable and the current width and height to both indicators, then marks
     * initialisation done; setScrollbarWidth calls it again to resize them.
     */
    private void initScrollbar() {
        if (scrollBarTop == null || scrollBarBottom == null) {
            SLog.e(TAG, "initScrollbar abort because mScrollbar is null!");
            return;
        }

        scrollBarTop.setBackground(scrollBarDrawable);
        // The cast requires the indicator's parent in the inflated layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollBarTop.getLayoutParams();
        layoutParams.width = scrollbarWidth;
        layoutParams.height = scrollbarHeight;
        scrollBarTop.setLayoutParams(layoutParams);

        scrollBarBottom.setBackground(scrollBarDrawable);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) scrollBarBottom.getLayoutParams();
        layoutParams1.width = scrollbarWidth;
        layoutParams1.height = scrollbarHeight;
        scrollBarBottom.setLayoutParams(layoutParams1);
        invalidate();

        scrollBarInitFinished = true;
    }

    /**
     * Iterates from the end so a listener that removes itself during the callback does not cause
     * another to be skipped.
     */
    private void notifyTabReselected(int pos) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            OnTabSelectedListener listener = tabSelectedListeners.get(i);
            if (listener != null) {
                listener.onTabReselected(pos);
            }
        }
    }

    /**
     * Places the indicator between tab position and position + 1 by linear interpolation with the
     * pager's offset. Fixed-size centre example: left wrapper x 0, paddingLeft 10, content 100,
     * scrollbarWidth 40 gives start 40; right wrapper x 120, paddingLeft 10, content 60 gives end
     * 140; offset 0.25 gives translation 65.
     */
    private void moveScrollbarWithOffset(int position, float offset) {
        if (scrollBar == null || scrollbarVisibility != View.VISIBLE || !scrollBarInitFinished) {
            return;
        }

        // The last tab has no right neighbour, so positions from size - 1 upward are ignored, as
        // are negative ones.
        if (position < 0 || position >= adapter.getViews().size() - 1) {
            return;
        }


        ViewGroup leftViewWrapper = (ViewGroup) getAdapter().getViews().get(position);
        ViewGroup rightViewWrapper = (ViewGroup) getAdapter().getViews().get(position + 1);
        if (leftViewWrapper == null) {
            return;
        }
        View leftView = leftViewWrapper.getChildAt(0);
        if (leftView == null) {
            return;
        }

        if (rightViewWrapper == null) {
            return;
        }
        View rightView = rightViewWrapper.getChildAt(0);
        if (rightView == null) {
            return;
        }

        // Only the horizontal bits choose the alignment; any value other than LEFT or RIGHT,
        // including a gravity with no horizontal bits, centres the indicator on the content.
        int gravityMask = this.gravity & SCROLL_BAR_GRAVITY_HORIZONTAL_MASK;
        if (widthMode == SCROLL_BAR_WIDTH_MODE_FIX_SIZE) {
            float start;
            float end;
            if (gravityMask == SCROLL_BAR_GRAVITY_LEFT) {
                start = leftViewWrapper.getX() + leftViewWrapper.getPaddingLeft();
                end = rightViewWrapper.getX() + rightViewWrapper.getPaddingLeft();
            } else if (gravityMask == SCROLL_BAR_GRAVITY_RIGHT) {
                start = leftViewWrapper.getX() + leftViewWrapper.getPaddingLeft() + leftView.getWidth() - scrollbarWidth;
                end = rightViewWrapper.getX() + rightViewWrapper.getPaddingLeft() + rightView.getWidth() - scrollbarWidth;
            } else {
                start = leftViewWrapper.getX() + leftViewWrapper.getPaddingLeft() + ((float) leftView.getWidth() - scrollbarWidth) / 2.0f;
                end = rightViewWrapper.getX() + rightViewWrapper.getPaddingLeft() + ((float) rightView.getWidth() - scrollbarWidth) / 2.0f;
            }
            int scrollLength = (int) (start + (end - start) * offset);
            scrollBar.setTranslationX(scrollLength);
        } else {
            // Wrap-content mode interpolates width as well as position. Example: content widths
            // 100 and 60 with scrollbarPadding 8 give widths 116 and 76; at offset 0.5 the width
            // is 96.
            int startWidth = leftView.getWidth() + scrollbarPadding * 2;
            int endWidth = rightView.getWidth() + scrollbarPadding * 2;

            // Centres each width on its content, which puts the indicator scrollbarPadding left of
            // the content, up to integer rounding.
            int start = (int) (leftViewWrapper.getX() + leftViewWrapper.getPaddingLeft() + leftView.getWidth() / 2 - startWidth / 2);
            int end = (int) (rightViewWrapper.getX() + rightViewWrapper.getPaddingLeft() + rightView.getWidth() / 2 - endWidth / 2);

            int translationX = (int) (start + (end - start) * offset);
            scrollBar.setTranslationX(translationX);
            ViewGroup.LayoutParams layoutParams = scrollBar.getLayoutParams();
            layoutParams.width = (int) (startWidth + (endWidth - startWidth) * offset);
            scrollBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Gate for index-based moves: it checks the indicator can be moved, hides it for an invalid
     * index, and defers the move to the next pre-draw while widths are still zero.
     */
    private void moveScrollbarTo(final int index, final boolean requireAnimation) {
        SLog.d(TAG, "moveScrollbarTo index is " + index + " requireAnimation is " + requireAnimation + " mScrollbarInitFinished is " + scrollBarInitFinished + " visibility is " + scrollbarVisibility + " size is " + adapter.getViews().size());
        if (scrollBar == null || scrollbarVisibility != View.VISIBLE || !scrollBarInitFinished) {
            return;
        }

        // An invalid index such as -1 hides the indicator and resets its offset; the next valid
        // move makes it visible again.
        if (!isIndexValid(index, adapter.getViews().size())) {
            scrollBar.setVisibility(View.INVISIBLE);
            scrollBar.setTranslationX(0);
            return;
        }


        // Restores the visibility that an earlier invalid index may have set to INVISIBLE.
        scrollBar.setVisibility(scrollbarVisibility);
        ViewGroup viewWrapper = (BaseItemViewWrapper) adapter.getViews().get(index);
        if (viewWrapper == null || viewWrapper.getChildAt(0) == null) {
            return;
        }
        // 尚未完成布局时,等到绘制前再将滚动条移动到对应的Tab上
        int itemWidth = ((BaseItemViewWrapper) adapter.getViews().get(0)).getChildAt(0).getWidth();
        // Uses the first tab's content width, not the target's, as the sign that layout has
        // happened; positions read before layout would all be zero.
        if (scrollBar.getWidth() <= 0 || itemWidth <= 0) {
            // One-shot listener: it removes itself before moving, and returning true lets the
            // frame draw.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Whenever we get here, remove this pre draw listener
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    animateScrollbarTo(index, requireAnimation);
                    return true;
                }
            });
        } else {
            animateScrollbarTo(index, requireAnimation);
        }
    }

    /**
     * True only for 0 <= index < validLimit, so a limit of 0 rejects every index.
     */
    private boolean isIndexValid(int index, int validLimit) {
        return index >= 0 && index < validLimit;
    }

    /**
     * Hooks the click listener on every wrapper and sets horizontal padding so outer edges get
     * itemMargin and inner gaps get itemPadding on each side; with one item the first branch wins,
     * so its right side gets itemPadding.
     */
    private void updateItemPadding() {

        if (adapter == null) {
            SLog.e(TAG, "Please set a Adapter before using this widget!");
            return;
        }
        List<View> views = adapter.getViews();
        int size = views.size();

        for (int i = 0; i < size; i++) {
            // The cast requires the adapter to produce BaseItemViewWrapper views.
            BaseItemViewWrapper itemViewWrapper = (BaseItemViewWrapper) views.get(i);
            itemViewWrapper.setOnItemClickListener(itemClickListener);
            if (i == 0) {
                itemViewWrapper.setPadding(itemMargin, 0, itemPadding, 0);
            } else if (i == size - 1) {
                itemViewWrapper.setPadding(itemPadding, 0, itemMargin, 0);
            } else {
                itemViewWrapper.setPadding(itemPadding, 0, itemPadding, 0);
            }
        }

    }

    private void notifyTabSelected(int position) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            OnTabSelectedListener listener = tabSelectedListeners.get(i);
            if (listener != null) {
                listener.onTabSelected(position);
            }
        }
    }


    /**
     * Computes the target for the tab at index and either jumps there or animates from the current
     * position; start values are read first, so a move started mid-animation continues from where
     * the indicator is.
     */
    private void animateScrollbarTo(int index, boolean requireAnimation) {
        final float startX = scrollBar.getX();
        final float startWidth = scrollBar.getWidth();

        if (!isIndexValid(index, adapter.getViews().size())) {
            return;
        }

        ViewGroup itemViewWrapper = (BaseItemViewWrapper) adapter.getViews().get(index);
        if (itemViewWrapper == null || itemViewWrapper.getChildAt(0) == null) {
            return;
        }
        // Wrap-content target: content width plus padding on both sides, starting scrollbarPadding
        // left of the content. Example: wrapper x 200, paddingLeft 12, content 80, padding 8 gives
        // x 204 and width 96.
        float targetWidth = itemViewWrapper.getChildAt(0).getWidth() + scrollbarPadding * 2;
        final float targetX = itemViewWrapper.getX() + itemViewWrapper.getPaddingLeft() - scrollbarPadding;
        float targetTransitionX;

        if (widthMode == SCROLL_BAR_WIDTH_MODE_FIX_SIZE) {
            // 固定尺寸计算
            int gravityMask = this.gravity & SCROLL_BAR_GRAVITY_HORIZONTAL_MASK;
            if (gravityMask == SCROLL_BAR_GRAVITY_LEFT) {
                targetTransitionX = itemViewWrapper.getX() + itemViewWrapper.getPaddingLeft();
            } else if(gravityMask == SCROLL_BAR_GRAVITY_RIGHT) {
                targetTransitionX = itemViewWrapper.getX() + itemViewWrapper.getPaddingLeft() + (itemViewWrapper.getChildAt(0).getWidth()) - scrollbarWidth;
            } else {
                // Integer division on the widths. Example: wrapper x 120, paddingLeft 10, content
                // 60, scrollbarWidth 40 gives 120 + 10 + 30 - 20 = 140.
                targetTransitionX = itemViewWrapper.getX() + itemViewWrapper.getPaddingLeft() + itemViewWrapper.getChildAt(0).getWidth() / 2 - scrollbarWidth / 2;
            }

            // Jumps when no animation is wanted or the indicator is already there; cancelling
            // first stops a running animator from overwriting the jump on its next frame.
            if (!requireAnimation || startX == targetTransitionX) {
                if (translationAnimator != null) {
                    translationAnimator.cancel();
                }
                scrollBar.setTranslationX(targetTransitionX);
            } else {
                // The animator is created once and retargeted; setFloatValues replaces the
                // previous range before each start.
                if (translationAnimator == null) {
                    translationAnimator = ObjectAnimator.ofFloat(scrollBar, "translationX", startX, targetTransitionX);
                    translationAnimator.setDuration(ANIMATION_DURATION);
                } else if (translationAnimator.isRunning()) {
                    translationAnimator.cancel();
                }
                translationAnimator.setTarget(scrollBar);
                translationAnimator.setFloatValues(startX, targetTransitionX);
                translationAnimator.start();
            }
        } else {
            final ViewGroup.LayoutParams params = scrollBar.getLayoutParams();
            if (!requireAnimation) {
                if (widthAnimator != null) {
                    widthAnimator.cancel();
                }
                scrollBar.setTranslationX(targetX);
                params.width = (int) targetWidth;
                scrollBar.setLayoutParams(params);
            } else {
                // Animates a 0-to-1 fraction applied to both translation and width; old update
                // listeners are removed so a previous move's captured start and target stop being
                // applied.
                if (widthAnimator == null) {
                    widthAnimator = ValueAnimator.ofFloat(0, 1);
                    widthAnimator.setDuration(ANIMATION_DURATION);
                } else if (widthAnimator.isRunning()) {
                    widthAnimator.cancel();
                }
                widthAnimator.removeAllUpdateListeners();
                widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = animation.getAnimatedFraction();
                        scrollBar.setTranslationX(startX + (targetX - startX) * animatedValue);
                        // Width goes through layout params, so each frame requests a layout;
                        // onLayout leaves the indicator alone while this animator runs.
                        params.width = (int) (startWidth + (targetWidth - startWidth) * animatedValue);
                        scrollBar.setLayoutParams(params);
                    }
                });
                widthAnimator.start();
            }
        }
    }

    /**
     * Rebuilds the tab items from the PagerAdapter's page titles in order; collection stops at the
     * first null title, so later pages get no tab.
     */
    private void populateFromPagerAdapter() {
        if (adapter == null) {
            return;
        }
        // Cleared even when there is no PagerAdapter, which leaves the bar with no items.
        adapter.clear();
        if (pagerAdapter != null) {
            List<String> items = new ArrayList<>();
            int adapterCount = pagerAdapter.getCount();
            for (int i = 0; i < adapterCount; i++) {
                if (pagerAdapter.getPageTitle(i) != null) {
                    items.add(pagerAdapter.getPageTitle(i).toString());
                } else {
                    break;
                }
            }
            adapter.setItems(items);
            SLog.d(TAG, "populateFromPagerAdapter is " + items);
        }
    }

    private void notifyTabUnselected(int position) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            OnTabSelectedListener listener = tabSelectedListeners.get(i);
            if (listener != null) {
                listener.onTabUnselected(position);
            }
        }
    }

    /**
     * Scrolls by the smallest amount that brings the selected item fully into view by aligning its
     * left or right edge with the view's edge. Example: width 300, scrollX 0, item spanning 350 to
     * 450 gives scrollTo(150).
     */
    private void ensureSelectedItemVisible(int selectedIndex) {
        if (adapter == null) {
            SLog.e(TAG, "Please set Adapter before using this widget");
            return;
        }

        // The only caller passes an index already checked as valid; MIN_VALUE is the only value
        // rejected here.
        if (selectedIndex != Integer.MIN_VALUE) {
            View child = (View) adapter.getViews().get(selectedIndex);
            if (child.getLeft() - getScrollX() < 0) {
                // keep the left of the selected item visible
                scrollTo(child.getLeft(), 0);
            } else if (child.getRight() - getScrollX() > getWidth()) {
                // keep the right of the selected item visible
                scrollTo(child.getRight() - getWidth(), 0);
            }
            // else the selected item is inside the screen, do nothing
        } else {
            SLog.e(TAG, "ensureSelectedItemInsideScreen( ) return because not select any item");
        }
    }

    /**
     * Static getters return the values of the last constructed instance, or of setTopSlideBarMode,
     * not of any particular bar.
     */
    public static int getScrollBarGravity() {
        return scrollBarGravity;
    }

    public static int getScrollbarBgResId() {
        return scrollbarBgResId;
    }

    public static int getScrollbarWidthMode() {
        return scrollbarWidthMode;
    }

    public static int getTopSlideBarMode() {
        return topSlideBarMode;
    }

    /**
     * 顶部滑动栏加一监听,在应用中监测滑动事件
     * @param listener 滑动条选择监听
     */
    public void addTabSelectedListener(OnTabSelectedListener listener) {
        // Null is rejected and identity duplicates are ignored, so each listener is notified at
        // most once per event.
        if (listener == null) {
            SLog.e(TAG, "addTabSelectedListener( ) listener is null!");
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
        // Reloads the indicator drawable through WTThemeManager, lets a theme-aware adapter
        // restyle itself, then reapplies the selection without animation or callbacks through
        // refreshUI.
        if (scrollBarBgResId != -1) {
            scrollBarDrawable = WTThemeManager.getDrawable(getContext(), scrollBarBgResId);
            if (scrollBarBottom != null) {
                scrollBarBottom.setBackground(scrollBarDrawable);
            }
            if (scrollBarTop != null) {
                scrollBarTop.setBackground(scrollBarDrawable);
            }
        }
        if (adapter != null && adapter instanceof IThemeSupport) {
            ((IThemeSupport) adapter).applyTheme();
        }
        refreshUI();
    }

    /**
     * 清空滑动条标签监听,在应用中监测滑动事件
     */
    public void clearTabSelectedListener() {
        // This also drops the ViewPager link listener, so tab taps stop changing the pager page
        // until setupWithViewPager is called again.
        tabSelectedListeners.clear();
    }

    @Override
    public void dataSetChanged() {
        SLog.d(TAG, "dataSetChanged");
        updateItemPadding();

        int currIndex = selectedIndex;
        selectedIndex = -1;

        if (viewPager != null) {
            // With a pager, the pager's current page wins and the indicator animates only if it
            // differs from the old selection; callbacks stay off so the pager is not told to
            // change page.
            final boolean updateIndicator = currIndex != viewPager.getCurrentItem();
            setSelectedItem(viewPager.getCurrentItem(), updateIndicator, false);
        } else {
            setSelectedItem(currIndex, false, false);
        }
    }

    public WTBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 获得当前选择的tab对应的index.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSolidColor() {
        return Color.TRANSPARENT;
    }

    /**
     * After each layout, re-anchors the indicator horizontally and vertically on the selected tab,
     * since tab positions may have changed; it returns early while either animator runs so the
     * indicator does not jump ahead of it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getAdapter() == null || getAdapter().getViews() == null || getAdapter().getViews().size() <= 0 || !isIndexValid(selectedIndex, adapter.getViews().size())) {
            SLog.e(TAG, "WTTopSlideBar needs to add child View before use");
            return;
        }

        if (translationAnimator != null && translationAnimator.isRunning() || widthAnimator != null && widthAnimator.isRunning()) {
            // just make sure the scrollbar keep at the position that the animator default setup
            return;
        }

        // With the animation switch on, a missing indicator ends the pass.
        if (scrollBar == null && WTWidgetManager.isAnimationSwitch()) {
            return;
        }
        ViewGroup itemWrapper = (BaseItemViewWrapper) getAdapter().getViews().get(selectedIndex);
        // Wrap-content target; the fixed-size branch below replaces it.
        float targetTransitionX = itemWrapper.getX() + itemWrapper.getPaddingLeft() - scrollbarPadding;
        if (widthMode == SCROLL_BAR_WIDTH_MODE_FIX_SIZE) {
            // 固定尺寸计算
            int gravityMask = this.gravity & SCROLL_BAR_GRAVITY_HORIZONTAL_MASK;
            if (gravityMask == SCROLL_BAR_GRAVITY_LEFT) {
                targetTransitionX = itemWrapper.getLeft() + itemWrapper.getPaddingLeft();
            } else if (gravityMask == SCROLL_BAR_GRAVITY_RIGHT) {
                targetTransitionX = itemWrapper.getLeft() + itemWrapper.getPaddingLeft() + (itemWrapper.getChildAt(0).getWidth()) - scrollBar.getWidth();
            } else {
                // Centres on the whole wrapper width, using the indicator's laid-out width rather
                // than scrollbarWidth.
                targetTransitionX = itemWrapper.getLeft() + itemWrapper.getWidth() / 2 - scrollBar.getWidth() / 2;
            }
            scrollBar.setTranslationX(targetTransitionX);
        } else if (widthMode == SCROLL_BAR_WIDTH_MODE_WRAP_CONTENT) {
            final ViewGroup.LayoutParams params = scrollBar.getLayoutParams();
            int targetWidth = itemWrapper.getChildAt(0).getWidth() + scrollbarPadding * 2;
            if (params.width != targetWidth) {
                params.width = targetWidth;
                scrollBar.setLayoutParams(params);
            }
            scrollBar.setTranslationX(targetTransitionX);
        }

        // 调整滚动条Y轴坐标
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollBar.getLayoutParams();
        // Assumes the content is centred vertically in its wrapper: padding is the space above the
        // content, bottom its lower edge. Example: wrapper 48 high, content 20, sliderInterval 4,
        // scrollbarHeight 3 gives padding 14; the bottom indicator's top margin is 38, the top
        // indicator's 7.
        int padding = (itemWrapper.getMeasuredHeight() - itemWrapper.getChildAt(0).getMeasuredHeight()) / 2;
        int bottom = padding + itemWrapper.getChildAt(0).getMeasuredHeight();
        int topMargin = scrollBar == scrollBarTop ? padding - sliderInterval - scrollbarHeight : bottom + sliderInterval;

        // Clamps into 0 to height - scrollbarHeight; the second check is applied last, so a view
        // shorter than the indicator yields a negative margin.
        topMargin = topMargin < 0 ? 0 : topMargin;
        if (topMargin + scrollbarHeight > getHeight()) {
            topMargin = getHeight() - scrollbarHeight;
        }

        // Layout params change only when the value differs, because setLayoutParams requests
        // another layout and would otherwise repeat this pass endlessly.
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            scrollBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures with an exact height: AT_MOST is capped at defaultHeight, UNSPECIFIED
        // uses defaultHeight, EXACTLY is kept. Example: at most 200 with defaultHeight 48 gives
        // 48.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                size = Math.min(size, defaultHeight);
                break;
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = defaultHeight;
                break;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        WTBaseAdapter adapter = getAdapter();
        if (adapter == null || WTWidgetManager.isAnimationSwitch()) {
            return;
        }
        List<View> views = adapter.getViews();
        if (views.size() <= 0) {
            return;
        }
        // 调整滚动条Y轴位置,控制选中Tab上下移动时,滚动条自适应移动
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollBar.getLayoutParams();
        View itemWrapper = views.get(0);
        // Tab项底部所处垂直坐标大小
        View childAt = ((ViewGroup) itemWrapper).getChildAt(0);
        int padding = (((ViewGroup) itemWrapper).getMeasuredHeight() - childAt.getMeasuredHeight()) / 2;
        int bottom = padding + childAt.getMeasuredHeight();
        // equals here compares the same way as == does in onLayout, checking which indicator is
        // active.
        int topMargin = scrollBar.equals(scrollBarTop) ? padding - sliderInterval - scrollbarHeight : bottom + sliderInterval;

        topMargin = topMargin < 0 ? 0 : topMargin;
        if (topMargin + scrollbarHeight > getHeight()) {
            topMargin = getHeight() - scrollbarHeight;
        }

        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            scrollBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * refreshUI by reset the selected position
     */
    public void refreshUI() {
        // With a valid index this takes the reselect branch of setSelectedItem, which reapplies
        // the selected state because updateIndicator is false and does not move the indicator;
        // with -1 it hides the indicator.
        setSelectedItem(selectedIndex, false, false);
    }

    public void removeTabSelectedListener(OnTabSelectedListener listener) {
        for (int i = tabSelectedListeners.size() - 1; i >= 0; i--) {
            // Matches by hashCode rather than identity and also prunes null entries; passing null
            // prunes only the nulls.
            if (tabSelectedListeners.get(i) == null || listener != null && tabSelectedListeners.get(i).hashCode() == listener.hashCode()) {
                tabSelectedListeners.remove(i);
            }
        }
    }

    /**
     * 设置滑动条适配器,将监听到的标签菜单同步到滑动条变更,默认使用仅文字菜单滑动条类型
     * @param adapter 滑动条适配器
     * @see WTBaseAdapter
     * @see TopSlideBarAnimAdapter
     * @see TopSlideBarDefaultAdapter
     */
    public void setAdapter(WTBaseAdapter adapter) {
        // A null adapter falls back to the text-only default adapter; the adapter is given this
        // bar as parent view, and selectedIndex is kept as it was.
        if (adapter == null) {
            setAdapter(new TopSlideBarDefaultAdapter(getContext()));
            return;
        }
        this.adapter = adapter;
        this.adapter.setParentView(this);
    }

    /**
     * @param itemPadding item的padding值
     */
    public void setItemPadding(int itemPadding) {
        // Applies at once to all current item wrappers; the first and last keep itemMargin on
        // their outer sides.
        this.itemPadding = itemPadding;
        updateItemPadding();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // While container is null, before inflation finishes, the call is ignored.
        if (container != null) {
            container.setPadding(left, top, right, bottom);
        }
    }

    /**
     * set to align with the ViewPager's PagerAdapter
     *
     * @param adapter  androidx.viewpager.widget.PagerAdapter
     * @param explicit true: keep updating while the pageAdapter data set has changed, false: do not update
     */
    public void setPagerAdapter(PagerAdapter adapter, boolean explicit) {
        // The old adapter is always unregistered, the new one registered only when explicit is
        // true; the same observer object is reused, then the tabs are rebuilt once.
        if (pagerAdapter != null && pagerDataObserver != null) {
            // If we already have a PagerAdapter, unregister our observer
            pagerAdapter.unregisterDataSetObserver(pagerDataObserver);
        }

        pagerAdapter = adapter;

        if (explicit && adapter != null) {
            // Register our observer on the new adapter
            if (pagerDataObserver == null) {
                pagerDataObserver = new PagerDataSetObserver();
            }
            adapter.registerDataSetObserver(pagerDataObserver);
        }

        // Update the view to reflect the new adapter
        populateFromPagerAdapter();
    }

    /**
     * @param gravity 滚动条位置限定。有效值:
     *                {@link #SCROLL_BAR_GRAVITY_TOP}:屏幕顶部,
     *                {@link #SCROLL_BAR_GRAVITY_BOTTOM}:屏幕底部
     */
    public void setScrollBarGravity(int gravity) {
        // Accepts a combined value such as BOTTOM | CENTER, 0x201; the low byte must be TOP or
        // BOTTOM or the call is ignored.
        SLog.d(TAG, "setScrollBarGravity  current gravity is " + Integer.toHexString(gravity) + "last gravity is " + Integer.toHexString(this.gravity) + " mScrollbarVisibility is " + scrollbarVisibility);

        if (this.gravity == gravity) {
            return;
        }
        int verticalGravity = gravity & SCROLL_BAR_GRAVITY_VERTICAL_MASK;
        if (verticalGravity != SCROLL_BAR_GRAVITY_BOTTOM && verticalGravity != SCROLL_BAR_GRAVITY_TOP) {
            return;
        }
        int lastVerticalGravity = this.gravity & SCROLL_BAR_GRAVITY_VERTICAL_MASK;
        // Stored before the vertical comparison, so a change to the horizontal bits alone is kept
        // and used on the next move without moving the indicator now.
        this.gravity = gravity;

        if (lastVerticalGravity == verticalGravity) {
            return;
        }

        // Switches the active indicator, hides the other, then jumps without animation to the
        // selected tab.
        if (verticalGravity == SCROLL_BAR_GRAVITY_TOP) {
            scrollBar = scrollBarTop;
            scrollBarBottom.setVisibility(View.GONE);
            scrollBarTop.setVisibility(scrollbarVisibility);
        } else {
            scrollBar = scrollBarBottom;
            scrollBarTop.setVisibility(View.GONE);
            scrollBarBottom.setVisibility(scrollbarVisibility);
        }
        moveScrollbarTo(selectedIndex, false);
    }

    public void setScrollBarVisibility(int visibility) {
        // Values other than VISIBLE, INVISIBLE and GONE are ignored; setting VISIBLE also snaps
        // the indicator to the selected tab, since moveScrollbarTo acts only when visible.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            scrollbarVisibility = visibility;
            if (scrollBar != null) {
                scrollBar.setVisibility(visibility);
            }
            moveScrollbarTo(selectedIndex, false);
        }
    }

    public void setScrollbarWidth(int scrollbarWidth) {
        this.scrollbarWidth = scrollbarWidth;

        // Resizes both indicators; in wrap-content mode onLayout and later moves set the width
        // again from the tab content.
        initScrollbar();
    }

    /**
     * 将指定index的标签设为选中状态,index无效时不选中任何标签。
     * 该方法应在{@link #setAdapter(WTBaseAdapter)}之后调用。
     * @param index 标签索引
     */
    public void setSelectedItem(int index) {
        // Used for taps and programmatic selection: animated and with listener callbacks.
        setSelectedItem(index, true, true);
    }

    public void setSelectedItem(int index, boolean callback) {
        // Always animated; callback only controls listener notification.
        setSelectedItem(index, true, callback);
    }

    /**
     * Selection flow: unselect the old tab, select the new one, scroll it into view, request a
     * layout, then move the indicator, animating it when updateIndicator is true.
     */
    public void setSelectedItem(int currIndex, boolean updateIndicator, boolean callback) {
        if (adapter == null) {
            SLog.e(TAG, "setSelectedItem()  Please set Adapter before using this widget index is " + currIndex);
            return;
        }

        List<View> views = adapter.getViews();
        if (views == null || views.size() <= 0) {
            return;
        }
        SLog.d(TAG, "setSelectedItem() currIndex is " + currIndex + " lastIndex is " + selectedIndex + " size is " + views.size() + " needAnimation == " + updateIndicator + " callbackToApp == " + callback);
        // Tells the adapter whether its state changes in this call animate.
        adapter.setAnimationEnabled(updateIndicator);
        if (isIndexValid(selectedIndex, views.size())) {
            // Same index again: with updateIndicator false the selected state is reapplied, which
            // refreshUI relies on; listeners get onTabReselected and the indicator does not move.
            if (selectedIndex == currIndex) {
                if (!updateIndicator) {
                    adapter.switchToSelectedStateForView(((BaseItemViewWrapper) views.get(selectedIndex)).getChildAt(0), selectedIndex);
                }
                if (callback) {
                    notifyTabReselected(currIndex);
                }
                return;
            }
            // The previous tab is unselected before selectedIndex is overwritten, so listeners see
            // onTabUnselected for the old index before onTabSelected for the new one.
            adapter.switchToUnselectedStateForView(((BaseItemViewWrapper) views.get(selectedIndex)).getChildAt(0), selectedIndex);
            if (callback) {
                notifyTabUnselected(selectedIndex);
            }
        }

        // An out-of-range index is stored as is, leaving no tab selected; moveScrollbarTo then
        // hides the indicator.
        selectedIndex = currIndex;

        if (isIndexValid(selectedIndex, views.size())) {
            adapter.switchToSelectedStateForView(((BaseItemViewWrapper) views.get(selectedIndex)).getChildAt(0), selectedIndex);
            if (callback) {
                notifyTabSelected(selectedIndex);
            }
            ensureSelectedItemVisible(selectedIndex);
            // Lets onLayout re-anchor the indicator once the selected item has been laid out.
            requestLayout();
        }
        moveScrollbarTo(selectedIndex, updateIndicator);
    }

    public void setTopSlideBarMode(int topSlideBarMode) {
        // Writes the static field, so every instance's getTopSlideBarMode result changes and later
        // constructions default to this mode.
        WTTopSlideBar.topSlideBarMode = topSlideBarMode;
    }

    /**
     * 将生成的ViewPager与顶部滑动条联动执行UI切换
     * @param viewPager 要联动的ViewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    /**
     * 将生成的ViewPager与顶部滑动条联动执行UI切换,需要在{@link #setAdapter(WTBaseAdapter)}之后调用
     * @param viewPager 要联动的ViewPager
     * @param autoRefresh only works with the ViewPager's PagerAdapter,
     *                    true:PagerAdapter数据变化时自动刷新标签;false:不监听PagerAdapter数据变化
     */
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        // Detaches the old page listener and tab link before attaching the new pager; a null pager
        // only clears the link.
        if (this.viewPager != null) {
            // If we've already been setup with a ViewPager, remove us from it
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
        }

        if (viewPagerTabListener != null) {
            // If we already have a tab selected listener for the ViewPager, remove it
            removeTabSelectedListener(viewPagerTabListener);
            viewPagerTabListener = null;
        }

        if (viewPager != null) {
            this.viewPager = viewPager;

            // Add our custom OnPageChangeListener to the ViewPager
            if (pageChangeListener == null) {
                pageChangeListener = new WTTopSlideBarOnPageChangeListener(this);
            }
            // The same listener object is reused for every pager, so its scroll state is reset to
            // idle first.
            pageChangeListener.reset();
            viewPager.addOnPageChangeListener(pageChangeListener);

            // Now we'll add a tab selected listener to set ViewPager's current item
            viewPagerTabListener = new ViewPagerOnTabSelectedListener(viewPager);
            addTabSelectedListener(viewPagerTabListener);

            final PagerAdapter adapter = viewPager.getAdapter();
            // Without a PagerAdapter the existing tabs are kept.
            if (adapter != null) {
                // Now we'll populate ourselves from the pager adapter, adding an observer if
                // autoRefresh is enabled
                setPagerAdapter(adapter, autoRefresh);
            }
        } else {
            // We've been given a null ViewPager so we need to clear out the internal state,
            // listeners and observers
            this.viewPager = null;
            // viewPagerTabListener is null by this point, so this only prunes null entries from
            // the listener list.
            removeTabSelectedListener(viewPagerTabListener);
        }
    }

    /**
     * Forwards ViewPager events to a bar held through a weak reference, so the pager does not keep
     * the bar alive; tracks scroll state so page offsets move the indicator only while dragging or
     * settling, and not after a selection during settling.
     */
    public static class WTTopSlideBarOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<WTTopSlideBar> barRef;
        private int previousState;
        private int scrollState;
        /**
         * Set by onPageSelected; cleared when dragging starts or scrolling becomes idle.
         */
        private boolean selectedFlag;

        public WTTopSlideBarOnPageChangeListener(WTTopSlideBar bar) {
            barRef = new WeakReference<>(bar);
        }

        private void reset() {
            previousState = scrollState = ViewPager.SCROLL_STATE_IDLE;
            selectedFlag = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            previousState = scrollState;
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                selectedFlag = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            WTTopSlideBar barHost = barRef.get();
            if (barHost == null) {
                return;
            }

            // Once the target page is selected during settling, setSelectedItem has already
            // started the indicator move, and further offsets would overwrite its translation.
            if (scrollState == ViewPager.SCROLL_STATE_SETTLING && selectedFlag == true) {
                // onPageSelected has already been called while settling
                return;

            }
            // While idle the offsets are ignored; index-based moves position the indicator
            // instead.
            if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                // Only update the scrollbar if we're currently settling or being dragged
                barHost.moveScrollbarWithOffset(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Set before selecting, so later onPageScrolled calls in the same settle are
            // suppressed.
            selectedFlag = true;
            WTTopSlideBar barHost = barRef.get();
            if (barHost != null && barHost.selectedIndex != position) {
                barHost.setSelectedItem(position);
            }
        }
    }

    /**
     * setSelectedItem fires onTabUnselected for the old index before onTabSelected for the new
     * one, and onTabReselected when the current tab is chosen again.
     */
    public interface OnTabSelectedListener {
        void onTabReselected(int position);

        void onTabSelected(int position);

        void onTabUnselected(int position);
    }

    /**
     * Both change and invalidation rebuild every tab item from the page titles.
     */
    private class PagerDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    }

    /**
     * Only onTabSelected acts, moving the pager to the tapped tab.
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabReselected(int position) {
            // no-op
        }

        @Override
        public void onTabSelected(int position) {
            // Jumps without smooth scroll; the resulting onPageSelected finds the bar already at
            // this index and does nothing.
            viewPager.setCurrentItem(position, false);
        }

        @Override
        public void onTabUnselected(int position) {
            // no-op
        }

        public void setViewPager(ViewPager viewPager) {
            // Replaces the pager that later onTabSelected calls move.
            this.viewPager = viewPager;
        }
    }
}
