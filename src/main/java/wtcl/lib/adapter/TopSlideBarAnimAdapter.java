/*
 * Builds top slide bar items, each a frame holding a text label and an indicator bar at the top or
 * bottom, styled from a theme style and global slide bar settings. Selecting or unselecting an
 * item animates the label color and indicator alpha through pooled AnimatorSets, slides the
 * indicator in from the side it came from, and scales the item's parent to the selected text size.
 * Each running set is kept in the item view's tag so that the next switch can cancel it first.
 * applyTheme reloads colors and drawables, ends running sets and empties both pools before
 * restyling the items.
 */
package wtcl.lib.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.interpolator.EaseCubic;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AnimationUtil;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTPools;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.utils.WTWidgetUtils;
import wtcl.lib.view.BaseItemViewWrapper;
import wtcl.lib.widget.WTTopSlideBar;

public class TopSlideBarAnimAdapter extends
        TopSlideBarBaseAdapter<String, TopSlideBarAnimAdapter.WTTopSlideBarItemView> implements IThemeSupport {

    private static final String TAG7 = "TopSlideBarAnimAdapter";
    private int ux2Width;
    private Context context;

    /**
     * Capacity passed to each of the two animator pools.
     */
    private static final int POOL_SIZE = 2;
    private int textSize;
    private int selectTextSize;
    private int textColorResId;
    /**
     * Background resource for each item wrapper, or -1 when the style sets none.
     */
    private final int backgroundResId;
    private ColorStateList textColor;
    private WTPools.SynchronizedPool<AnimatorSet> enterAnimatorPool;
    private WTPools.SynchronizedPool<AnimatorSet> exitAnimatorPool;

    /**
     * When this is -1, no indicator background is loaded.
     */
    private int scrollBarBgResId = -1;
    /**
     * A single drawable shared by the indicator of every item.
     */
    private Drawable scrollBarDrawable;

    // normalColor & selectedColor 用来区分未选中状态和选中状态下的颜色值，供动画时取值
    private int normalColor = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks a color that is not yet resolved; resolveTextColor fills in both
     * values from textColor.
     */
    private int selectedColor = Integer.MIN_VALUE;

    /**
     * Durations in milliseconds for the enter and exit sets; the indicator slide also uses
     * EXIT_DURATION.
     */
    private static final int ENTER_DURATION = 240;
    private static final int EXIT_DURATION = 240;

    /**
     * Fixed indicator width and height used when scrollBarWidthMode is 1, both read from
     * dimensions in the constructor.
     */
    private int itemMinWidth = Integer.MIN_VALUE;
    private int scrollBarHeight = Integer.MIN_VALUE;

    // 标题滑动动画
    ObjectAnimator translationAnimator = null;
    /**
     * Last indices passed to unselect and select; comparing them gives the slide direction. Both
     * start at -1.
     */
    private int unselectedIndex = -1;
    private int selectedIndex = -1;
    /**
     * 513 & 0xff is 1, which initScrollbar treats as the bottom bar; the constructor replaces this
     * value with the global setting.
     */
    private int scrollBarGravity = 513;// 默认底部


    /**
     * A value of 1 gives a fixed-size indicator; any other value makes the indicator as wide as
     * the label once layout has run.
     */
    private int scrollBarWidthMode = 1;

    public TopSlideBarAnimAdapter(Context context) {
        this.context = context;
        // The second style is used only when the slide bar mode is 2 and that style name resolves
        // to a non-zero id; otherwise the default style applies.
        int styleId = 2 == WTTopSlideBar.getTopSlideBarMode()
                            && ResourceUtils.getStyleId(context,
                    "WtSecondTopSlideBarAdapterStyleDefault") != 0 ?
                              ResourceUtils.getStyleId(context,
                                      "WtSecondTopSlideBarAdapterStyleDefault") : R.style.WtTopSlideBarAdapterStyleDefault;
        TypedArray ta = context.getTheme().obtainStyledAttributes(null,
                R.styleable.WTTopSlideBarStyle, R.attr.wtTopSlideBarAdapterStyleAttr, styleId);
        // Missing attributes read as -1, which later code treats as unset: sizes are applied only
        // when positive, and resources only when not -1.
        textSize = ta.getDimensionPixelSize(R.styleable.WTTopSlideBarStyle_android_textSize, -1);
        selectTextSize = ta.getDimensionPixelSize(R.styleable.WTTopSlideBarStyle_selectTextSize, -1);
        textColorResId = ta.getResourceId(R.styleable.WTTopSlideBarStyle_android_textColor, -1);
        backgroundResId = ta.getResourceId(R.styleable.WTTopSlideBarStyle_android_background, -1);
        ta.recycle();

        // Indicator placement, width mode and background come from WTTopSlideBar's global settings
        // rather than from the style.
        scrollBarGravity = WTTopSlideBar.getScrollBarGravity();
        scrollBarWidthMode = WTTopSlideBar.getScrollbarWidthMode();
        scrollBarBgResId = WTTopSlideBar.getScrollbarBgResId();
        Log.i(TAG7,"TopSlideBarAnimAdapter: "+scrollBarBgResId);
        itemMinWidth = WTThemeManager.getDimensionPixelSize(this.context,R.dimen.wt_top_slidebar_item_min_width);
        scrollBarHeight = WTThemeManager.getDimensionPixelSize(this.context,R.dimen.wt_top_slidebar_scrollbar_height);
        enterAnimatorPool = new WTPools.SynchronizedPool<>(POOL_SIZE);
        exitAnimatorPool = new WTPools.SynchronizedPool<>(POOL_SIZE);
        // Resolves the colors now; if no items exist yet, the view updates only log and return.
        applyTheme();
    }

    /**
     * Puts the shared indicator drawable on the active bar of every item. An item with no bar
     * chosen is skipped, and so is every item when the drawable is null.
     */
    private void updateScrollBar() {
        if (getViews().size() <= 0) {
            SLog.e(TAG7,"Without child View, abort method updateView ");
            return;
        }

        for (BaseItemViewWrapper wrapper : getViews()) {
            // Every wrapper is cast to a FrameLayout whose first child is the item view made by
            // createView.
            FrameLayout viewGroup = (FrameLayout) wrapper;
            WTTopSlideBarItemView view = (WTTopSlideBarItemView) viewGroup.getChildAt(0);
            View scrollBar = view.scrollBar;
            if (null != scrollBar && null != scrollBarDrawable ) {
                Log.i(TAG7,"updateScrollBar: " +scrollBarDrawable);
                scrollBar.setBackground(scrollBarDrawable);
            }

        }
    }

    /**
     * Returns an enter set to its pool for reuse; an exception from the pool is logged, not
     * rethrown.
     */
    private void recycleEnterAnimator(AnimatorSet animatorSet) {
        try {
            enterAnimatorPool.release(animatorSet);
        } catch (Exception e) {
            SLog.e(TAG7,"recycleEnterAnimator failed animator is " + animatorSet.toString());
            e.printStackTrace();
        }
    }

    private void initScrollbar(WTTopSlideBarItemView view){
        if(null == view.scrollBarTop || null == view.scrollBarBottom) {
            SLog.e(TAG7,"initScrollbar abort because mScrollbar is null!");
            return;
        }

        // Only the low byte of the gravity is read: 0 shows the top bar and 1 the bottom bar. Any
        // other value returns here and leaves scrollBar null, so updateItemLayout and
        // updateScrollBar skip that item.
        int hGravity = scrollBarGravity & 0xff; //0 top   1 bottom
        switch (hGravity) {
            case 0:
                view.scrollBarTop.setVisibility(View.VISIBLE);
                view.scrollBarBottom.setVisibility(View.GONE);
                view.scrollBar = view.scrollBarTop;
                break;
            case 1:
                view.scrollBarTop.setVisibility(View.GONE);
                view.scrollBarBottom.setVisibility(View.VISIBLE);
                view.scrollBar = view.scrollBarBottom;
                break;
            default:
                return;
        }
        // The indicator starts transparent; the selected state or the alpha animator makes it
        // visible.
        view.scrollBar.setAlpha(0);
        if(-1 != scrollBarBgResId && null != view.scrollBar) {
            // Reloads the shared drawable into the field, so updateScrollBar later applies this
            // same instance.
            scrollBarDrawable = WTThemeManager.getDrawable(context,scrollBarBgResId);
            view.scrollBar.setBackground(scrollBarDrawable);
            Log.i(TAG7,"initScrollBarGravity: " +scrollBarDrawable);
        }

    }

    /**
     * Binds a set to an item: child animation 0 is treated as the text color animator and child
     * animation 1 as the indicator alpha animator.
     */
    private void bindAnimatorSet(WTTopSlideBarItemView child, AnimatorSet animatorSet) {
        try {
            if (child.getTag() instanceof  AnimatorSet) {
                // A set that is still running on this same label is cancelled first, so two color
                // animations never drive one text view; cancelling runs that set's listener, which
                // hands it back to its pool.
                if (((AnimatorSet)child.getTag()).isStarted() &&
                        ((ObjectAnimator) ((AnimatorSet)child.getTag()).getChildAnimations().get(0)).getTarget() == child.textView) {
                    ((AnimatorSet)child.getTag()).cancel();
                    child.setTag(null);// 停止上一次动画
                }
            }

            // The tag holds the current set so that the next switch, or applyTheme, can find it;
            // any failure here is only printed.
            child.setTag(animatorSet);
            animatorSet.getChildAnimations().get(0).setTarget(child.textView);
            animatorSet.getChildAnimations().get(1).setTarget(child.scrollBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recycleExitAnimator(AnimatorSet animatorSet) {
        try {
            exitAnimatorPool.release(animatorSet);
        } catch (Exception e) {
            SLog.e(TAG7,"recycleExitAnimator failed animator is " + animatorSet.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sizes the active indicator. In mode 1 it takes itemMinWidth by scrollBarHeight at once.
     * Otherwise the width copy is posted to the label so that it runs after layout, when getWidth
     * no longer returns 0.
     */
    private void updateItemLayout(final WTTopSlideBarItemView view) {
        if (null == view.scrollBar) return;
        if (this.scrollBarWidthMode != 1) {
            view.textView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = view.scrollBar.getLayoutParams();
                    params.width = view.textView.getWidth();
                    view.scrollBar.setLayoutParams(params);
                }
            });
        } else {
            ViewGroup.LayoutParams params = view.scrollBar.getLayoutParams();
            params.width = itemMinWidth;
            params.height = scrollBarHeight;
            view.scrollBar.setLayoutParams(params);


        }

        view.invalidate();
    }

    /**
     * Derives the two end colors for the color animators from textColor. An empty state set gives
     * the normal color, and getColorForState returns MIN_VALUE only when no entry matches, so a
     * missing selected color falls back to the normal one. With no textColor, both colors keep
     * their previous values.
     */
    private void resolveTextColor() {
        if (null != textColor) {
            normalColor = textColor.getColorForState(new int[0], Integer.MIN_VALUE);
            selectedColor = textColor.getColorForState(new int[]{android.R.attr.state_selected}, Integer.MIN_VALUE);
            SLog.d(TAG7,"updateView normalColor is " + Integer.toHexString(normalColor)
                    + " selectedColor is " + Integer.toHexString(selectedColor));

            if (Integer.MIN_VALUE == selectedColor) {
                // 未定义选中颜色时使用普通颜色
                selectedColor = normalColor;
            }
        }
    }


    /**
     * Restyles every existing item from the current fields. It sets the wrapper background when a
     * resource is set, the label size in pixels when positive and the label color when loaded, and
     * centers the label in its frame.
     */
    private void updateView() {
        if (getViews().size() <= 0) {
            SLog.e(TAG7,"Without child View, abort method updateView ");
            return;
        }

        for (BaseItemViewWrapper wrapper : getViews()) {
            FrameLayout viewGroup = (FrameLayout) wrapper;

            if (backgroundResId != -1) {
                viewGroup.setBackground(WTThemeManager.getDrawable(context, backgroundResId));
            }

            TopSlideBarAnimAdapter.WTTopSlideBarItemView view = (TopSlideBarAnimAdapter.WTTopSlideBarItemView) viewGroup.getChildAt(0);
            TextView textView = view.textView;

            if(textView != null) {
                if (textSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                if (textColor != null) {
                    textView.setTextColor(textColor);
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.gravity = Gravity.CENTER;
            }
        }
    }

    @Override
    public void applyTheme() {
        if (-1 != textColorResId) {
            textColor = WTThemeManager.getColorStateList(context,textColorResId);
        }

        if (-1 != scrollBarBgResId) {
            scrollBarDrawable = WTThemeManager.getDrawable(context,scrollBarBgResId);
        }


        for (BaseItemViewWrapper wrapper : getViews()) {
            FrameLayout viewGroup = (FrameLayout) wrapper;
            Object tag = viewGroup.getChildAt(0).getTag();
            if(tag instanceof  AnimatorSet) {
                ((AnimatorSet)tag).end();
            }
        }

        while (enterAnimatorPool.acquire() != null);
        while (exitAnimatorPool.acquire() != null);

        // Colors are resolved before updateView, so the labels and any new animators pick up the
        // new colors.
        resolveTextColor();
        updateView();
        updateScrollBar();
    }

    @Override
    protected void bind(String data, WTTopSlideBarItemView view, int index) {
        view.textView.setText(data);
        // 保证view的parent在放大时不裁剪子View
        ViewGroup parent = (ViewGroup)view.getParent();
        parent.setClipToPadding(false);
        parent.setClipChildren(false);
    }

    @Override
    protected WTTopSlideBarItemView createView(ViewGroup parentView, int index) {
        if (parentView == null) {
            SLog.e(TAG7,"parentView == null can't createView index = " + index);
            return null;
        }
        // The bar is chosen before updateItemLayout runs, because that method skips items whose
        // scrollBar is still null.
        WTTopSlideBarItemView view = new WTTopSlideBarItemView(parentView.getContext());
        // 保证view在放大时不裁剪子View
        view.setClipChildren(false);
        initScrollbar(view);
        updateItemLayout(view);

        return view;
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        // Restyles the items once setup has created them.
        updateView();
    }

    @Override
    public void switchToSelectedStateForView(final WTTopSlideBarItemView view, int index) {

        // 标题滑动动画
        selectedIndex = index;

        // Only logs the slide direction; the animation below repeats the same comparison.
        if (selectedIndex > unselectedIndex) {
            Log.e(TAG7,"switchToSelectedStateForView: 15::select::"+ selectedIndex + "unselect::"+unselectedIndex);
        } else if (selectedIndex < unselectedIndex) {
            Log.e(TAG7,"switchToSelectedStateForView: -15"+ "select::"+ selectedIndex + "unselect::"+unselectedIndex);
        } else {
            Log.e(TAG7,"switchToSelectedStateForView: 0");
        }

        view.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Only logged: a width of zero means the item has not been laid out yet.
        if(view.scrollBar.getWidth() <= 0 || view.getWidth() <= 0 ) {
            Log.e(TAG7,"switchToSelectedStateForView: <<0");
        }
        int scaleDuration = 0;
        // 判断是否打开了系统动画
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            // The indicator starts 15 px toward the side the selection came from and slides to 0.
            // Moving from tab 1 to tab 3 gives unselectedIndex 1 and selectedIndex 3, so the slide
            // starts at -15. The direction is current only if the old tab was unselected before
            // this call.
            if (selectedIndex > unselectedIndex) {
                translationAnimator = ObjectAnimator.ofFloat(view.scrollBar,"translationX",-15,0);
            } else if (selectedIndex < unselectedIndex) {

                translationAnimator = ObjectAnimator.ofFloat(view.scrollBar,"translationX",15,0);
            } else {
                translationAnimator = ObjectAnimator.ofFloat(view.scrollBar,"translationX",0,0);
            }

            if (translationAnimator != null) {
                // Cubic ease with control points 0.4, 0, 0.2 and 1, running for EXIT_DURATION (240
                // ms).
                translationAnimator.setInterpolator(new EaseCubic(0.4f,0.0f,0.2f,1.0f));
                translationAnimator.setDuration(EXIT_DURATION);
                translationAnimator.start();
            }
            // A pooled set is reused when one exists. Otherwise a new color and alpha set is built
            // with listeners that track isAnimationRunning and send the set back to the enter
            // pool.
            AnimatorSet animatorSet = enterAnimatorPool.acquire();

            if (null == animatorSet) {
                animatorSet = AnimationUtil.createAnimatorSet(
                        AnimationUtil.createTextColorAnimator(normalColor, selectedColor),
                        AnimationUtil.createAlphaAnimator(true));
                final AnimatorSet finalAnimatorSet = animatorSet;
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimationRunning = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        isAnimationRunning = false;
                        // A cancelled set returns to the pool without marking the label selected.
                        recycleEnterAnimator(finalAnimatorSet);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationRunning = false;
                        // The target is read from the set itself, because the same pooled set may
                        // last have been bound to a different item.
                        ObjectAnimator colorAnimator = (ObjectAnimator) finalAnimatorSet.getChildAnimations().get(0);
                        View textView = (View) colorAnimator.getTarget();
                        if (textView != null) {
                            textView.setSelected(true);
                        }
                        recycleEnterAnimator(finalAnimatorSet);
                    }
                });
                animatorSet.setDuration(ENTER_DURATION);
            } else {
                ((ObjectAnimator) animatorSet.getChildAnimations().get(0)).setObjectValues(
                        normalColor, selectedColor);
            }
            // A reused set has just had its color range set again, since normalColor and
            // selectedColor may have changed since it was built; binding then cancels any set
            // still running on this label.
            bindAnimatorSet(view, animatorSet);
            animatorSet.start();
            // The parent scale below then runs for as long as the color and alpha sets.
            scaleDuration = ENTER_DURATION;
        } else {
            // Without animation, a running set is cancelled and the final selected look is applied
            // at once; scaleDuration stays 0, so the scale jumps.
            if (view.getTag() instanceof  AnimatorSet) {
                if (((AnimatorSet)view.getTag()).isStarted() &&
                        ((ObjectAnimator) ((AnimatorSet)view.getTag()).getChildAnimations().get(0)).getTarget() == view.textView) {
                    ((AnimatorSet)view.getTag()).cancel();
                    view.setTag(null);// 停止上一次动画
                }
            }
            view.textView.setTextColor(textColor);
            view.textView.setAlpha(1.0f);
            view.scrollBar.setAlpha(1);
            view.setSelected(true);
        }

        // Scaling the wrapper instead of changing the text size makes the label look
        // selectTextSize large: with textSize 40 and selectTextSize 48 the scale is 1.2. If either
        // size is unset, the scale is 1.
        float scale = (textSize > 0 && selectTextSize > 0) ? (float)selectTextSize / textSize : 1.0f;
        ((View)view.getParent()).animate().setInterpolator(new EaseCubic(0.4f,0,0.2f,1)).scaleX(scale)
                .scaleY(scale).setDuration(scaleDuration).start();

        // For the R30 flavor the bold typeface is set again as DEFAULT_BOLD.
        if(WTWidgetUtils.isFlavor("R30") && null != view) {
            view.textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Mirrors the select path. It records the index for the next slide direction, sets a normal
     * typeface, runs a pooled exit set from selectedColor to normalColor with an alpha animator
     * that hides the indicator, and scales the parent back to 1; the indicator is not slid here.
     */
    @Override
    public void switchToUnselectedStateForView(final WTTopSlideBarItemView view, int index) {

        // 标题滑动动画
        unselectedIndex = index;
        int scaleDuration = 0;
        view.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // 判断是否打开了系统动画
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            // Exit sets come from their own pool, and when they end they clear the label's
            // selected state before returning there.
            AnimatorSet animatorSet = exitAnimatorPool.acquire();
            if (null == animatorSet) {
                animatorSet = AnimationUtil.createAnimatorSet(
                        AnimationUtil.createTextColorAnimator(selectedColor, normalColor),
                        AnimationUtil.createAlphaAnimator(false));
                final AnimatorSet finalAnimatorSet = animatorSet;
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimationRunning = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        isAnimationRunning = false;
                        recycleExitAnimator(finalAnimatorSet);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationRunning = false;
                        ObjectAnimator colorAnimator = (ObjectAnimator) finalAnimatorSet.getChildAnimations().get(0);
                        View textView = (View) colorAnimator.getTarget();
                        if (textView != null) {
                            textView.setSelected(false);
                        }

                        recycleExitAnimator(finalAnimatorSet);
                    }
                });
                animatorSet.setDuration(EXIT_DURATION);
            } else {
                ((ObjectAnimator) animatorSet.getChildAnimations().get(0)).setObjectValues(
                        selectedColor, normalColor);
            }
            bindAnimatorSet(view, animatorSet);
            animatorSet.start();
            scaleDuration = EXIT_DURATION;

        } else {
            // Without animation, the running set is cancelled and the normal color and hidden
            // indicator are set at once.
            if (view.getTag() instanceof  AnimatorSet) {
                if (((AnimatorSet)view.getTag()).isStarted() &&
                        ((ObjectAnimator) ((AnimatorSet)view.getTag()).getChildAnimations().get(0)).getTarget() == view.textView) {
                    ((AnimatorSet)view.getTag()).cancel();
                    view.setTag(null);// 停止上一次动画
                }
            }
            view.textView.setTextColor(textColor);
            view.scrollBar.setAlpha(0);
            view.setSelected(false);
        }

        ((View)view.getParent()).animate().scaleX(1.0f).scaleY(1.0f).setDuration(scaleDuration).start();

        // For the R30 flavor the normal typeface becomes SANS_SERIF.
        if(WTWidgetUtils.isFlavor("R30") && null != view) {
            view.textView.setTypeface(Typeface.SANS_SERIF);
        }

    }

    /**
     * Inflates the item layout, limits the label by line count and width with an end ellipsis, and
     * finds both indicator bars; scrollBar stays null until initScrollbar picks one of them.
     */
    public static class WTTopSlideBarItemView extends FrameLayout {

        private TextView textView;
        private View scrollBar;
        private View scrollBarTop;
        private View scrollBarBottom;

        public WTTopSlideBarItemView(Context context) {
            this(context, null);
        }

        public WTTopSlideBarItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WTTopSlideBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            LayoutInflater.from(context).inflate(R.layout.layout_top_slidebar_item, this);
            textView = (TextView) findViewById(R.id.tv_text);
            textView.setMaxLines(context.getResources().getInteger(R.integer.wt_topSlideBar_text_line_number));
            textView.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.wt_top_slidebar_item_text_width));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            scrollBarTop = findViewById(R.id.wt_scroll_bar_top);
            scrollBarBottom = findViewById(R.id.wt_scroll_bar_bottom);

        }
    }
}
