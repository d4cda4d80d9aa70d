/*
 * Supplies the views for a row of bottom tabs, each showing one string and dressed from theme
 * attributes. The constructor reads resource ids from the styled attributes, applyTheme turns them
 * into drawables and colours, and updateView pushes them onto every tab once tabs exist. Selection
 * changes go through switchToSelectedStateForView and switchToUnselectedStateForView, which either
 * run a pooled fade-and-text-colour animator set or jump straight to the final alpha and colour.
 * Each tab view keeps its current animator set in its tag, so a newer set can cancel an older one
 * still running on the same tab.
 */
package wtcl.lib.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 底Tab的默认适配器。
 * 适配器可通过属性控制Tab的分割线以及背景、文字颜色等属性，主题资源由
 * {@link #applyTheme()}加载。
 */
public class WTContainerTabDefaultAdapter extends
        WTBaseAdapter<String, WTContainerTabDefaultAdapter.WTContainerTabItemView> implements
        IThemeSupport {
    private static final String TAG = "WTContainerTabDefaultAdapter";
    /**
     * Length in milliseconds of both the selection and unselection animator sets.
     */
    private static final int DURATION = 300;
    /**
     * Fade length in milliseconds for state-list backgrounds, so a tab's background cross-fades
     * when its selected state flips.
     */
    private static final int FADE_DURATION = 300;
    /**
     * Each pool holds at most two idle animator sets; when acquire gives null a fresh set is built
     * instead.
     */
    private static final int POOL_SIZE = 2;
    private Context context;
    /**
     * Each resource id below holds -1 when its attribute is absent, and applyTheme then skips
     * loading it.
     */
    private int dividerResId;
    private int itemBackgroundResId;
    private int leftItemBackgroundResId;
    private int rightItemBackgroundResId;
    private int textColorResId;
    /**
     * Loaded by applyTheme from the ids above; each stays null until its id has been loaded.
     */
    private Drawable dividerDrawable;
    private Drawable rightItemBackground;
    private Drawable leftItemBackground;
    private Drawable itemBackground;
    private ColorStateList textColor;
    /**
     * Derived from textColor by resolveTextColor and used as the end points of the text-colour
     * animators.
     */
    private int selectedColor;
    private int normalColor;
    /**
     * One pool per direction, so a set built to fade in is never reused to fade out.
     */
    private WTPools.SynchronizedPool<AnimatorSet> selectedAnimatorPool;
    private WTPools.SynchronizedPool<AnimatorSet> unselectedAnimatorPool;

    public WTContainerTabDefaultAdapter(Context context) {
        this.context = context;
        // Attributes resolve from the theme's wtContainerTabDefaultAdapterAttr, falling back to
        // WTContainerTabDefaultAdapterStyle.
        TypedArray array = context.getTheme().obtainStyledAttributes(null,
                R.styleable.WTContainerTabDefaultAdapter, R.attr.wtContainerTabDefaultAdapterAttr,
                R.style.WTContainerTabDefaultAdapterStyle);
        dividerResId = array.getResourceId(
                R.styleable.WTContainerTabDefaultAdapter_android_divider, -1);
        itemBackgroundResId = array.getResourceId(
                R.styleable.WTContainerTabDefaultAdapter_itemBackground, -1);
        leftItemBackgroundResId = array.getResourceId(
                R.styleable.WTContainerTabDefaultAdapter_leftItemBackground, -1);
        rightItemBackgroundResId = array.getResourceId(
                R.styleable.WTContainerTabDefaultAdapter_rightItemBackground, -1);
        textColorResId = array.getResourceId(
                R.styleable.WTContainerTabDefaultAdapter_android_textColor, -1);

        // Only ids are kept, so each later applyTheme call can load the drawables again for the
        // current theme.
        array.recycle();
        // Runs before the pools exist; applyTheme only loads resources, and refreshes views only
        // when some already exist.
        applyTheme();

        selectedAnimatorPool = new WTPools.SynchronizedPool<>(POOL_SIZE);
        unselectedAnimatorPool = new WTPools.SynchronizedPool<>(POOL_SIZE);
    }

    @Override
    protected void bind(String o, WTContainerTabItemView view, int listIndex) {
        // Tabs show only text; the null check guards a layout without a text_view.
        if (view.textView != null) {
            view.textView.setText(o);
        }
    }

    @Override
    protected WTContainerTabItemView createView(ViewGroup parent, int listIndex) {
        // With no parent there is no context to build the tab from, so no view is made.
        if (parent == null) {
            return null;
        }
        return new WTContainerTabItemView(parent.getContext());
    }

    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        final int size = getViews().size();
        if (size > 0) {
            // 去除最后一个的分割线
            try {
                // Each wrapper's first child is the tab view; with three tabs, only the first two
                // keep a divider line between them.
                getViews().get(size - 1).getChildAt(0)
                        .findViewById(R.id.divider).setVisibility(View.GONE);
            } catch (Exception e) {
                SLog.e(TAG, "WTContainerTabDefaultAdapter onsetupFinished failed");
            }
        }
        // Applies the theme drawables and colours now that every tab exists.
        updateView();
    }

    @Override
    public void switchToSelectedStateForView(WTContainerTabItemView selectedView, int listIndex) {
        // The selected state also drives the tab's state-list background, which fades over
        // FADE_DURATION.
        selectedView.setSelected(true);
        // The background image must be visible for its alpha animation to show.
        selectedView.background.setVisibility(View.VISIBLE);

        // 如果动画是允许的话，使用动画，否则就正常的设置值。
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            // An idle pooled set is reused when there is one; otherwise a new set is built whose
            // first child animates background alpha and whose second runs the text colour from
            // normal to selected.
            AnimatorSet apt = selectedAnimatorPool.acquire();
            if (null == apt) {
                final AnimatorSet selectedAnimatorSet = AnimationUtil.createAnimatorSet
                        (AnimationUtil.createAlphaAnimator(true),
                                AnimationUtil.createTextColorAnimator(normalColor, selectedColor));

                final AnimatorSet finalAnimatorSet = selectedAnimatorSet;
                // The listener returns the set to its pool when it ends, which also happens on
                // cancel, and keeps the shared isAnimationRunning flag in step.
                selectedAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationRunning = false;
                        selectedAnimatorPool.release(finalAnimatorSet);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimationRunning = true;
                    }
                });
                selectedAnimatorSet.setDuration(DURATION);
                apt = selectedAnimatorSet;
            }
            // Retargets the set onto this tab and cancels any set still running on its background.
            attachAnimatorSet(selectedView, apt);
            apt.start();
        } else {
            // Without animation, a set still running on this tab would overwrite the values set
            // below, so it is cancelled first and the tag cleared.
            if (selectedView.getTag() instanceof AnimatorSet
                    && ((AnimatorSet) selectedView.getTag()).isStarted()
                    && ((ObjectAnimator) ((AnimatorSet) selectedView.getTag())
                                    .getChildAnimations()
                                    .get(0))
                            .getTarget() == selectedView.background) {
                ((AnimatorSet) selectedView.getTag()).cancel();
                selectedView.setTag(null);
            }

            // These are the end values of the selected animation: selected text colour and a fully
            // opaque background.
            selectedView.textView.setTextColor(selectedColor);
            selectedView.background.setAlpha(1.0f);
        }
    }

    @Override
    public void switchToUnselectedStateForView(WTContainerTabItemView unselectedView, int position) {
        unselectedView.setSelected(false);
        // 如果动画是允许的话，使用动画，否则就正常的设置值。
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            // Mirror of the selected path: the alpha fades out and the text colour runs from
            // selected back to normal.
            AnimatorSet apt = unselectedAnimatorPool.acquire();
            if (null == apt) {
                final AnimatorSet unselectedAnimatorSet = AnimationUtil.createAnimatorSet
                        (AnimationUtil.createAlphaAnimator(false),
                                AnimationUtil.createTextColorAnimator(selectedColor,
                                normalColor));

                final AnimatorSet finalAnimatorSet = unselectedAnimatorSet;
                unselectedAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationRunning = false;
                        unselectedAnimatorPool.release(finalAnimatorSet);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimationRunning = true;
                    }
                });
                unselectedAnimatorSet.setDuration(DURATION);
                apt = unselectedAnimatorSet;
            }
            attachAnimatorSet(unselectedView, apt);
            apt.start();
        } else {
            // Same cancel step as the selected path, taken before jumping to the unselected end
            // values.
            if (unselectedView.getTag() instanceof AnimatorSet
                    && ((AnimatorSet) unselectedView.getTag()).isStarted()
                    && ((ObjectAnimator) ((AnimatorSet) unselectedView.getTag())
                                    .getChildAnimations()
                                    .get(0))
                            .getTarget() == unselectedView.background) {
                ((AnimatorSet) unselectedView.getTag()).cancel();
                unselectedView.setTag(null);
            }
            unselectedView.textView.setTextColor(normalColor);
            // Alpha 0 hides the background image while leaving it VISIBLE, so the next selection
            // can fade it back in.
            unselectedView.background.setAlpha(0.0f);
        }
    }

    @Override
    public void applyTheme() {
        // Without a context no resource can be loaded.
        if (context == null) {
            return;
        }
        // An id of -1 keeps whatever drawable was loaded before.
        if (dividerResId != -1) {
            dividerDrawable = WTThemeManager.getDrawable(context, dividerResId);
        }
        if (itemBackgroundResId != -1) {
            itemBackground = WTThemeManager.getDrawable(context, itemBackgroundResId);
        }
        if (leftItemBackgroundResId != -1) {
            leftItemBackground = WTThemeManager.getDrawable(context, leftItemBackgroundResId);
        }
        if (rightItemBackgroundResId != -1) {
            rightItemBackground = WTThemeManager.getDrawable(context, rightItemBackgroundResId);
        }
        if (textColorResId != -1) {
            textColor = WTThemeManager.getColorStateList(context, textColorResId);
        }
        // Colours are derived again, so a theme switch also moves the animation end points.
        resolveTextColor();
        // During construction no tabs exist yet, so views are refreshed only on later calls.
        if (getViews() != null && getViews().size() > 0) {
            updateView();
        }
    }

    /**
     * Cancels the set held in the tab's tag when it is still started and aimed at this tab's
     * background, then stores the new set there. It aims child 0 at the background and child 1 at
     * the text. Any failure, such as a set with fewer than two children, is printed, and the
     * caller still starts the set.
     */
    private void attachAnimatorSet(WTContainerTabItemView view, AnimatorSet animatorSet) {
        try {
            if (view.getTag() instanceof AnimatorSet
                    && ((AnimatorSet) view.getTag()).isStarted() && ((ObjectAnimator)
                    ((AnimatorSet) view.getTag()).getChildAnimations().get(0))
                    .getTarget() == view.background) {
                ((AnimatorSet) view.getTag()).cancel();
                view.setTag(null);
            }
            view.setTag(animatorSet);
            animatorSet.getChildAnimations().get(0).setTarget(view.background);
            animatorSet.getChildAnimations().get(1).setTarget(view.textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The normal colour is the one for the enabled state, or white when no entry matches. The
     * selected colour asks for enabled plus selected, and Integer.MIN_VALUE marks no match, which
     * then falls back to normal. For example, a list whose only entry needs state_pressed matches
     * neither set, giving white for both.
     */
    private void resolveTextColor() {
        normalColor = textColor.getColorForState(new int[]{android.R.attr.state_enabled},
                Color.WHITE);
        selectedColor = textColor.getColorForState(new int[]{android.R.attr.state_enabled,
                android.R.attr.state_selected}, Integer.MIN_VALUE);
        SLog.d(TAG, "resolveTextColor mNormalColor is " + "0x" + Integer.toHexString
                (normalColor) + " mSelectedColor is " + "0x" + Integer.toHexString
                (selectedColor));
        if (selectedColor == Integer.MIN_VALUE) {
            selectedColor = normalColor;
        }
    }

    /**
     * Pushes the text colour, divider and background onto each tab. The first tab takes the left
     * background, the last the right one and the rest the middle one, so four tabs get left, item,
     * item, right, and a single tab gets only left.
     */
    private void updateView() {
        if (getViews().size() <= 0) {
            SLog.e(TAG, "No items have been added yet, the view cannot be refreshed");
        } else {
            final List<BaseItemViewWrapper> views = getViews();
            for (int i = 0; i < views.size(); ++i) {
                WTContainerTabItemView tabItemView =
                        (WTContainerTabItemView) ((ViewGroup) views.get(i)).getChildAt(0);
                try {
                    if (tabItemView.textView != null && textColor != null) {
                        tabItemView.textView.setTextColor(textColor);
                    }
                    if (tabItemView.divider != null && dividerDrawable != null) {
                        tabItemView.divider.setBackground(dividerDrawable);
                    }

                    // 首尾两个item单独设置背景
                    if (i == 0) {
                        // newDrawable gives each tab its own drawable instance, so one tab's
                        // selected state does not change another tab's background.
                        if (leftItemBackground != null && leftItemBackground.getConstantState()
                                != null) {
                            tabItemView.setBackground(leftItemBackground.getConstantState
                                    ().newDrawable());
                        }
                    } else if (i == views.size() - 1) {
                        if (rightItemBackground != null && rightItemBackground.getConstantState()
                                != null) {
                            tabItemView.setBackground(rightItemBackground.getConstantState
                                    ().newDrawable());
                        }
                    } else {
                        if (itemBackground != null && itemBackground.getConstantState() != null) {
                            tabItemView.setBackground(itemBackground.getConstantState().newDrawable());
                        }
                    }
                    // Fades are set on a state-list background, or on one wrapped as the first
                    // layer of a ripple, so selecting a tab cross-fades over FADE_DURATION.
                    if (tabItemView.getBackground() instanceof StateListDrawable) {
                        ((StateListDrawable) tabItemView.getBackground()).setEnterFadeDuration
                                (FADE_DURATION);
                        ((StateListDrawable) tabItemView.getBackground())
                                .setExitFadeDuration(FADE_DURATION);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            && tabItemView.getBackground() instanceof RippleDrawable
                            && ((RippleDrawable) tabItemView.getBackground()).getDrawable(0)
                                    instanceof StateListDrawable) {
                        ((StateListDrawable) ((RippleDrawable) tabItemView.getBackground())
                                .getDrawable(0))
                                        .setEnterFadeDuration(FADE_DURATION);
                        ((StateListDrawable) ((RippleDrawable) tabItemView.getBackground())
                                .getDrawable(0))
                                        .setExitFadeDuration(FADE_DURATION);
                    }
                } catch (Exception e) {
                    // A failing tab is logged, and the loop goes on with the remaining tabs.
                    SLog.e(TAG, "updateView failed!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An inner class, so each tab view holds a reference to the adapter that made it; its layout
     * supplies the divider, text and background views that the adapter animates.
     */
    public class WTContainerTabItemView extends FrameLayout {
        private ImageView divider;
        private TextView textView;
        private ImageView background;

        public WTContainerTabItemView(Context context) {
            this(context, null);
        }

        public WTContainerTabItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WTContainerTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews();
        }

        private void initViews() {
            // Inflates straight into this frame, so the three views found below are its
            // descendants.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_item_wt_container_tab, this);
            divider = (ImageView) findViewById(R.id.divider);
            textView = (TextView) findViewById(R.id.text_view);
            background = (ImageView) findViewById(R.id.background);
        }
    }
}
