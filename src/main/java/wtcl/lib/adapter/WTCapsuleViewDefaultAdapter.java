/*
 * Builds the item views of a capsule (segmented) control from String labels and drives their
 * selected, unselected and enabled looks. Each item is a FrameLayout with a divider, a highlight
 * image and a centered row of left icon, text and right icon. The constructor reads styled
 * attributes into resource ids, and applyTheme turns those ids into drawables and colour lists
 * through WTThemeManager, derives the int text colours and restyles every item in updateView. Each
 * setter for a background or colour sets its id to -1, so a later applyTheme keeps the explicit
 * value. Selection changes either run pooled AnimatorSets, one fading the highlight and one moving
 * the text colour, or jump straight to the final values; the set in use is kept in the item view's
 * tag. An optional trailing default button is built on demand and appended to the inherited
 * container.
 */
package wtcl.lib.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AnimationUtil;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTPools;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * {@link WTCapsuleViewDefaultAdapter}实现胶囊按钮默认样式，
 * 可以设置不规则的背景选择器，见{@link #setLeftItemBg(Drawable)}等方法；
 * 分割线视图与分割线宽度；
 * icon与文字的边距以及icon的尺寸等。
 */
public class WTCapsuleViewDefaultAdapter extends WTBaseAdapter<String,
        WTCapsuleViewDefaultAdapter.WTCapsuleViewItemView> implements IThemeSupport {

    private final static String TAG = "WTCapsuleViewDefaultAdapter";

    /**
     * Capacity passed to each of the two animator pools created in the constructor.
     */
    private static final int POOL_SIZE = 2;

    /**
     * Colour for items that are not enabled, taken by resolveTextColor from mTextColorList for a
     * state without state_enabled.
     */
    private int mDisabledTextColor;

    /**
     * Enter and exit fade time that updateView gives to StateListDrawable backgrounds, including
     * those nested in a RippleDrawable.
     */
    private static final int FADE_DURATION = 300;
    private static final int DEFAULT_DURATION = 300; //默认动画时长。
    private static final int SWITCH_DURATION = 160; //动画开关打开的动画时长。
    /**
     * Selection animations use this duration when WTWidgetManager.isAnimationSwitch() returns
     * true, and DEFAULT_DURATION otherwise.
     */
    private static final int FAST_DURATION = 160;

    private Context mContext;
    private Drawable mItemBackground;
    private Drawable mLeftItemBackground;
    private Drawable mRightItemBackground;
    private Drawable mDefaultIcon;
    private ColorStateList mTextColorList;
    private ColorStateList mIconTintList;
    private ColorStateList mRightIconTintList;
    /**
     * The ResId fields hold theme resource ids or -1; applyTheme resolves only ids that are not
     * -1, so -1 keeps whatever object the field already has.
     */
    private int mItemBackgroundResId;
    private int mLeftItemBackgroundResId;
    private int mRightItemBackgroundResId;
    private int mTextColorResId;
    /**
     * Icon resource ids read by createView at the item's index; an entry of 0 or less, or a
     * missing entry, leaves that item's left icon hidden.
     */
    private List<Integer> mIcons = new ArrayList<>();
    /**
     * Starts true and stays true unless the iconAutoTint attribute overrides it.
     */
    private boolean mIconAutoTint = true;
    private int mLeftIconSize;
    private int mIconColorResId;
    private int mIconMarginRight;
    private int mDefaultBtnIconResId;
    private int mRightIconSize;
    private int mRightIconColorResId;

    /*分割线宽度*/
    private int mDivideWidth;
    /*分割线颜色*/
    private int mDivideColor;

    /*尾部默认button文本*/
    private String mDefaultBtnText;
    /*默认btn的链接颜色*/
    private ColorStateList mDefaultBtnLinkColor;
    /*尾部默认button文本颜色*/
    private final int mDefaultBtnTextColorResId;
    /*尾部默认按钮的监听*/
    private OnDefaultBtnClickListener mDefaultBtnListener;
    /*尾部默认按钮视图*/
    private WTCapsuleViewItemView mDefaultBtnView;
    /*默认按钮是否可见*/
    private boolean mDefaultBtnVisible;
    /*文本大小*/
    private int mTextSize;

    /*右侧icon左边距*/
    private final int mRightIconMarginLeft;

    /*非选中与选中态文本颜色*/
    private int mNormalTextColor;
    /**
     * Set equal to mNormalTextColor by resolveTextColor when the colour list has no
     * enabled-and-selected entry.
     */
    private int mSelectedTextColor;

    /*存储好的动画集内容*/
    private WTPools.SynchronizedPool<AnimatorSet> mSelectedPool;
    /**
     * Sets returned in onAnimationEnd so later selection changes reuse them; applyTheme empties
     * both pools because each set keeps the text colours it was built with.
     */
    private WTPools.SynchronizedPool<AnimatorSet> mUnselectedPool;

    /**
     * Reads every attribute once: resource ids default to -1 and sizes to 0, so an unset size
     * gives a zero-sized divider or icon.
     */
    public WTCapsuleViewDefaultAdapter(Context context) {
        mContext = context;
        // With a null AttributeSet, values come from the theme attribute
        // wtCapsuleViewDefaultAdapterAttr, or from WtCapsuleViewDefaultAdapterStyle when the theme
        // does not set it.
        TypedArray t = context.getTheme().obtainStyledAttributes(null,
                R.styleable.WTCapsuleViewDefaultAdapter, R.attr.wtCapsuleViewDefaultAdapterAttr,
                R.style.WtCapsuleViewDefaultAdapterStyle);
        mItemBackgroundResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_itemBackground, -1);
        mLeftItemBackgroundResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_leftItemBackground, -1);
        mRightItemBackgroundResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_rightItemBackground, -1);
        mTextColorResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_android_textColor, -1);
        mDivideWidth = t.getDimensionPixelSize(R.styleable.WTCapsuleViewDefaultAdapter_divideWidth, 0);
        mDivideColor = t.getColor(R.styleable.WTCapsuleViewDefaultAdapter_divideColor, 0);
        mIconAutoTint = t.getBoolean(R.styleable.WTCapsuleViewDefaultAdapter_iconAutoTint, mIconAutoTint);
        mIconColorResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_iconColor, -1);
        mIconMarginRight = t.getDimensionPixelSize(R.styleable.WTCapsuleViewDefaultAdapter_iconMarginRight, 0);
        mLeftIconSize = t.getDimensionPixelSize(R.styleable.WTCapsuleViewDefaultAdapter_itemLeftIconSize, 0);

        mDefaultBtnText = t.getString(R.styleable.WTCapsuleViewDefaultAdapter_defaultBtnText);
        mDefaultBtnIconResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_defaultBtnIcon, -1);
        mDefaultBtnTextColorResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_defaultBtnTextColor, -1);
        mRightIconMarginLeft = t.getDimensionPixelSize(R.styleable.WTCapsuleViewDefaultAdapter_rightIconMarginLeft, 0);
        mRightIconSize = t.getDimensionPixelSize(R.styleable.WTCapsuleViewDefaultAdapter_itemRightIconSize, 0);
        mRightIconColorResId = t.getResourceId(R.styleable.WTCapsuleViewDefaultAdapter_rightIconColor, -1);
        // The TypedArray is recycled only after the last read above; reading after recycle would
        // fail.
        t.recycle();

        // The pools must exist before applyTheme runs, because applyTheme drains them.
        mSelectedPool = new WTPools.SynchronizedPool<>(POOL_SIZE);
        mUnselectedPool = new WTPools.SynchronizedPool<>(POOL_SIZE);

        // applyTheme needs mContext, which is set first, and resolveTextColor inside it reads
        // mTextColorList resolved from the text colour attribute.
        applyTheme();
        // Item views read mTextSize when they build their TextView, so the size must be known
        // before any item is created.
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.wt_capsule_view_item_text_size);
    }

    /**
     * Row that fills its item and centers its children both ways; initChildViews puts the left
     * icon, the text and the right icon in it in that order.
     */
    private LinearLayout createItemLayout(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        return l;
    }

    /**
     * A pooled set can be used by any item, so its targets are reset each time: child 0 must be
     * the highlight alpha animator and child 1 the text colour animator. If this view's tag holds
     * a started set that animates its own highlight, that set is cancelled first so two sets never
     * drive the same view. Any exception, such as a set with fewer than two children, is printed
     * and ignored.
     */
    private void attachAnimatorSet(WTCapsuleViewItemView view, AnimatorSet set) {
        try {
            if (view.getTag() instanceof AnimatorSet && ((AnimatorSet) view.getTag()).isStarted()) {
                ObjectAnimator child1 = (ObjectAnimator) ((AnimatorSet) view.getTag()).getChildAnimations().get(0);
                if (child1.getTarget() == view.mHighlight) {
                    ((AnimatorSet) view.getTag()).cancel();
                    view.setTag(null);
                }
            }
            // The tag records the set now driving this view; other methods cancel it through this
            // tag.
            view.setTag(set);
            Animator child1 = set.getChildAnimations().get(0);
            child1.setTarget(view.mHighlight);

            Animator child2 = set.getChildAnimations().get(1);
            child2.setTarget(view.mText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the inherited container exists; onSetupFinished calls it again with the
     * stored visibility flag. The button is built once and reused, and is removed and then
     * re-added when shown, so it appears once and always ends up as the container's last child.
     */
    private void updateDefaultButton(boolean isSet) {
        if (mContainer == null) {
            return;
        }

        if (mDefaultBtnView == null) {
            /*末尾默认button*/
            mDefaultBtnView = new WTCapsuleViewItemView(mContext);
            // Uses the text known at build time; setTextDefBtn updates the view directly after
            // this point.
            mDefaultBtnView.mText.setText(mDefaultBtnText);
            mDefaultBtnView.mText.setLinkTextColor(mDefaultBtnLinkColor);
            if (mDefaultBtnTextColorResId != -1) {
                mDefaultBtnView.mText.setTextColor(WTThemeManager.getColorStateList(mContext, mDefaultBtnTextColorResId));
            }
            // The default button hides the left icon and shows mDefaultIcon as its right icon;
            // mDefaultIcon is read only here, so setDefaultIcon after the build does not change
            // it.
            mDefaultBtnView.mIcon.setVisibility(View.GONE);

            mDefaultBtnView.mRightIcon.setVisibility(View.VISIBLE);
            mDefaultBtnView.mRightIcon.setBackground(mDefaultIcon);
            // Zero width with weight 1 makes the button share the row width with the other
            // weighted children.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            mDefaultBtnView.setLayoutParams(lp);
            // The listener field is read at click time, so it may be set before or after the
            // button is built.
            mDefaultBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDefaultBtnListener != null) {
                        mDefaultBtnListener.onDefaultBtnClick();
                    }
                }
            });
        }

        mContainer.removeView(mDefaultBtnView);
        if (isSet) {
            mContainer.addView(mDefaultBtnView);
        }
    }

    /**
     * Re-resolves every theme id that is not -1, then brings the views in line with the new
     * values. Running selection sets are ended so that each view lands on its final state.
     */
    @Override
    public void applyTheme() {
        if (mContext == null) {
            return;
        }
        if (mItemBackgroundResId != -1) {
            mItemBackground = WTThemeManager.getDrawable(mContext, mItemBackgroundResId);
        }
        if (mLeftItemBackgroundResId != -1) {
            mLeftItemBackground = WTThemeManager.getDrawable(mContext, mLeftItemBackgroundResId);
        }
        if (mRightItemBackgroundResId != -1) {
            mRightItemBackground = WTThemeManager.getDrawable(mContext, mRightItemBackgroundResId);
        }
        if (mTextColorResId != -1) {
            mTextColorList = WTThemeManager.getColorStateList(mContext, mTextColorResId);
        }

        if (mIconColorResId != -1) {
            mIconTintList = WTThemeManager.getColorStateList(mContext, mIconColorResId);
        }

        if (mDefaultBtnIconResId != -1) {
            mDefaultIcon = WTThemeManager.getDrawable(mContext, mDefaultBtnIconResId);
        }
        if (mRightIconColorResId != -1) {
            mRightIconTintList = WTThemeManager.getColorStateList(mContext, mRightIconColorResId);
        }

        // updateView does not touch the default button, so its text colour is refreshed here.
        if (mDefaultBtnTextColorResId != -1 && mDefaultBtnView != null) {
            mDefaultBtnView.mText.setTextColor(WTThemeManager.getColorStateList(mContext, mDefaultBtnTextColorResId));
        }

        // Each wrapper holds the item view as its child 0, the same lookup the other methods use.
        for (BaseItemViewWrapper wrapper : getViews()) {
            Object tag = wrapper.getChildAt(0).getTag();
            // end() jumps the set to its final values and calls onAnimationEnd, which puts the set
            // back into its pool, so the pools are drained only after this loop.
            if (tag instanceof AnimatorSet) {
                ((AnimatorSet) tag).end();
            }
        }

        // 清空动画池，使动画按新的颜色重新创建
        while (mSelectedPool.acquire() != null) {
        }
        while (mUnselectedPool.acquire() != null) {
        }
        // Colours are derived after the pools are empty, so every set built from here on uses the
        // new normal and selected colours.
        resolveTextColor();
        updateView();
    }

    /**
     * Only the label changes here; icons are chosen once in createView.
     */
    @Override
    protected void bind(String data, WTCapsuleViewItemView itemView, int position) {
        if (itemView.mText != null) {
            itemView.mText.setText(data);
        }
    }

    /**
     * Returns null with a log when there is no parent. For example, with mIcons = [5, 0], the item
     * at index 0 shows the drawable with id 5, while index 1 and any index of 2 or more keep the
     * left icon hidden.
     */
    @Override
    protected WTCapsuleViewItemView createView(ViewGroup parentView, int index) {
        if (parentView == null) {
            SLog.e(TAG, "parentView == null can't createView index = " + index);
            return null;
        }
        WTCapsuleViewItemView itemView = new WTCapsuleViewItemView(parentView.getContext());
        if (mIcons.size() > index) {
            int iconResId = mIcons.get(index);
            if (iconResId > 0) {
                // This icon comes straight from the context resources, not from WTThemeManager.
                itemView.mIcon.setBackground(mContext.getResources().getDrawable(iconResId));
                itemView.mIcon.setVisibility(View.VISIBLE);
            }
        }
        boolean itemIsEnabled = itemView.isEnabled();
        // The saved enabled flag is set back after the animator is attached; when it was true,
        // this change of state makes the view refresh its drawable state, so the press animator
        // starts out on the view's real state.
        itemView.setEnabled(false);
        // When the animation switch is off, null clears any state list animator on the view.
        StateListAnimator stateListAnimator = WTWidgetManager.isAnimationSwitch() ?
                AnimatorInflater.loadStateListAnimator(itemView.getContext(), R.animator.wt_capsule_item_press_state) :
                null;
        itemView.setStateListAnimator(stateListAnimator);
        itemView.setEnabled(itemIsEnabled);

        return itemView;
    }

    /**
     * 获取指定{@code index}位置节点右侧icon是否显示
     *
     * @param index the adapter index for view at
     * @return 右侧icon是否可见
     */
    public boolean getItemRightIconVisible(int index) {
        // The index must lie within getViews(); otherwise the list lookup throws.
        BaseItemViewWrapper childAt = getViews().get(index);
        WTCapsuleViewItemView itemview = (WTCapsuleViewItemView) childAt.getChildAt(0);
        return itemview.mRightIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * 获取默认按钮是否可见。
     *
     * @return 默认按钮{@code 是否可见}
     * @see #setVisibleDefBtn(boolean)
     */
    public boolean isVisibleDefBtn() {
        return mDefaultBtnVisible;
    }

    /**
     * The container is ready by now, so the default button is added or removed according to the
     * flag stored by setVisibleDefBtn, and then every item is restyled.
     */
    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        updateDefaultButton(mDefaultBtnVisible);
        updateView();
    }

    /**
     * 刷新选中与非选中态文本颜色。
     * 如果文本颜色为空，则不进行设值。
     */
    public void refreshTextColor() {
        // For each item, a running set is cancelled before the colour list is applied; cancelling
        // fires onAnimationEnd, which may write an int colour, and the list set afterwards wins.
        if (mTextColorList == null) {
            return;
        }
        for (int i = 0; i < getViews().size(); i++) {
            BaseItemViewWrapper childAt = getViews().get(i);
            WTCapsuleViewItemView itemView = (WTCapsuleViewItemView) childAt.getChildAt(0);
            if (itemView.getTag() instanceof AnimatorSet) {
                if (((AnimatorSet) itemView.getTag()).isRunning()) {
                    ((AnimatorSet) itemView.getTag()).cancel();
                    itemView.setTag(null);
                }
            }
            itemView.mText.setTextColor(mTextColorList);
        }
    }

    /**
     * Reads mTextColorList without a null check, so a colour list must be set before this runs.
     */
    public void resolveTextColor() {
        // A negative state attribute matches a state where the view is not enabled; Color.WHITE is
        // returned when no entry matches.
        mDisabledTextColor = mTextColorList.getColorForState(new int[]{
                -android.R.attr.state_enabled
        }, Color.WHITE);

        mNormalTextColor = mTextColorList.getColorForState(new int[]{
                android.R.attr.state_enabled
        }, Color.WHITE);
        // Integer.MIN_VALUE marks "no entry for enabled and selected"; the check below replaces it
        // with the normal colour.
        mSelectedTextColor = mTextColorList.getColorForState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_selected
        }, Integer.MIN_VALUE);

        SLog.d(TAG, "resolveTextColor mNormalColor is 0x"
                + Integer.toHexString(mNormalTextColor)
                + " mSelectedColor is 0x"
                + Integer.toHexString(mSelectedTextColor));

        // 未配置选中态颜色时，使用非选中态颜色
        if (mSelectedTextColor == Integer.MIN_VALUE) {
            // For example, a list with only a default colour gives the same value for both states,
            // so a selection animation then leaves the text colour as it is.
            mSelectedTextColor = mNormalTextColor;
        }
    }

    /**
     * 设置默认按钮的icon；
     * 如果设值，applyTheme不会覆盖该配置。
     *
     * @param defaultIcon 默认按钮icon
     */
    public void setDefaultIcon(Drawable defaultIcon) {
        /*如果主动设置。表示不需要主题色。*/
        this.mDefaultBtnIconResId = -1;
        // Resetting the id stops applyTheme from replacing this drawable.
        this.mDefaultIcon = defaultIcon;
    }

    /**
     * 设置icon着色器，该方法如果配置后，applyTheme不会覆盖该配置。
     *
     * @param colorStateList icon着色器
     */
    public void setIconColor(ColorStateList colorStateList) {
        /*如果主动设置。表示不需要主题色。*/
        this.mIconColorResId = -1;
        // The tint is applied to left icons on the next updateView.
        this.mIconTintList = colorStateList;
    }

    /**
     * 胶囊按钮设置icon。
     *
     * @param iconList icon资源列表
     */
    @Override
    protected synchronized void setIcons(List<Integer> iconList) {
        // Keeps the given list object itself, so a later setIcons(Integer[]) clears and refills
        // that same list; null is ignored, and only items created afterwards pick up the icons.
        if (iconList != null) {
            this.mIcons = iconList;
        }
    }

    @Override
    protected synchronized void setIcons(int[] iconList) {
        if (iconList != null) {
            // Boxes each int and hands the array to the Integer[] overload, which does the
            // storing.
            Integer[] iconArrays = new Integer[iconList.length];
            for (int i = 0; i < iconList.length; i++) {
                iconArrays[i] = iconList[i];
            }
            setIcons(iconArrays);
        }
    }

    @Override
    protected synchronized void setIcons(Integer[] iconArrays) {
        if (iconArrays != null) {
            // Clears and refills the current list in place instead of replacing it.
            mIcons.clear();
            mIcons.addAll(Arrays.asList(iconArrays));
        }
    }

    /**
     * 设置{@link WTCapsuleViewDefaultAdapter}当前item背景选择器。
     * 如果设置，applyTheme不会覆盖该配置。
     *
     * @param itemBg item背景。
     */
    public void setItemBg(Drawable itemBg) {
        /*如果主动设置。表示不需要主题色。*/
        this.mItemBackgroundResId = -1;
        // Used on the next updateView for every item not given a left or right background.
        this.mItemBackground = itemBg;
    }

    @Override
    public void setItemEnabled(int index, boolean enable) {
        // The base class runs first; after it, a negative index is logged and the item view is
        // left untouched.
        super.setItemEnabled(index, enable);
        if (index < 0) {
            SLog.e(TAG, "setItemEnabled index == " + index);
            return;
        }
        BaseItemViewWrapper childAt = getViews().get(index);
        WTCapsuleViewItemView itemView = (WTCapsuleViewItemView) childAt.getChildAt(0);
        // A running selection set is cancelled so it does not write the text colour after the
        // change.
        if (itemView.getTag() instanceof AnimatorSet) {
            ((AnimatorSet) itemView.getTag()).cancel();
            itemView.setTag(null);
        }
        // The wrapper (the item's parent) gets the same enabled flag as the item.
        itemView.setEnabled(enable);
        ((ViewGroup) itemView.getParent()).setEnabled(enable);
        // For example, enable true on a selected item gives mSelectedTextColor, on an unselected
        // item mNormalTextColor, and enable false gives mDisabledTextColor in either case.
        itemView.mText.setTextColor(enable ? (itemView.isSelected() ? mSelectedTextColor : mNormalTextColor) : mDisabledTextColor);
    }

    /**
     * 设置右侧icon是否显示
     *
     * @param index       该index取值不能超过{@link #getViews()}#size()-1
     * @param isShowIcon  是否显示
     * @param iconDrawRes icon资源，如果为-1，不进行资源更新
     */
    public void setItemRightIconVisible(int index, boolean isShowIcon, int iconDrawRes) {
        // The index must be below getViews().size(); otherwise the lookup throws.
        BaseItemViewWrapper childAt = getViews().get(index);
        WTCapsuleViewItemView itemview = (WTCapsuleViewItemView) childAt.getChildAt(0);

        // With -1 the drawable currently shown is kept and only the visibility changes.
        if (iconDrawRes != -1) {
            itemview.mRightIcon.setBackground(WTThemeManager.getDrawable(mContext, iconDrawRes));
        }
        itemview.mRightIcon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置第一个节点item背景；<br/>
     * 如果设置，applyTheme不会覆盖该配置。
     * <br/>
     * 默认启用与itemBackground一致
     *
     * @param d Drawable.
     */
    public void setLeftItemBg(Drawable d) {
        // Used on the next updateView for the item at index 0.
        mLeftItemBackgroundResId = -1;
        this.mLeftItemBackground = d;
    }

    /**
     * 设置尾部默认按钮的点击监听。
     * 如果默认按钮{@link #setVisibleDefBtn(boolean)}设置为true后，该监听才会回调。<br/>
     * <br/>
     *
     * @param listener OnDefaultBtnClickListener
     */
    public void setOnDefaultBtnClickListener(OnDefaultBtnClickListener listener) {
        // Invoked only by a click on the default button, which exists in the container only while
        // it is shown.
        mDefaultBtnListener = listener;
    }

    /**
     * 设置右侧icon着色器，该方法如果配置后，applyTheme不会覆盖该配置。
     *
     * @param colorStateList 右侧icon着色器
     */
    public void setRightIconColor(ColorStateList colorStateList) {
        /*如果主动设置。表示不需要主题色。*/
        this.mRightIconColorResId = -1;
        this.mRightIconTintList = colorStateList;
    }

    /**
     * 设置最后一个节点item背景；<br/>
     * 如果设置，applyTheme不会覆盖该配置。
     * <br/>
     * 默认启用与itemBackground一致
     *
     * @param d Drawable.
     */
    public void setRightItemBg(Drawable d) {
        // Used for the last item; with one item, index 0 takes the left background first when one
        // is set.
        mRightItemBackgroundResId = -1;
        this.mRightItemBackground = d;
    }

    /**
     * 设置文本颜色；
     * 注意配置后，applyTheme不会覆盖该配置。
     *
     * @param color ColorStateList
     */
    public void setTextColor(ColorStateList color) {
        // The int colours used for animations change only when resolveTextColor runs again, for
        // example through applyTheme.
        mTextColorResId = -1;
        this.mTextColorList = color;
    }

    /**
     * 设置默认按钮底部文案
     * 默认按钮{@link #setVisibleDefBtn(boolean)}设置为true后，该属性生效。<br/>
     *
     * @param text 尾部和默认按钮文案
     */
    public void setTextDefBtn(String text) {
        // Before the default button exists the text is kept and used when the button is built.
        mDefaultBtnText = text;
        if (mDefaultBtnView != null) {
            mDefaultBtnView.mText.setText(text);
        }
    }

    /**
     * 设置默认按钮是否可见。
     *
     * @param isVisible 默认按钮{@code 是否可见}
     * @see #isVisibleDefBtn()
     */
    public void setVisibleDefBtn(boolean isVisible) {
        // The flag is stored so that onSetupFinished can apply it when the container is not ready
        // yet.
        mDefaultBtnVisible = isVisible;
        updateDefaultButton(isVisible);
    }

    /**
     * 设置被选中后，根据设置的回调接口，修改胶囊按钮中分割线，当前item的背景、item背景、item文字颜色
     *
     * @param index   {@link WTCapsuleViewItemView}所在的index
     * @param itemView {@link WTCapsuleViewItemView}
     */
    @Override
    public void switchToSelectedStateForView(WTCapsuleViewItemView itemView, int index) {
        // Hides the divider of this item and of the next item, so the highlighted item has no
        // border line on either side. For the last item the next lookup throws
        // IndexOutOfBoundsException, which is ignored. A disabled item shows the highlight but
        // gets the disabled colour without animation.
        try {
            itemView.mDivider.setVisibility(View.INVISIBLE);
            BaseItemViewWrapper childAt = getViews().get(index + 1);
            WTCapsuleViewItemView itemView2 = (WTCapsuleViewItemView) childAt.getChildAt(0);
            itemView2.mDivider.setVisibility(View.INVISIBLE);
        } catch (IndexOutOfBoundsException ex) {
        }
        itemView.setSelected(true);
        itemView.mHighlight.setVisibility(View.VISIBLE);
        if (!itemView.isEnabled()) {
            itemView.mText.setTextColor(mDisabledTextColor);
            return;
        }
        // Animation needs both the global switch and the adapter's own flag; otherwise the final
        // state is set directly.
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            TextColorUpdater l = new TextColorUpdater(mSelectedTextColor, itemView);
            // A pooled set is reused as it is; a new one is built only when the pool is empty,
            // using the current normal-to-selected colours.
            AnimatorSet newSet = mSelectedPool.acquire();
            if (newSet == null) {
                newSet = AnimationUtil.createAnimatorSet(
                        AnimationUtil.createAlphaAnimator(true),
                        AnimationUtil.createTextColorAnimator(mNormalTextColor, mSelectedTextColor));
                AnimatorSet finalNewSet = newSet;
                // The listener keeps the inherited isAnimationRunning flag up to date and returns
                // the set to the pool when it ends or is cancelled.
                newSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        l.applyColor(mSelectedTextColor);
                        isAnimationRunning = false;
                        mSelectedPool.release(finalNewSet);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimationRunning = true;
                    }
                });
                // For example, with the animation switch on the set runs 160 ms, otherwise 300 ms.
                newSet.setDuration(WTWidgetManager.isAnimationSwitch() ? FAST_DURATION : DEFAULT_DURATION);
            }

            // The targets must be bound before start, because a pooled set may still point at
            // another item.
            attachAnimatorSet(itemView, newSet);
            newSet.start();
        } else {
            // Stops a started set that animates this item's highlight, so it cannot overwrite the
            // values set below.
            if (itemView.getTag() instanceof AnimatorSet && ((AnimatorSet) itemView.getTag()).isStarted()) {
                ObjectAnimator child1 = (ObjectAnimator) ((AnimatorSet) itemView.getTag()).getChildAnimations().get(0);
                if (child1.getTarget() == itemView.mHighlight) {
                    ((AnimatorSet) itemView.getTag()).cancel();
                    itemView.setTag(null);
                }
            }
            itemView.mText.setTextColor(itemView.isEnabled() ? mSelectedTextColor : mDisabledTextColor);
            itemView.mHighlight.setAlpha(1f);
        }
    }

    /**
     * 设置取消选中后，根据设置的回调接口，修改胶囊按钮中分割线，当前item的背景、item背景、item文字颜色
     *
     * @param index   {@link WTCapsuleViewItemView}所在的index
     * @param itemView {@link WTCapsuleViewItemView}
     */
    @Override
    public void switchToUnselectedStateForView(WTCapsuleViewItemView itemView, int index) {
        // Index 0 keeps its divider hidden, and every other item shows it; the next item's divider
        // comes back, and the lookup past the last item is ignored.
        try {
            itemView.mDivider.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
            BaseItemViewWrapper childAt = getViews().get(index + 1);
            WTCapsuleViewItemView itemView2 = (WTCapsuleViewItemView) childAt.getChildAt(0);
            itemView2.mDivider.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException ex) {
        }
        // A disabled item keeps its highlight as it is and only gets the disabled colour.
        itemView.setSelected(false);
        if (!itemView.isEnabled()) {
            itemView.mText.setTextColor(mDisabledTextColor);
            return;
        }
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            TextColorUpdater l = new TextColorUpdater(mNormalTextColor, itemView);

            // Same pooling as the selected case, but the set fades the highlight out and moves the
            // text colour from selected to normal.
            AnimatorSet newSet = mUnselectedPool.acquire();
            if (newSet == null) {
                newSet = AnimationUtil.createAnimatorSet(
                        AnimationUtil.createAlphaAnimator(false),
                        AnimationUtil.createTextColorAnimator(mSelectedTextColor, mNormalTextColor));
                AnimatorSet finalNewSet = newSet;
                newSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        l.applyColor(mNormalTextColor);
                        isAnimationRunning = false;
                        mUnselectedPool.release(finalNewSet);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimationRunning = true;
                    }
                });
                newSet.setDuration(WTWidgetManager.isAnimationSwitch() ? FAST_DURATION : DEFAULT_DURATION);
            }
            // The targets are bound to this item before start.
            attachAnimatorSet(itemView, newSet);
            newSet.start();
        } else {
            if (itemView.getTag() instanceof AnimatorSet && ((AnimatorSet) itemView.getTag()).isStarted()) {
                ObjectAnimator child1 = (ObjectAnimator) ((AnimatorSet) itemView.getTag()).getChildAnimations().get(0);
                if (child1.getTarget() == itemView.mHighlight) {
                    ((AnimatorSet) itemView.getTag()).cancel();
                    itemView.setTag(null);
                }
            }
            // Without animation the text gets the normal colour at once.
            itemView.mText.setTextColor(itemView.isEnabled() ? mNormalTextColor : mDisabledTextColor);
            // The highlight becomes transparent but stays VISIBLE.
            itemView.mHighlight.setAlpha(0f);
        }
    }

    /**
     * 刷新每一个节点的的属性。
     */
    public void updateView() {
        // With no items yet, such as before any have been added, it only logs.
        if (getViews().size() <= 0) {
            SLog.e(TAG, "No items have been added yet, the view cannot be refreshed");
            return;
        }

        List<BaseItemViewWrapper> views = getViews();
        int nodeCnt = views.size();
        for (int i = 0; i < nodeCnt; i++) {
            BaseItemViewWrapper wrapper = views.get(i);

            WTCapsuleViewItemView itemView = (WTCapsuleViewItemView) wrapper.getChildAt(0);
            // The first item never shows a divider.
            if (i == 0) {
               itemView.mDivider.setVisibility(View.GONE);
            }
            try {
                // The divider of the next item is hidden when this item is selected, so there is
                // no line at the highlight's right edge.
                WTCapsuleViewItemView nextChild = (WTCapsuleViewItemView) views.get(i + 1).getChildAt(0);
                nextChild.mDivider.setVisibility(itemView.isSelected() ? View.GONE : View.VISIBLE);
            } catch (IndexOutOfBoundsException ex) {
            }
            try {
                if (itemView.mText != null) {
                    if (mTextColorList != null) {
                        itemView.mText.setTextColor(mTextColorList);
                    }
                }

                // Each item gets a new Drawable from the constant state, so state changes on one
                // item do not show on another; the shared instance is used only when there is no
                // constant state.
                if (i == 0 && mLeftItemBackground != null) {
                    itemView.setBackground(mLeftItemBackground.getConstantState() == null ?
                            mLeftItemBackground : mLeftItemBackground.getConstantState().newDrawable());
                } else if (i == nodeCnt - 1 && mRightItemBackground != null) {
                    itemView.setBackground(mRightItemBackground.getConstantState() == null ?
                            mRightItemBackground : mRightItemBackground.getConstantState().newDrawable());
                } else if (mItemBackground != null) {
                    itemView.setBackground(mItemBackground.getConstantState() == null ?
                            mItemBackground : mItemBackground.getConstantState().newDrawable());
                }

                // Fade times are set after the background is replaced, because the new drawable
                // has its own settings.
                Drawable bg = itemView.getBackground();
                if (bg instanceof StateListDrawable) {
                    ((StateListDrawable) bg).setExitFadeDuration(FADE_DURATION);
                    ((StateListDrawable) bg).setEnterFadeDuration(FADE_DURATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && bg instanceof RippleDrawable) {
                    // For a ripple, each layer that is a StateListDrawable gets the same fades.
                    int childCount = ((RippleDrawable) bg).getNumberOfLayers();
                    for (int j = 0; j < childCount; j++) {
                        Drawable childDrawable = ((RippleDrawable) bg).getDrawable(j);
                        if (childDrawable instanceof StateListDrawable) {
                            ((StateListDrawable) childDrawable).setExitFadeDuration(FADE_DURATION);
                            ((StateListDrawable) childDrawable).setEnterFadeDuration(FADE_DURATION);
                        }
                    }
                }

                // A null mIconTintList clears any tint on the left icon.
                if (itemView.mIcon != null) {
                    itemView.mIcon.setBackgroundTintList(mIconTintList);
                }
            } catch (Exception e) {
                SLog.e(TAG, "updateView failed!");
                e.printStackTrace();
            }
        }
    }

    /**
     * 对胶囊的节点进行封装，表现为分割线或者空白 + segment节点。
     */
    public class WTCapsuleViewItemView extends FrameLayout {
        /*分割线*/
        private View mDivider;

        /*选中高亮*/
        private ImageView mHighlight;

        /*头部icon*/
        protected ImageView mIcon;

        /*用于设置文本view*/
        private TextView mText;

        /*装载头部icon + 文本*/
        private LinearLayout mContentLayout;

        /*最后面的icon*/
        private ImageView mRightIcon;

        /**
         * The item view is an inner class: while it is built it reads the adapter's divider, icon,
         * margin, text size and tint fields, so changing those fields later does not affect views
         * that already exist.
         */
        public WTCapsuleViewItemView(Context context) {
            this(context, null);
        }

        public WTCapsuleViewItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WTCapsuleViewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initChildViews();
        }

        /**
         * 添加子控件
         */
        private void initChildViews() {
            // Children are added in drawing order, so the divider is drawn first, the highlight
            // over it, and the content row on top.
            LayoutParams pl;

            // The divider sits at the start edge with width mDivideWidth and the full item height.
            mDivider = new View(getContext());
            mDivider.setBackgroundColor(mDivideColor);
            pl = new LayoutParams(mDivideWidth, LayoutParams.MATCH_PARENT);
            pl.gravity = Gravity.START;
            mDivider.setLayoutParams(pl);
            addView(mDivider, pl);


            // add background
            mHighlight = new ImageView(getContext());
            mHighlight.setVisibility(View.INVISIBLE);
            addView(mHighlight, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            mContentLayout = createItemLayout(getContext());

            // Square left icon of mLeftIconSize with mIconMarginRight before the text; hidden
            // until createView gives it a drawable.
            mIcon = new ImageView(getContext());
            pl = new LayoutParams(mLeftIconSize, mLeftIconSize, Gravity.CENTER);
            pl.setMargins(0, 0, mIconMarginRight, 0);
            mIcon.setLayoutParams(pl);
            mIcon.setVisibility(GONE);
            mContentLayout.addView(mIcon);

            // add text
            mText = new TextView(getContext());
            mText.setGravity(Gravity.CENTER);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            // The line limit comes from an integer resource, and longer text ends in an ellipsis.
            int mMaxLine = getContext().getResources().getInteger(R.integer.wt_choice_chips_text_line_number);
            mText.setMaxLines(mMaxLine);
            mText.setEllipsize(TextUtils.TruncateAt.END);
            mContentLayout.addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

            // add right icon
            mRightIcon = new ImageView(getContext());
            pl = new LayoutParams(mRightIconSize, mRightIconSize, Gravity.CENTER);
            pl.setMargins(mRightIconMarginLeft, 0, 0, 0);
            mRightIcon.setLayoutParams(pl);
            mRightIcon.setBackgroundResource(R.drawable.ic_all_edit);
            mRightIcon.setVisibility(GONE);
            // The right icon tint is taken once, when the item is built.
            mRightIcon.setBackgroundTintList(mRightIconTintList);
            mContentLayout.addView(mRightIcon);

            // Added last, so the content row is drawn over the divider and the highlight.
            addView(mContentLayout);
        }

        /**
         * 获取{@link WTCapsuleViewItemView}下的textView，可以通过该方法获取
         * 的到的textView进行开发者定制化需求。
         *
         * @return TextView textView文本。
         */
        public TextView getTextView() {
            return mText;
        }
    }

    /**
     * 动画结束后，若目标颜色与创建时的颜色不同，则更新文本颜色。
     */
    static class TextColorUpdater {
        /**
         * Stores the colour given at creation; applyColor compares its argument with this stored
         * value.
         */
        int color;
        WTCapsuleViewItemView itemView;

        public TextColorUpdater(int color, WTCapsuleViewItemView itemView) {
            this.color = color;
            this.itemView = itemView;
        }

        /**
         * Writes only when the colours differ: for example, created with A and called with A it
         * does nothing, while called with B it sets B on the stored item's text.
         */
        void applyColor(int color) {
            if (this.color != color) {
                itemView.mText.setTextColor(color);
            }
        }
    }

    /**
     * 尾部默认按钮的点击监听。
     */
    public interface OnDefaultBtnClickListener {
        /**
         * Called with no arguments from the default button's click handler.
         */
        void onDefaultBtnClick();
    }
}
