/*
 * Shows each tab of the slide bar as a centered TextView and animates the switch between its
 * selected and unselected looks. The constructor reads text size, selected text size, text color
 * and background from a style. applyTheme turns the color list into a normal and a selected color,
 * then applies size, color and background to every wrapped tab. On each selection change the tab's
 * wrapper plays a scale animation, and when the two colors differ a pooled color animator also
 * runs; while it runs, it is stored in the view's tag so that a later switch can cancel it.
 */
package wtcl.lib.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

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

/**
 * This adapter can set the text color of every tab
 * in the {@link WTTopSlideBar}, see also {@link TopSlideBarBaseAdapter}
 */
public class TopSlideBarDefaultAdapter extends TopSlideBarBaseAdapter<String, TextView> implements IThemeSupport {

    private static final String TAG8 = "TopSlideBarDefaultAdapter";

    /**
     * Compared with WTTopSlideBar.getTopSlideBarMode(); in this mode the alternate default style
     * is used only if the theme resolves its name to a nonzero id.
     */
    private static final int SECOND_MODE = 0x00000002;

    private static final int ENTER_DURATION = 300;
    private static final int EXIT_DURATION = 300;

    /**
     * Integer.MIN_VALUE means the color is not resolved; while normalColor holds it, both switch
     * methods skip the color animator.
     */
    private int normalColor = Integer.MIN_VALUE;
    private int selectedColor = Integer.MIN_VALUE;

    private ColorStateList textColor;
    /**
     * Pixel sizes, or -1 when the style leaves them unset; updateView and getSelectScale ignore
     * values that are not positive.
     */
    private int textSize;
    private int selectTextSize;

    private Context context;
    private int textColorResId;
    private final int backgroundResId;

    /**
     * Enter and exit animators are pooled apart because each animator's listener fixes the
     * selected state it sets at the end.
     */
    private WTPools.SynchronizedPool<ObjectAnimator> enterAnimatorPool;
    private WTPools.SynchronizedPool<ObjectAnimator> exitAnimatorPool;

    public TopSlideBarDefaultAdapter(Context context) {
        this.context = context;

        int defaultStyle = R.style.WtTopSlideBarAdapterStyleDefault;
        if (SECOND_MODE == WTTopSlideBar.getTopSlideBarMode()
                && ResourceUtils.getStyleId(context, "WtSecondTopSlideBarAdapterStyleDefault") != 0) {
            defaultStyle = ResourceUtils.getStyleId(context, "WtSecondTopSlideBarAdapterStyleDefault");
        }
        // With a null AttributeSet, values come from the theme's wtTopSlideBarAdapterStyleAttr
        // style if it is set, and otherwise from defaultStyle.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                null,
                R.styleable.WTTopSlideBarStyle,
                R.attr.wtTopSlideBarAdapterStyleAttr,
                defaultStyle);

        textSize = typedArray.getDimensionPixelSize(R.styleable.WTTopSlideBarStyle_android_textSize, -1);
        selectTextSize = typedArray.getDimensionPixelSize(R.styleable.WTTopSlideBarStyle_selectTextSize, -1);

        textColorResId = typedArray.getResourceId(R.styleable.WTTopSlideBarStyle_android_textColor, -1);

        backgroundResId = typedArray.getResourceId(R.styleable.WTTopSlideBarStyle_android_background, -1);
        // Every value is read before recycle, because the TypedArray must not be used after it.
        typedArray.recycle();

        enterAnimatorPool = new WTPools.SynchronizedPool<>(2);
        exitAnimatorPool = new WTPools.SynchronizedPool<>(2);

        // A new adapter has no wrapped views yet, so only the color lookup takes effect here;
        // onSetupFinished styles the views once they exist.
        applyTheme();
    }

    /**
     * Failures are logged rather than thrown, since this runs inside animator callbacks.
     */
    private void recycleEnterAnimator(ObjectAnimator objectAnimator) {
        try {
            enterAnimatorPool.release(objectAnimator);
        } catch (Exception e) {
            SLog.e(TAG8, "recycleEnterAnimator failed animator is " + objectAnimator.toString());
            e.printStackTrace();
        }
    }

    private void recycleExitAnimator(ObjectAnimator objectAnimator) {
        try {
            exitAnimatorPool.release(objectAnimator);
        } catch (Exception e) {
            SLog.e(TAG8, "recycleExitAnimator failed animator is " + objectAnimator.toString());
            e.printStackTrace();
        }
    }

    private void resolveTextColor() {
        if (textColor != null) {
            // An empty state set picks the default entry. For a list of {selected: red, default:
            // gray}, normalColor is gray and selectedColor is red.
            normalColor = textColor.getColorForState(new int[]{}, Integer.MIN_VALUE);
            selectedColor =
                    textColor.getColorForState(new int[]{android.R.attr.state_selected}, Integer.MIN_VALUE);
            SLog.d(TAG8, "updateView normalColor is " + Integer.toHexString(normalColor) + " selectedColor is "
                    + Integer.toHexString(selectedColor));
            // With no matching selected entry, both colors become equal, and that disables the
            // color animation in the switch methods.
            if (selectedColor == Integer.MIN_VALUE) {
                selectedColor = normalColor;
            }
        }
    }

    private void updateView() {
        if (getViews().size() <= 0) {
            SLog.e(TAG8, "Without child View, abort method updateView ");
            return;
        }
        for (BaseItemViewWrapper baseItemViewWrapper : getViews()) {
            if (backgroundResId != -1) {
                Drawable drawable = WTThemeManager.getDrawable(context, backgroundResId);
                baseItemViewWrapper.setBackground(drawable);
            }

            TextView textView = (TextView) baseItemViewWrapper.getChildAt(0);
            if (textView != null) {

                if (textSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                if (textColor != null) {
                    textView.setTextColor(this.textColor);
                }

                // This cast relies on the wrapper giving its child FrameLayout.LayoutParams, as
                // getLayoutParams supplies.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();
                lp.gravity = Gravity.CENTER;
            }
        }
    }

    @Override
    public void applyTheme() {
        // The color list is reloaded through the theme manager so that a theme change picks up the
        // new resource values.
        if (textColorResId != -1) {
            textColor = WTThemeManager.getColorStateList(context, textColorResId);
        }

        // end() fires onAnimationEnd, which clears the tag, sets the final selected state and
        // returns the animator to its pool before the pools are drained.
        for (BaseItemViewWrapper baseItemViewWrapper : getViews()) {
            Object tag = baseItemViewWrapper.getChildAt(0).getTag();
            if (tag instanceof Animator) {
                ((Animator) tag).end();
            }
        }

        // Both pools are drained, so every later switch builds a new animator.
        while (enterAnimatorPool.acquire() != null) {
            // do nothing;
        }
        while (exitAnimatorPool.acquire() != null) {
            // do nothing；
        }
        resolveTextColor();
        updateView();
    }

    @Override
    protected void bind(String data, TextView view, int position) {
        view.setText(data);
    }

    @Override
    protected TextView createView(ViewGroup parent, int position) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // wrapItemView uses these params to center the TextView inside its BaseItemViewWrapper.
        lp.gravity = Gravity.CENTER;

        return lp;
    }

    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        // setup may have just created new wrappers, and they get size, color and background only
        // through this call.
        updateView();
    }

    public void setTextColor(int color) {
        // A single color makes the normal and selected colors equal, so only the scale animation
        // plays on a switch.
        setTextColor(ColorStateList.valueOf(color));
    }

    private float getSelectScale() {
        // For example, textSize 40 and selectTextSize 48 give 1.2; if either is unset, the scale
        // is 1.0 and the tab does not grow.
        return (textSize > 0 && selectTextSize > 0) ? (float) selectTextSize / textSize : 1.0f;
    }

    public void setTextColor(ColorStateList textColor) {
        // Only a new ColorStateList instance is applied; passing the same object again changes
        // nothing.
        if (textColor == null || this.textColor == textColor) {
            return;
        }

        this.textColor = textColor;
        updateView();
        resolveTextColor();
        ViewGroup parentView = mParentView;
        // Only a WTTopSlideBar parent is asked to refresh after the colors change.
        if (parentView instanceof WTTopSlideBar) {
            ((WTTopSlideBar) parentView).refreshUI();
        }
    }

    @Override
    public void switchToSelectedStateForView(TextView view, int position) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The scale runs on the parent wrapper, growing from 1.0 to getSelectScale.
        ScaleAnimation scaleAnim = (ScaleAnimation) AnimationUtil.createTextScaleAnimation(1.0f, getSelectScale());
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            if (normalColor != Integer.MIN_VALUE && normalColor != selectedColor) {
                // Any animator still running from the last switch is cancelled; its cancel
                // callback clears the tag and puts it back into its own pool.
                if (view.getTag() instanceof ObjectAnimator) {
                    ((ObjectAnimator) view.getTag()).cancel();
                }
                // A pooled animator already carries its listener and duration, so only its colors
                // and target are set again.
                ObjectAnimator animator = enterAnimatorPool.acquire();
                if (animator == null) {
                    animator = AnimationUtil.createTextColorAnimator(normalColor, selectedColor);
                    // The listener reads the target from this animator, and the target changes on
                    // every reuse, so each callback acts on the view of the current run.
                    final ObjectAnimator current = animator;

                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            View targetView = (View) current.getTarget();
                            if (targetView != null) {
                                targetView.setTag(null);
                            }
                            recycleEnterAnimator(current);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            View targetView = (View) current.getTarget();
                            if (targetView != null) {
                                targetView.setTag(null);
                                // Marking the view selected at the end lets the color list's
                                // selected state take over once the animated color has reached it.
                                targetView.setSelected(true);
                            }
                            recycleEnterAnimator(current);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            View targetView = (View) current.getTarget();
                            if (targetView != null) {
                                // The tag points to the running animator so that a quick second
                                // switch can cancel it.
                                targetView.setTag(current);
                            }
                        }
                    });
                    animator.setDuration(ENTER_DURATION);
                } else {
                    animator.setObjectValues(normalColor, selectedColor);
                }
                animator.setTarget(view);
                animator.start();
            }

            // The scale uses the same duration as the color change.
            scaleAnim.setDuration(ENTER_DURATION);
        } else {
            // With animations off, duration 0 jumps straight to the end scale, and the color comes
            // from the list's selected state.
            scaleAnim.setDuration(0);
            view.setTextColor(textColor);
            view.setSelected(true);
        }
        ((View) view.getParent()).startAnimation(scaleAnim);
        if(WTWidgetUtils.isFlavor("R30") && view != null){
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void switchToUnselectedStateForView(TextView view, int position) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // This reverses the enter scale, shrinking from getSelectScale back to 1.0.
        ScaleAnimation scaleAnim = (ScaleAnimation) AnimationUtil.createTextScaleAnimation(getSelectScale(), 1.0f);
        if (WTWidgetManager.isAnimationEnabled() && isAnimationEnabled()) {
            if (normalColor != Integer.MIN_VALUE && normalColor != selectedColor) {
                if (view.getTag() instanceof ObjectAnimator) {
                    ((ObjectAnimator) view.getTag()).cancel();
                }
                // Exit animators run from selectedColor to normalColor; their listener clears the
                // selected state at the end.
                ObjectAnimator animator = exitAnimatorPool.acquire();
                if (animator == null) {
                    animator = AnimationUtil.createTextColorAnimator(selectedColor, normalColor);
                    final ObjectAnimator current = animator;
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            View targetView = (View) current.getTarget();
                            if (targetView != null) {
                                targetView.setTag(null);
                            }
                            recycleExitAnimator(current);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            View targetView = (View) current.getTarget();
                            if (targetView != null) {
                                targetView.setTag(null);
                                // Clearing selection at the end keeps the color list's default
                                // color once the fade has reached it.
                                targetView.setSelected(false);
                            }
                            recycleExitAnimator(current);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            View targetView = (View) current.getTarget();
                            if (targetView != null) {
                                targetView.setTag(current);
                            }
                        }
                    });
                    animator.setDuration(EXIT_DURATION);
                } else {
                    //updateAnimator
                    animator.setObjectValues(selectedColor, normalColor);
                }
                animator.setTarget(view);
                animator.start();
            }

            scaleAnim.setDuration(EXIT_DURATION);
        } else {
            // Without animation, the color list and the cleared selected state give the normal
            // color at once.
            scaleAnim.setDuration(0);
            view.setTextColor(textColor);
            view.setSelected(false);
        }
        ((View) view.getParent()).startAnimation(scaleAnim);
        if(WTWidgetUtils.isFlavor("R30") && view != null){
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }
}
