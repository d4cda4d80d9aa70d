/*
 * Turns a list of strings into sidebar items, each with a main text, an optional subtext, an
 * optional icon, a number badge, an indicator dot and an underline. Styling is read from a style
 * at construction and re-read through WTThemeManager by applyTheme, and then updateView pushes
 * sizes, colors, backgrounds, icons and underlines onto every item view that already exists.
 * createView and bind build and fill item views, and the two switch methods move an item into or
 * out of the selected look. The selection animations blend between the plain normal and selected
 * colors that resolveTextColor and resolveSubTextColor take from the color state lists. Per-item
 * icon ids live in a list kept index-aligned with the items, and each item view's tag holds its
 * running animator.
 */
package wtcl.lib.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ColorUtils;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.view.BaseItemViewWrapper;
import wtcl.lib.widget.WTSideBar;

/**
 * Each string item is parsed in bind as text or text,subtext; the adapter implements IThemeSupport
 * so that applyTheme can reload the styling that is given by resource id.
 */
public class WTSidebarIconAdapter extends WTBaseAdapter<String, WTSidebarIconAdapter.WTSidebarIconAdapterItemView> implements
        IThemeSupport {

    private static final String TAG11 = "SidebarIconAdapter";
    /**
     * Integer.MIN_VALUE marks a color that is not resolved yet; these four plain ints are what the
     * selection animations blend between, derived from textColor and subTextColor.
     */
    private int normalTextColor = Integer.MIN_VALUE;
    private int selectedTextColor = Integer.MIN_VALUE;
    private int normalSubTextColor = Integer.MIN_VALUE;
    private int selectedSubTextColor = Integer.MIN_VALUE;
    private Context context;
    /**
     * A resource id of -1 means the style did not set the attribute; applyTheme reloads only the
     * values whose id is set.
     */
    private int textColorResId;
    private ColorStateList textColor;
    private ColorStateList subTextColor;
    private int textSize;
    private int subTextColorResId;
    private int subTextSize;
    private Drawable background;
    private int backgroundResId;
    private Drawable underlineDrawable;
    private int underlineHeight;
    /**
     * indicatorDrawable comes from the style's android:icon attribute and is drawn as the
     * background of each item's indicator dot, not as the item icon.
     */
    private Drawable indicatorDrawable;
    private int iconResId;
    private int iconTintColorResId;
    private ColorStateList iconTintColor;
    /**
     * Looked up by name in applyTheme; it is 0 when the app has no such drawable.
     */
    private int numberBackgroundId;
    /**
     * When false, createView hides the underline of the item created at the last index.
     */
    private boolean showLastUnderline = true;
    /**
     * Drawable resource ids for the item at the same index, with -1 meaning no icon; null means no
     * item shows an icon. The list given to setIcons is kept by reference and grown by addItem.
     */
    private List<Integer> icons;
    private static final int ANIMATION_DURATION_DEFAULT = 300;
    /**
     * Length in milliseconds of both the selection and the deselection animation.
     */
    private static final int ANIMATION_DURATION = ANIMATION_DURATION_DEFAULT;

    public WTSidebarIconAdapter(Context context) {
        // Delegates with the default style, which the next constructor may swap for a second
        // variant.
        this(context, R.style.WtSidebarDefaultAdapterStyle);
    }

    public WTSidebarIconAdapter(Context context, int style) {
        // Only when the default style is requested is a style named WtSidebarDefaultAdapter2Style
        // looked up by name; if it exists (non-zero id) it replaces the default, otherwise the
        // default stays.
        if (style == R.style.WtSidebarDefaultAdapterStyle) {
            int styleId = ResourceUtils.getStyleId(context, "WtSidebarDefaultAdapter2Style");
            if (styleId != 0) {
                style = styleId;
            }
        }
        this.context = context;
        // With null attributes, values come from the theme attribute wtSidebarDefaultAdapterAttr
        // if the theme sets it, else from the given style. Sizes default to -1 so that updateView,
        // which applies only sizes above 0, keeps the layout's own sizes when they are unset.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.WtSidebarItemStyle, R.attr.wtSidebarDefaultAdapterAttr, style);
        textSize = a
                .getDimensionPixelSize(R.styleable.WtSidebarItemStyle_android_textSize, -1);
        textColorResId = a
                .getResourceId(R.styleable.WtSidebarItemStyle_android_textColor, -1);
        subTextSize = a.getDimensionPixelSize(R.styleable.WtSidebarItemStyle_subTextSize, -1);
        subTextColorResId = a.getResourceId(R.styleable.WtSidebarItemStyle_subTextColor, -1);
        background = a
                .getDrawable(R.styleable.WtSidebarItemStyle_itemBackground);
        backgroundResId = a
                .getResourceId(R.styleable.WtSidebarItemStyle_itemBackground, -1);
        // The icon tint falls back to the sidebar text color selector, so icons follow the same
        // normal and selected colors as the text when the style sets no icon color.
        iconTintColorResId = a.getResourceId(R.styleable.WtSidebarItemStyle_iconColor,
                R.color.wt_sidebar_item_text_color_selector);
        indicatorDrawable = a.getDrawable(R.styleable.WtSidebarItemStyle_android_icon);
        iconResId = a.getResourceId(R.styleable.WtSidebarItemStyle_android_icon, -1);
        // The TypedArray must not be read after recycle.
        a.recycle();
        resolveTextColor();
        resolveSubTextColor();
        // applyTheme reloads each set resource id through WTThemeManager, resolves the plain
        // colors again and refreshes any item views that exist.
        applyTheme();
    }

    /**
     * Same as resolveTextColor but for the subtext list; a null subTextColor leaves the previous
     * plain colors untouched.
     */
    private void resolveSubTextColor() {
        if (null != subTextColor) {
            // The normal color is the one for the enabled-only state; the selected one needs
            // selected plus enabled, and Integer.MIN_VALUE comes back when no entry matches.
            normalSubTextColor = subTextColor.getColorForState(new int[]{
                            android.R.attr.state_enabled},
                    Integer.MIN_VALUE
            );
            selectedSubTextColor = subTextColor.getColorForState(new int[]{
                            android.R.attr.state_selected,
                            android.R.attr.state_enabled},
                    Integer.MIN_VALUE
            );
        } else {
            return;
        }
        //有些情况下，用户既不选中，即不给selected部分配，
        //那样我们就使用normal的颜色
        SLog.d(TAG11, "resolveTextColor mNormalColor is 0x"
                + Integer.toHexString(normalSubTextColor)
                + " mSelectedColor is 0x"
                + Integer.toHexString(selectedSubTextColor)
        );
        // When no entry matches selected and enabled, the selected color copies the normal one, so
        // selection then changes only weight and background; a list from ColorStateList.valueOf
        // matches both states and gives equal values anyway.
        if (selectedSubTextColor == Integer.MIN_VALUE) {
            selectedSubTextColor = normalSubTextColor;
        }
    }

    /**
     * Splits textColor into the plain normal and selected ints used by the selection animations; a
     * null list returns without touching the previous values.
     */
    private void resolveTextColor() {
        if (null != textColor) {
            normalTextColor = textColor.getColorForState(new int[]{
                            android.R.attr.state_enabled},
                    Integer.MIN_VALUE
            );
            selectedTextColor = textColor.getColorForState(new int[]{
                            android.R.attr.state_selected,
                            android.R.attr.state_enabled},
                    Integer.MIN_VALUE
            );
        } else {
            return;
        }
        //有些情况下，用户既不选中，即不给selected部分配，
        //那样我们就使用normal的颜色
        SLog.d(TAG11, "resolveTextColor mNormalColor is 0x"
                + Integer.toHexString(normalTextColor)
                + " mSelectedColor is 0x"
                + Integer.toHexString(selectedTextColor)
        );
        if (selectedTextColor == Integer.MIN_VALUE) {
            selectedTextColor = normalTextColor;
        }
    }

    /**
     * Appends -1 to the icon list before the item is added, so icon ids stay index-aligned with
     * the items and the new item shows no icon; the list stored by setIcons must therefore accept
     * additions.
     */
    @Override
    public synchronized WTBaseAdapter<String, WTSidebarIconAdapterItemView> addItem(String item) {
        if (icons != null) {
            icons.add(-1);
        }

        return super.addItem(item);
    }

    /**
     * Reloads every resource-based style value and refreshes the items. A color list or drawable
     * passed in directly as an object is replaced here whenever a resource id for that same value
     * is also known.
     */
    @Override
    public void applyTheme() {
        if (subTextColorResId != -1) {
            subTextColor = WTThemeManager.getColorStateList(context, subTextColorResId);
        }
        if (textColorResId != -1) {
            textColor = WTThemeManager.getColorStateList(context, textColorResId);
        }
        if (backgroundResId != -1) {
            background = WTThemeManager.getDrawable(context, backgroundResId);
        }
        if (iconResId != -1) {
            indicatorDrawable = WTThemeManager.getDrawable(context, iconResId);
        }
        // Unlike the other ids this one is tested against 0, since its default is a real selector
        // id rather than -1.
        if (iconTintColorResId != 0) {
            iconTintColor = WTThemeManager.getColorStateList(context, iconTintColorResId);
        }
        Resources resources = this.context.getResources();
        // getIdentifier returns 0 when no drawable has this name in the app package.
        numberBackgroundId = getDrawableId(resources, "wt_sidebar_num_bg");
        resolveTextColor();
        resolveSubTextColor();
        // updateView only logs when no item views exist yet, as during construction.
        updateView();
    }

    /**
     * Resolves a color resource by name in the app's own package; returns 0 when no resource has
     * that name.
     */
    public int getColorResId(Resources resources, String colorName) {
        return resources.getIdentifier(colorName, "color", context.getPackageName());
    }

    public int getDrawableId(Resources resources, String drawableName) {
        return resources.getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * Fills one item view from its raw string and icon id, then sets text alignment and underline
     * height. For Music,12 songs the main text is Music and the subtext 12 songs is shown; for
     * Music, split drops the trailing empty part, so the subtext is hidden.
     */
    @Override
    protected void bind(String rawData, WTSidebarIconAdapterItemView item, int index) {

        try {
            String[] split = rawData.split(",");
            if (split.length > 0 && null != item.textView) {
                item.textView.setText(split[0]);

                // The wrapper parent gets the main text as its content description, so
                // accessibility services announce the main text for the whole item.
                BaseItemViewWrapper parent = (BaseItemViewWrapper) item.getParent();
                parent.setContentDescription(split[0]);
            }
            if (null != item.subTextView) {
                if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                    item.subTextView.setText(split[1]);
                    item.subTextView.setVisibility(View.VISIBLE);
                } else {
                    item.subTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Parsing failures are only printed; binding goes on with icons and alignment.
            e.printStackTrace();
        }
        if (icons != null) {
            // An index beyond the icon list ends bind here, so this item keeps its previous text
            // gravity and underline height.
            if (index >= icons.size()) {
                return;
            }
            int id = icons.get(index);
            if (item.iconView != null) {
                item.iconView.setVisibility(View.VISIBLE);
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item.innerContainer.getLayoutParams();
                    // Id -1 means no icon: the icon is hidden and the inner container is fully
                    // centered; with an icon the container is centered only vertically and the
                    // drawable is loaded through the theme manager.
                    if (id == -1) {
                        item.iconView.setVisibility(View.GONE);
                        layoutParams.gravity = Gravity.CENTER;
                    } else {
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        item.iconView.setImageDrawable(
                                WTThemeManager.getDrawable(item.getContext(), id));
                    }
                    item.innerContainer.requestLayout();
                } catch (Exception e) {
                    // Any failure here, such as layout params of another type or a drawable id
                    // that cannot be loaded, is rethrown as IllegalStateException.
                    throw new IllegalStateException("如果不需要图标，请用id=-1代替");
                }
            }
        } else {
            if (item.iconView != null) {
                item.iconView.setVisibility(View.GONE);
            }
        }

        // Main text and subtext are left-aligned when the subtext is shown together with a visible
        // icon or number badge, and centered horizontally otherwise, including when no subtext is
        // shown.
        if (item.subTextView.getVisibility() == View.VISIBLE) {
            View numView = item.findViewById(ResourceUtils.getId(item.getContext(), "num_view"));
            if (item.iconView.getVisibility() == View.VISIBLE || numView.getVisibility() == View.VISIBLE) {
                item.setSubTextGravity(Gravity.LEFT);
                Log.d("SidebarDebug", "SidebarIconAdapter->bind: =left " + rawData + "\t" + index);
            } else {
                item.setSubTextGravity(Gravity.CENTER_HORIZONTAL);
                Log.d("SidebarDebug", "SidebarIconAdapter->bind: =vi center " + rawData + "\t" + index);
            }
        } else {
            item.setSubTextGravity(Gravity.CENTER_HORIZONTAL);
            Log.d("SidebarDebug", "SidebarIconAdapter->bind: =noVisiable center " + rawData + "\t" + index);
        }
        // Underline height is applied only here, so setUnderlineHeight takes effect at the next
        // bind; 0 or less keeps the layout's own height.
        if (underlineHeight > 0) {
            ViewGroup.LayoutParams params = item.mUnderline.getLayoutParams();
            params.height = underlineHeight;
            item.mUnderline.setLayoutParams(params);
        }

    }

    /**
     * Returns null when there is no parent, and builds the item with the context of the adapter's
     * parent view. For 5 items with showLastUnderline false, only index 4 gets a GONE underline;
     * the size is read at creation time.
     */
    @Override
    protected WTSidebarIconAdapterItemView createView(ViewGroup parent, int index) {

        if (parent == null) {
            return null;
        }
        WTSidebarIconAdapterItemView item = new WTSidebarIconAdapterItemView(mParentView.getContext());
        if (showLastUnderline || index != getSize() - 1) {
            item.setUnderlineVisible(true);
        } else {
            item.setUnderlineVisible(false);
        }
        return item;
    }

    /**
     * 获取一个 item view.
     *
     * @param position position.
     * @return the item view at the given position
     */
    public WTSidebarIconAdapterItemView getItemViewAt(int position) {
        // Each wrapper holds the item view as its first child; the cast assumes the view came from
        // createView.
        BaseItemViewWrapper wrapper = getViews().get(position);
        WTSidebarIconAdapterItemView item = (WTSidebarIconAdapterItemView) wrapper.getChildAt(0);
        return item;
    }

    public ColorStateList getSubTextColor() {
        return subTextColor;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    /**
     * Reapplies all styling once the base setup has built the item views.
     */
    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        updateView();
    }

    /**
     * Ignored until the adapter has a parent view; otherwise the id is stored and applyTheme
     * reloads the drawable and refreshes every item.
     */
    public void setBackground(int resId) {
        if (mParentView != null) {
            this.backgroundResId = resId;
            applyTheme();
        }
    }

    /**
     * A null drawable is ignored. The drawable is kept without a resource id, so a later
     * applyTheme replaces it whenever backgroundResId is set.
     */
    public void setBackground(Drawable d) {
        if (d != null) {
            this.background = d;
            updateView();
            if (mParentView instanceof WTSideBar) {
                ((WTSideBar) mParentView).refreshUI();
            }

        }

    }

    /**
     * Sets one item's icon drawable directly and left-aligns its texts; returns false for an index
     * out of range or on any exception. The icon list is not changed, so a later updateView
     * reloads the listed drawable over this one when the list holds a non -1 id for that index.
     */
    public boolean setIcon(int index, Drawable drawable) {
        if (index < 0 || index >= getSize()) {
            return false;
        }
        try {
            BaseItemViewWrapper wrapper = getViews().get(index);
            View itemView = wrapper.getChildAt(0);
            if (itemView instanceof WTSidebarIconAdapterItemView) {
                WTSidebarIconAdapterItemView item = (WTSidebarIconAdapterItemView) itemView;
                ImageView iv = item.iconView;

                iv.setImageDrawable(drawable);
                iv.setVisibility(View.VISIBLE);
                item.setSubTextGravity(Gravity.LEFT);
                Log.d("SidebarDebug", "SidebarIconAdapter->setIcon: set left=" + index);
            }
        } catch (Exception e) {
            //捕获所有异常
            return false;
        }

        return true;
    }


    /**
     * The indicator view is always made visible; visible only chooses between indicatorDrawable
     * and no background. Returns false for an index out of range or on failure.
     */
    public boolean setIconIndicator(int index, boolean visible) {
        if (index < 0 || index >= getSize()) {
            return false;
        }
        try {

            WTSidebarIconAdapterItemView itemView = getItemViewAt(index);
            ImageView iconIndicator = itemView.indicatorView;
            iconIndicator.setVisibility(View.VISIBLE);
            iconIndicator.setBackground(visible ?
                    indicatorDrawable :
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Replaces the tint source by id and reapplies the theme, which retints every item's icon; an
     * id of 0 leaves the previous tint.
     */
    public void setIconTintColorResId(int iconTintColorResId) {
        this.iconTintColorResId = iconTintColorResId;
        applyTheme();
    }

    @Override
    public void setIcons(List<Integer> icons) {
        // The list is kept by reference, not copied, and setup rebuilds the items so that bind can
        // read each index's id.
        this.icons = icons;

        setup();
    }

    @Override
    public void setIcons(int[] icons) {
        // Copies the array into a new mutable list; a null array is ignored and leaves the current
        // icons.
        List<Integer> list = new ArrayList<Integer>();
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                list.add(icons[i]);
            }
            setIcons(list);
        }
    }

    /**
     * Shows s in the item's number badge, hiding the badge when s is null or empty, and
     * left-aligns the item's texts either way. Returns false for an index out of range or when the
     * badge view is missing or not a TextView.
     */
    public boolean setNum(int index, String s) {
        if (index < 0 || index >= getSize()) {
            return false;
        }
        try {

            View itemWrapper = getViews().get(index);
            TextView tv = (TextView) itemWrapper.findViewById(ResourceUtils.getId(itemWrapper.getContext(), "num_view"));
            tv.setText(s);
            tv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

            BaseItemViewWrapper wrapper = getViews().get(index);
            View itemView = wrapper.getChildAt(0);
            if (itemView instanceof WTSidebarIconAdapterItemView) {
                WTSidebarIconAdapterItemView item = (WTSidebarIconAdapterItemView) itemView;
                item.setSubTextGravity(Gravity.LEFT);
                Log.d("SidebarDebug", "SidebarIconAdapter->setIcon: setNum left=" + index);
            }
        } catch (Exception e) {
            //捕获所有异常
            return false;
        }
        return true;
    }

    public void setShowLastUnderLine(boolean show) {
        // Only stores the flag; underlines of existing item views keep their visibility.
        this.showLastUnderline = show;

    }


    public void setSubTextColor(int color) {
        // Wraps one color into a state list, so normal and selected resolve to the same value.
        setSubTextColor(ColorStateList.valueOf(color));
    }

    public void setSubTextColor(ColorStateList colorList) {
        if (colorList != null) {
            // Compared by reference, so passing the same list instance again does nothing.
            // updateView sets the list on every subtext, and the resolved plain colors feed later
            // selection animations.
            if (subTextColor != colorList) {
                subTextColor = colorList;
                updateView();
                resolveSubTextColor();
                if (mParentView instanceof WTSideBar) {
                    ((WTSideBar) mParentView).refreshUI();
                }
            }
        }
    }

    public void setTextColor(int resId) {
        // Storing the id lets applyTheme reload this color after a theme change.
        textColorResId = resId;
        setTextColor(WTThemeManager.getColorStateList(context, resId));
    }

    public void setTextColor(ColorStateList colorList) {

        if (colorList != null) {
            if (textColor != colorList) {
                textColor = colorList;
                updateView();
                resolveTextColor();
                if (mParentView instanceof WTSideBar) {
                    ((WTSideBar) mParentView).refreshUI();
                }
            }
        }
    }


    /**
     * A null drawable makes updateView fall back to the drawable named wt_side_bar_underline when
     * it exists.
     */
    public void setUnderlineDrawable(Drawable d) {
        underlineDrawable = d;
        updateView();
    }

    public void setUnderlineHeight(int height) {
        this.underlineHeight = height;
        // updateView does not change underline height; the value is applied by bind.
        updateView();
    }

    /**
     * Marks the item selected and bolds its text, then either animates over ANIMATION_DURATION ms
     * or jumps straight to the selected colors and visible background, depending on both the
     * global and the adapter's animation switches.
     */
    @Override
    public void switchToSelectedStateForView(final WTSidebarIconAdapterItemView itemView, int index) {
        itemView.setSelected(true);
//------------step1添加加粗
        itemView.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
//-----------step2 背景动画
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            // The tag holds the item's running animator; cancelling it stops an unfinished
            // deselection from writing colors over this one. Its end callback clears the tag
            // before the new animator sets it again at start.
            if (itemView.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) itemView.getTag()).cancel();
            }
            final ValueAnimator selectedAnim = ValueAnimator.ofFloat(0f, 1f);
            selectedAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = animation.getAnimatedFraction();//0~ 1  0未开始 1结束
                    //选中时的文字颜色做一个淡入过程
                    WTSidebarIconAdapterItemView self = itemView;
                    self.textView.setTextColor(ColorUtils.resolveColor(
                            progress,
                            normalTextColor, selectedTextColor
                    ));

                    if (self.subTextView.getVisibility() == View.VISIBLE) {
                        itemView.subTextView.setTextColor(ColorUtils.resolveColor(
                                progress,
                                normalSubTextColor, selectedSubTextColor
                        ));
                    }

                    //选中时的背景动画，背景做一个左移入场景的动画
                    ImageView background = self.background;
                    if (background != null) {
                        // The background slides in from the left: with a width of 200 px and
                        // progress 0.25, x is -150, and it reaches 0 at the end.
                        float x = -self.getWidth() * (1.0f - progress);
                        background.setTranslationX(x);
                    }
                }
            });

            selectedAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    itemView.setTag(null);
                    // isAnimationRunning is set at start and cleared here; the deselection
                    // animator never touches it.
                    isAnimationRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (itemView.background != null) {
                        itemView.background.setVisibility(View.VISIBLE);
                        // Alpha is reset to 1 because a deselection fades the background to 0.
                        itemView.background.setAlpha(1.0f);
                    }
                    isAnimationRunning = true;
                    itemView.setTag(selectedAnim);
                }
            });


            selectedAnim.setDuration(ANIMATION_DURATION);//ms
            selectedAnim.start();
        } else {
            // Without animation the selected colors are set at once and the background's
            // translation is left as it is.
            itemView.textView.setTextColor(selectedTextColor);

            if (itemView.subTextView.getVisibility() == View.VISIBLE) {
                itemView.subTextView.setTextColor(selectedSubTextColor);
            }
            if (itemView.background != null) {
                itemView.background.setVisibility(View.VISIBLE);
                itemView.background.setAlpha(1.0f);
            }
        }
    }

    /**
     * Mirror of the selected switch: unbolds the text, blends colors back to normal and fades the
     * background out instead of sliding it.
     */
    @Override
    public void switchToUnselectedStateForView(final WTSidebarIconAdapterItemView itemView, int index) {
        itemView.setSelected(false);
//------------step1 去掉加粗
        itemView.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
//-----------step2 去掉背景动画
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            if (itemView.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) itemView.getTag()).cancel();
            }
            final ValueAnimator selectedAnim = ValueAnimator.ofFloat(0f, 1f);
            selectedAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = animation.getAnimatedFraction();//0~ 1  0未开始 1结束
                    //取消选中时文字颜色渐变回普通颜色
                    WTSidebarIconAdapterItemView self = itemView;
                    self.textView.setTextColor(ColorUtils.resolveColor(
                            progress,
                            selectedTextColor, normalTextColor

                    ));

                    if (self.subTextView.getVisibility() == View.VISIBLE) {
                        itemView.subTextView.setTextColor(ColorUtils.resolveColor(
                                progress,
                                selectedSubTextColor, normalSubTextColor
                        ));
                    }
                    //取消选中时背景淡出
                    ImageView background = self.background;
                    if (background != null) {
                        // Alpha falls from 1 to 0, so at progress 0.4 the background is at 0.6.
                        background.setAlpha(1.0f - progress);
                    }
                }
            });

            selectedAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    itemView.setTag(null);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (itemView.background != null) {
                        // Resets any slide offset left by an interrupted selection, so the fade
                        // runs with the background in place.
                        itemView.background.setTranslationX(0);
                    }
                    itemView.setTag(selectedAnim);
                }
            });


            selectedAnim.setDuration(ANIMATION_DURATION);//ms
            selectedAnim.start();
        } else {
            itemView.textView.setTextColor(normalTextColor);

            if (itemView.subTextView.getVisibility() == View.VISIBLE) {
                itemView.subTextView.setTextColor(normalSubTextColor);
            }
            if (itemView.background != null) {
                // The background stays visible but fully transparent.
                itemView.background.setAlpha(0f);
            }
        }


    }

    /**
     * Refreshes text sizes and colors, backgrounds, icons and underlines of all item views.
     */
    public void updateView() {
        // Logs and returns when there are no item views yet. A failure for one item is logged and
        // the loop goes on with the next item.
        if (getViews().size() <= 0) {
            SLog.e(TAG11, "No items have been added yet, the view cannot be refreshed");
            return;
        }
        WTSidebarIconAdapterItemView itemView = null;
        for (int i = 0; i < getViews().size(); i++) {
            BaseItemViewWrapper wrapperView = getViews().get(i);
            itemView = (WTSidebarIconAdapterItemView) wrapperView.getChildAt(0);
            try {
                if (itemView.textView != null) {
                    // Sizes are pixel values from the style; -1 means unset and keeps the layout's
                    // size.
                    if (textSize > 0) {
                        itemView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    if (textColor != null) {
                        // The full state list is set, so the view picks its color from its own
                        // selected state; the animations later override it with plain ints.
                        itemView.textView.setTextColor(textColor);
                    }
                }
                if (itemView.subTextView != null) {
                    if (subTextSize > 0) {
                        itemView.subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
                    }
                    if (subTextColor != null) {
                        itemView.subTextView.setTextColor(subTextColor);
                    }

                }

                if (itemView.background != null) {
                    // Each item gets its own drawable from the shared constant state, so items
                    // never share one drawable instance's bounds or state. Only the selected item
                    // keeps its selection background visible.
                    itemView.background.setBackground(background.getConstantState().newDrawable());
                    itemView.background.setVisibility(itemView.isSelected() ? View.VISIBLE : View.INVISIBLE);

                } else if (itemView.innerContainer != null && background != null) {
                    ((View) itemView.innerContainer.getParent()).setBackground(background.getConstantState().newDrawable().mutate());
                }
                ImageView imageIconIndicator = itemView.indicatorView;
                // Only indicators already shown get the drawable, so hidden ones stay hidden.
                if (imageIconIndicator != null && imageIconIndicator.getVisibility() == View.VISIBLE) {
                    imageIconIndicator.setBackground(indicatorDrawable);
                }

                if (itemView.iconView != null) {
                    itemView.iconView.setImageTintList(iconTintColor);
                    // An icon list shorter than the items throws here, and the catch below logs
                    // it, skipping the remaining steps for that item.
                    int id = icons != null ? icons.get(i) : -1;
                    if (id != -1) {
                        itemView.iconView.
                                setImageDrawable(WTThemeManager.getDrawable(context, id));
                    }
                }
                if (itemView.numberView != null) {
                    // Clearing first means that a 0 id from applyTheme leaves the badge with no
                    // background.
                    itemView.numberView.setBackground(null);
                    itemView.numberView.setBackgroundResource(numberBackgroundId);
                }
                // An explicitly set underline drawable takes priority; otherwise the named
                // drawable is used when it exists, and nothing changes when it does not.
                int drawableId = ResourceUtils.getDrawableId(context, "wt_side_bar_underline");
                if (underlineDrawable != null) {
                    if (itemView.mUnderline != null) {
                        itemView.mUnderline.setBackground(underlineDrawable);
                    }
                } else if (itemView.mUnderline != null && drawableId != 0) {
                    Drawable drawable = context.getResources().getDrawable(drawableId);
                    itemView.mUnderline.setBackground(drawable);
                }

            } catch (Exception e) {
                SLog.e(TAG11, "updateView failed!");
                e.printStackTrace();
            }
        }
    }


    /**
     * The builtin view class for each item in the wrapper, the items for
     * this wrapper must belong to this view class。
     * <p>
     * there is a textView display the what.
     */
    public static class WTSidebarIconAdapterItemView extends FrameLayout {
        public TextView textView;
        public TextView subTextView;
        public ImageView background;
        public ImageView iconView;
        public ImageView indicatorView;
        public ViewGroup innerContainer;
        public View mUnderline;
        public TextView numberView;

        public WTSidebarIconAdapterItemView(Context context) {
            this(context, null);
        }

        public WTSidebarIconAdapterItemView(Context context, AttributeSet attrs) {
            this(context, attrs, -1);
        }

        public WTSidebarIconAdapterItemView(Context context, AttributeSet attrs,
                                            int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews();
        }

        private void initViews() {
            // The layout is looked up by name; if it does not exist or inflation fails,
            // construction ends with IllegalStateException.
            int layoutID = ResourceUtils.getLayoutId(getContext(), "layout_wt_sidebar_item_with_icon");
            try {
                if (layoutID != 0) {
                    LayoutInflater.from(getContext()).inflate(layoutID,
                            this);
                    mUnderline = findViewById(ResourceUtils.getId(getContext(), "wt_sidebar_item_underline"));
                    indicatorView = (ImageView) findViewById(
                            ResourceUtils.getId(getContext(), "wt_side_bar_indicator_dot"));
                    innerContainer = (ViewGroup) findViewById(
                            ResourceUtils.getId(getContext(), "container_inner"));
                    numberView = (TextView) findViewById(ResourceUtils.getId(getContext(), "num_view"));
                } else {
                    throw new Exception("not find layout" + layoutID);
                }
            } catch (Exception e) {
                Log.w("SidebarDebug", "SidebarIconAdapterItemView->initLayout: useIcon mode failed=",
                        e);

                throw new IllegalStateException("未适配当前版本【C318】,请联系开发者");
            }


            // Main text and subtext are cut with an ellipsis at the line count given by the
            // wt_combined_text_line_number integer resource.
            textView = (TextView) findViewById(R.id.wt_sidebar_item_text);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(getContext().getResources().getInteger(R.integer.wt_combined_text_line_number));
            subTextView = (TextView) findViewById(
                    R.id.wt_sidebar_item_sub_text);
            subTextView.setEllipsize(TextUtils.TruncateAt.END);
            subTextView.setMaxLines(getContext().getResources().getInteger(R.integer.wt_combined_text_line_number));
            background = (ImageView) findViewById(R.id.background);
            iconView = (ImageView) findViewById(ResourceUtils.getId(getContext(), "wt_sidebar_item_icon"));
        }

        public View getmUnderline() {
            return mUnderline;
        }

        /**
         * Assumes the text's parent is a LinearLayout; other layout params would throw
         * ClassCastException.
         */
        protected void setMainTextGravity(int value) {
            if (textView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView
                        .getLayoutParams();
                layoutParams.gravity = value;

                textView.setLayoutParams(layoutParams);
            }
        }

        //value in {Gravity.Left,Gravity.Center_Horizontal,Gravity.CENTER}
        public void setSubTextGravity(int value) {
            // The same gravity is also applied to the main text, so both lines stay aligned.
            if (subTextView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subTextView.getLayoutParams();
                layoutParams.gravity = value;

                subTextView.setLayoutParams(layoutParams);
            }
            setMainTextGravity(value);
        }


        //set underline visible
        public void setUnderlineVisible(boolean visible) {
            // GONE rather than INVISIBLE, so a hidden underline takes no space.
            mUnderline.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
