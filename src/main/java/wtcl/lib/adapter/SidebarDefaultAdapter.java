/*
 * Adapter that turns each string entry of a sidebar into an item view with main text, optional sub
 * text, a background image and an optional number badge. Sizes, colours and drawables come from
 * the sidebar item style at construction, and applyTheme reloads them through the theme manager
 * whenever the theme changes. The base class calls bind and createView to build items, then calls
 * the switch methods on selection changes. The switch methods either animate colours and the
 * background over 300 ms or set the final state at once. updateView pushes the current styling
 * onto every item, and the colour setters refresh the parent sidebar afterwards.
 */
package wtcl.lib.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ColorUtils;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.view.BaseItemViewWrapper;
import wtcl.lib.widget.WTSideBar;

public class SidebarDefaultAdapter extends WTBaseAdapter<String, SidebarDefaultAdapter.SidebarDefaultAdapterItemView> implements IThemeSupport {
    private static final String TAG4 = "SidebarDefaultAdapter";
    private static final int ANIMATION_DURATION = 300;
    private static final int ANIMATION_DURATION_ALT = 300;
    private final Context context;
    private final int textColorResId;
    private final int subTextColorResId;
    private final int itemBackgroundResId;
    private final int backgroundResId;
    private final int numTextColorResId;
    /**
     * Integer.MIN_VALUE marks a colour that has not been resolved; the resolve methods overwrite
     * it from the colour state lists.
     */
    private int normalTextColor = Integer.MIN_VALUE;
    private int selectedTextColor = Integer.MIN_VALUE;
    private int normalSubTextColor = Integer.MIN_VALUE;
    private int selectedSubTextColor = Integer.MIN_VALUE;
    /**
     * Stays at -1 when the style gives no size; updateView applies a size only when it is
     * positive.
     */
    private int textSize;
    private int subTextSize;
    private ColorStateList textColor;
    private ColorStateList subTextColor;
    private Drawable itemBackground;
    private Drawable iconIndicator;

    public SidebarDefaultAdapter(Context context) {
        this.context = context;
        // Values come from the sidebar default adapter attribute in the theme, falling back to the
        // default adapter style.
        TypedArray ta = context.getTheme().obtainStyledAttributes(null, R.styleable.WtSidebarItemStyle, R.attr.wtSidebarDefaultAdapterAttr, R.style.WtSidebarDefaultAdapterStyle);
        textSize = ta.getDimensionPixelSize(R.styleable.WtSidebarItemStyle_android_textSize, -1);
        textColorResId = ta.getResourceId(R.styleable.WtSidebarItemStyle_android_textColor, 0);
        textColor = context.getResources().getColorStateList(textColorResId);
        subTextSize = ta.getDimensionPixelSize(R.styleable.WtSidebarItemStyle_subTextSize, -1);
        subTextColorResId = ta.getResourceId(R.styleable.WtSidebarItemStyle_subTextColor, 0);
        subTextColor = context.getResources().getColorStateList(subTextColorResId);
        itemBackgroundResId = ta.getResourceId(R.styleable.WtSidebarItemStyle_itemBackground, 0);
        itemBackground = itemBackgroundResId != 0 ? context.getResources().getDrawable(itemBackgroundResId) : null;
        backgroundResId = ta.getResourceId(R.styleable.WtSidebarItemStyle_android_background, 0);
        iconIndicator = ta.getDrawable(R.styleable.WtSidebarItemStyle_android_icon);
        ta.recycle();

        // Looked up by name and 0 when the resource does not exist; every use checks for 0.
        numTextColorResId = ResourceUtils.getColorId(context, "wt_side_bar_num_text_color");
        // Runs last so theme-managed resources replace the plain ones loaded just above.
        applyTheme();
    }

    /**
     * Takes the enabled-state colour as normal and the selected-plus-enabled colour as selected.
     * getColorForState returns the MIN_VALUE default when no state matches, and in that case the
     * selected colour falls back to normal, so the animation blends a colour into itself.
     */
    private void resolveSubTextColor() {
        if (subTextColor != null) {
            normalSubTextColor = subTextColor.getColorForState(
                    new int[]{android.R.attr.state_enabled}, Integer.MIN_VALUE);
            selectedSubTextColor = subTextColor.getColorForState(
                    new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, Integer.MIN_VALUE);
            SLog.d(TAG4, "resolveTextColor mNormalColor is 0x" + Integer.toHexString(normalSubTextColor)
                    + " mSelectedColor is 0x" + Integer.toHexString(selectedSubTextColor));
            if (selectedSubTextColor == Integer.MIN_VALUE) {
                selectedSubTextColor = normalSubTextColor;
            }
        }
    }

    /**
     * Same resolution as for the sub text, applied to the main text colour list.
     */
    private void resolveTextColor() {
        if (textColor != null) {
            normalTextColor = textColor.getColorForState(
                    new int[]{android.R.attr.state_enabled}, Integer.MIN_VALUE);
            selectedTextColor = textColor.getColorForState(
                    new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, Integer.MIN_VALUE);
            SLog.d(TAG4, "resolveTextColor mNormalColor is 0x" + Integer.toHexString(normalTextColor)
                    + " mSelectedColor is 0x" + Integer.toHexString(selectedTextColor));
            if (selectedTextColor == Integer.MIN_VALUE) {
                selectedTextColor = normalTextColor;
            }
        }
    }

    /**
     * Reloads the theme-dependent lists and drawables, restyles existing items, and only then
     * resolves the animation colours and refreshes the views, so both use the new theme.
     */
    @Override
    public void applyTheme() {
        textColor = WTThemeManager.getColorStateList(context, textColorResId);
        subTextColor = WTThemeManager.getColorStateList(context, subTextColorResId);
        itemBackground = itemBackgroundResId == 0 ? null : WTThemeManager.getDrawable(context, itemBackgroundResId);
        for (BaseItemViewWrapper view : getViews()) {
            // getViews holds wrapper groups whose first child is the item view created by
            // createView.
            SidebarDefaultAdapterItemView item = (SidebarDefaultAdapterItemView) ((ViewGroup) view).getChildAt(0);
            if (backgroundResId != 0) {
                // Mutated so that later state changes on one item's drawable do not affect the
                // others.
                item.setBackground(WTThemeManager.getDrawable(context, backgroundResId).mutate());
            }
            if (null != item.numView && numTextColorResId != 0) {
                item.numView.setTextColor(WTThemeManager.getColor(context, numTextColorResId));
            }
        }
        resolveTextColor();
        resolveSubTextColor();
        updateView();
    }

    /**
     * An entry is "main,sub". For "Home,3 new" the text is "Home" and the sub text "3 new" is
     * shown. For "Home" or "Home," split leaves one element, so the sub text is hidden. Any
     * exception, for example from a null entry, is printed and the item keeps its old contents.
     */
    @Override
    protected void bind(String str, SidebarDefaultAdapterItemView item, int index) {
        try {
            String[] s = str.split(",");
            if (s.length > 0 && item.textView != null) {
                item.textView.setText(s[0]);
            }
            if (item.subTextView != null) {
                if (s.length > 1 && !TextUtils.isEmpty(s[1])) {
                    item.subTextView.setText(s[1]);
                    item.subTextView.setVisibility(View.VISIBLE);
                } else {
                    item.subTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no container there is nothing to inflate against, so no item is created.
     */
    @Override
    protected SidebarDefaultAdapterItemView createView(ViewGroup container, int index) {
        if (container == null) {
            return null;
        }
        SidebarDefaultAdapterItemView item = new SidebarDefaultAdapterItemView(container.getContext());
        // A background id of 0 leaves the item with no background.
        item.setBackgroundResource(backgroundResId);
        return item;
    }

    public ColorStateList getSubTextColor() {
        return subTextColor;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    /**
     * Once the base class finishes setup the items exist, so the styling can be applied to them.
     */
    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        updateView();
    }

    /**
     * Does nothing until the adapter has a parent view, because the drawable is loaded through the
     * parent's context.
     */
    public void setBackground(int id) {
        if (mParentView != null) {
            setBackground(mParentView.getContext().getResources().getDrawable(id));
        }
    }

    /**
     * A null drawable is ignored. Otherwise it replaces the item background, every item is
     * restyled, and the sidebar is asked to redraw.
     */
    public void setBackground(Drawable background) {
        if (background != null) {
            this.itemBackground = background;
            updateView();
            if (mParentView instanceof WTSideBar) {
                ((WTSideBar) (this.mParentView)).refreshUI();
            }
        }
    }

    /**
     * Shows or clears the style's icon as the foreground of one item's container. It returns false
     * for an index outside 0..size-1 or when the lookup throws.
     */
    public boolean setIconIndicator(int index, boolean show) {
        if (index < 0 || index >= getSize()) {
            return false;
        }
        try {
            View view = getViews().get(index);
            View bar = view.findViewById(R.id.wt_sidebar_container);
            bar.setForeground(show ? iconIndicator : null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null or empty number hides the badge; any other string shows it. It returns false for an
     * out-of-range index or when the item has no badge view.
     */
    public boolean setNum(int index, String num) {
        if (index < 0 || index >= getSize()) {
            return false;
        }
        try {
            View view = getViews().get(index);
            TextView text = view.findViewById(R.id.num_view);
            text.setText(num);
            text.setVisibility(TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setSubTextColor(int color) {
        setSubTextColor(ColorStateList.valueOf(color));
    }

    /**
     * Passing the same list instance again does nothing. updateView paints the list onto the
     * views, and the resolve step refreshes the two colours the animations blend between.
     */
    public void setSubTextColor(ColorStateList color) {
        if (color == null || subTextColor == color) {
            return;
        }
        this.subTextColor = color;
        updateView();
        resolveSubTextColor();
        if (mParentView instanceof WTSideBar) {
            ((WTSideBar) (this.mParentView)).refreshUI();
        }
    }

    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    /**
     * Same flow as setSubTextColor, for the main text.
     */
    public void setTextColor(ColorStateList color) {
        if (color == null || textColor == color) {
            return;
        }
        this.textColor = color;
        updateView();
        resolveTextColor();
        if (mParentView instanceof WTSideBar) {
            ((WTSideBar) (this.mParentView)).refreshUI();
        }
    }

    /**
     * When both the global and the adapter animation switches are on, the previous animator kept
     * in the item's tag is cancelled before a new 300 ms animation starts. Otherwise the selected
     * colours and a fully opaque background are set at once.
     */
    @Override
    public void switchToSelectedStateForView(SidebarDefaultAdapterItemView item, int index) {
        item.setSelected(true);
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            if (item.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) item.getTag()).cancel();
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    item.textView.setTextColor(
                            ColorUtils.resolveColor(fraction, normalTextColor, selectedTextColor));
                    if (item.subTextView.getVisibility() == View.VISIBLE) {
                        item.subTextView.setTextColor(ColorUtils.resolveColor(fraction, normalSubTextColor, selectedSubTextColor));
                    }
                    if (item.background != null) {
                        // The background slides in from the left: with a width of 200 and a
                        // fraction of 0.25, translationX is -200 × 0.75 = -150, reaching 0 at the
                        // end.
                        item.background.setTranslationX(-item.getWidth() * (1.0f - fraction));
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clearing the tag lets the next switch know that no animator needs
                    // cancelling.
                    item.setTag(null);
                    isAnimationRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The background is made visible and opaque before the slide, because it may
                    // have been hidden or faded out.
                    if (item.background != null) {
                        item.background.setVisibility(View.VISIBLE);
                        item.background.setAlpha(1.0f);
                    }
                    isAnimationRunning = true;
                    // The running animator is stored in the tag so a later switch on this item can
                    // cancel it.
                    item.setTag(valueAnimator);
                }
            });
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.start();
        } else {
            item.textView.setTextColor(selectedTextColor);
            if (item.subTextView.getVisibility() == View.VISIBLE) {
                item.subTextView.setTextColor(selectedSubTextColor);
            }
            if (item.background != null) {
                item.background.setVisibility(View.VISIBLE);
                item.background.setAlpha(1.0f);
            }
        }
    }

    /**
     * Mirrors the selected switch: the colours blend from selected back to normal, and the
     * background fades out instead of sliding.
     */
    @Override
    public void switchToUnselectedStateForView(SidebarDefaultAdapterItemView item, int index) {
        item.setSelected(false);
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            if (item.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) item.getTag()).cancel();
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    item.textView.setTextColor(
                            ColorUtils.resolveColor(fraction, selectedTextColor, normalTextColor));
                    if (item.subTextView.getVisibility() == View.VISIBLE) {
                        item.subTextView.setTextColor(ColorUtils.resolveColor(fraction, selectedSubTextColor, normalSubTextColor));
                    }
                    if (item.background != null) {
                        // The alpha falls linearly from 1 to 0, reaching 0.5 at the halfway point.
                        item.background.setAlpha(1.0f - fraction);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    item.setTag(null);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (item.background != null) {
                        // Resets any slide offset left by an interrupted selection, so only the
                        // fade is visible.
                        item.background.setTranslationX(0);
                    }
                    item.setTag(valueAnimator);
                }
            });
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.start();
        } else {
            item.textView.setTextColor(normalTextColor);
            if (item.subTextView.getVisibility() == View.VISIBLE) {
                item.subTextView.setTextColor(normalSubTextColor);
            }
            if (item.background != null) {
                item.background.setAlpha(0.0f);
            }
        }
    }

    /**
     * Applies sizes, colour lists, background and badge colour to every existing item. An
     * exception in one item is logged and the loop goes on to the next.
     */
    public void updateView() {
        if (getViews().size() <= 0) {
            SLog.e(TAG4, "No items have been added yet, the view cannot be refreshed");
            return;
        }
        for (ViewGroup viewGroup : getViews()) {
            SidebarDefaultAdapterItemView view = (SidebarDefaultAdapterItemView) viewGroup.getChildAt(0);
            try {
                /* Refresh text */
                if (view.textView != null) {
                    if (textSize > 0) {
                        view.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    if (textColor != null) {
                        view.textView.setTextColor(textColor);
                    }
                }
                if (view.subTextView != null) {
                    if (subTextSize > 0) {
                        view.subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
                    }
                    if (subTextColor != null) {
                        view.subTextView.setTextColor(subTextColor);
                    }
                }

                /* Refresh item background */
                if (view.background != null) {
                    // Each item gets its own drawable instance from the shared constant state, and
                    // only the selected item shows it.
                    view.background.setBackground(itemBackground.getConstantState().newDrawable());
                    view.background.setVisibility(view.isSelected() ? View.VISIBLE : View.INVISIBLE);
                } else {
                    // Without a separate background image, the drawable goes on the container
                    // found by its resource name, if the layout has one.
                    int id = ResourceUtils.getId(view.getContext(), "wt_sidebar_container");
                    if (id != 0) {
                        View barView = view.findViewById(id);
                        if (barView != null) {
                            barView.setBackground(itemBackground.getConstantState().newDrawable().mutate());
                        }
                    }
                }

                if (null != view.numView && numTextColorResId != 0) {
                    view.numView.setTextColor(WTThemeManager.getColor(context, numTextColorResId));
                }
            } catch (Exception e) {
                SLog.e(TAG4, "updateView failed!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Item view that inflates the sidebar item layout into itself and keeps references to its
     * parts for the adapter.
     */
    public static class SidebarDefaultAdapterItemView extends FrameLayout {
        public ImageView background;
        public TextView textView;
        public TextView subTextView;
        public TextView numView;

        public SidebarDefaultAdapterItemView(Context context) {
            this(context, null);
        }

        public SidebarDefaultAdapterItemView(Context context, AttributeSet attrs) {
            this(context, attrs, -1);
        }

        /**
         * -1 as defStyleAttr means no default style attribute is taken from the theme.
         */
        public SidebarDefaultAdapterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews();
        }

        private void initViews() {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_sidebar_item, this);
            this.textView = findViewById(R.id.wt_sidebar_item_text);
            this.textView.setEllipsize(TextUtils.TruncateAt.END);
            // The text lines are capped by an integer resource, and longer text ends with an
            // ellipsis.
            this.textView.setMaxLines(this.getContext().getResources().getInteger(R.integer.wt_combined_text_line_number));
            this.subTextView = findViewById(R.id.wt_sidebar_item_sub_text);
            this.subTextView.setEllipsize(TextUtils.TruncateAt.END);
            this.subTextView.setMaxLines(this.getContext().getResources().getInteger(R.integer.wt_combined_text_line_number));
            this.background = findViewById(R.id.background);

            // The badge is optional: numView stays null when no view with that name exists, and
            // callers check for null before using it.
            int id = ResourceUtils.getId(this.getContext(), "num_view");
            if (id != 0) {
                this.numView = findViewById(id);
            }
        }
    }
}
