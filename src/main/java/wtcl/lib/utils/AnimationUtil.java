/*
 * Builds the fixed-length view animations and property animators the widgets use. The view
 * Animation helpers combine in AnimationSets: createInAnim and createOutAnim each pair a vertical
 * slide with a fade, as the incoming and outgoing halves of a text switch. The ObjectAnimator
 * helpers only name a property and its values, so the property's setter is looked up on whatever
 * target is set before start.
 */
package wtcl.lib.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The widgets' shared animations. Animators are made without a target: callers set it (setTarget)
 * before they start one, so that pooled animators can be reused on other views.
 */
public class AnimationUtil {

    /**
     * Duration of the animations made here; callers may set their own.
     */
    private static final long DURATION = 300;

    /**
     * Fades in (0 to 1) when show is true, out (1 to 0) otherwise.
     */
    public static Animation createAlphaAnimation(boolean show) {
        Animation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * The "alpha" property from 0 to 1 when show is true, from 1 to 0 otherwise.
     */
    public static ObjectAnimator createAlphaAnimator(boolean show) {
        // Built with the empty constructor so no target is bound; the target needs a
        // setAlpha(float), which a View has.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("alpha");
        if (show) {
            animator.setFloatValues(0f, 1f);
        } else {
            animator.setFloatValues(1f, 0f);
        }
        animator.setDuration(DURATION);
        return animator;
    }

    /**
     * A TextView's "textColor" from one colour to the other.
     */
    public static ObjectAnimator createTextColorAnimator(int fromColor, int toColor) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("textColor");
        // Int values alone would interpolate the packed ARGB integer and pass through unrelated
        // colours; ArgbEvaluator blends each channel instead. The target needs a
        // setTextColor(int).
        animator.setIntValues(fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(DURATION);
        return animator;
    }

    /**
     * Plays the animators together, in the order given (getChildAnimations keeps it).
     */
    public static AnimatorSet createAnimatorSet(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        // All children start at once; each keeps its own duration, since none is set on the set.
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * Slides by fractions of the view's own height, e.g. -1 to 0 comes in from above.
     */
    public static Animation createVerticalAnimation(float fromYDelta, float toYDelta) {
        // The X deltas are zero, so only the vertical position moves; a delta of 1 is the view's
        // full height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * The new text of a switcher: comes up from below while fading in.
     */
    public static Animation createInAnim() {
        // true makes the children share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createVerticalAnimation(1f, 0f));
        animationSet.addAnimation(createAlphaAnimation(true));
        // The duration set on the set applies to both children, so slide and fade finish together.
        animationSet.setDuration(DURATION);
        return animationSet;
    }

    /**
     * The old text of a switcher: goes up and out while fading out.
     */
    public static Animation createOutAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createVerticalAnimation(0f, -1f));
        animationSet.addAnimation(createAlphaAnimation(false));
        animationSet.setDuration(DURATION);
        return animationSet;
    }

    /**
     * Scales about the view's centre and keeps the end scale.
     */
    public static Animation createTextScaleAnimation(float fromScale, float toScale) {
        // The same scale is used on both axes, so the aspect ratio is kept.
        Animation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        // Without this the view would jump back to its original scale when the animation ends.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Scales about the pivot (pixels from the view's left and top); fillAfter keeps the end scale.
     */
    public static Animation createTextScaleAnimation(float fromScale, float toScale, float pivotX,
            float pivotY, boolean fillAfter) {
        // E.g. a pivot of 0, 0 grows or shrinks the view from its top-left corner.
        Animation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        animation.setDuration(DURATION);
        animation.setFillAfter(fillAfter);
        return animation;
    }
}
