/*
 * Shows a theme-supplied AnimationDrawable inside a single-layer LayerDrawable and steps through
 * its frames with a ValueAnimator. applyTheme loads the frames and sets the animator's range. The
 * animator's update listener then swaps layer 0 to the current frame, so the animator alone
 * decides the timing. Animator lifecycle events go to an optional listener, and the frames are
 * kept in a centred square inside the bounds.
 */
package wtcl.lib.drawable;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.animation.LinearInterpolator;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.IFeedback;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTVoiceDrawable extends LayerDrawable implements IThemeSupport, IFeedback {

    private final Context context;

    private final ValueAnimator animator;

    private AnimationDrawable frameDrawable;

    private AnimatorListener voiceListener;

    public WTVoiceDrawable(Context context) {
        // A transparent placeholder makes layer index 0 exist before applyTheme replaces it.
        super(new Drawable[]{new ColorDrawable(Color.TRANSPARENT)});
        this.animator = new ValueAnimator();
        this.context = context;
        // Needs the animator and the context assigned above, because applyTheme reads the context
        // and sets the animator's values.
        applyTheme();
        this.animator.setDuration(500);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated int runs linearly from 0 to the last frame index over 500 ms and picks
                // the frame shown.
                setDrawable(0, frameDrawable.getFrame((int) animation.getAnimatedValue()));
                // Swapping the layer does not redraw by itself, so a redraw is requested for every
                // frame.
                invalidateSelf();
            }
        });
        // Each callback reads voiceListener when it fires, so the listener can be set or replaced
        // at any time; while it is null, events are dropped.
        this.animator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (voiceListener != null) {
                    voiceListener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (voiceListener != null) {
                    voiceListener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (voiceListener != null) {
                    voiceListener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (voiceListener != null) {
                    voiceListener.onAnimationRepeat(animator);
                }
            }
        });
    }

    @Override
    public void applyTheme() {
        // The themed resource must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        this.frameDrawable = (AnimationDrawable) WTThemeManager.getDrawable(context, R.drawable.wt_voice_drawable);
        // With 4 frames, for example, the animator runs over the indices 0 to 3.
        this.animator.setIntValues(0, frameDrawable.getNumberOfFrames() - 1);
        // While idle, the layer shows the AnimationDrawable itself rather than one extracted
        // frame.
        this.setDrawable(0, frameDrawable);
    }

    /**
     * Exposed so callers can tune the animator further, for example its repeat settings.
     */
    public ValueAnimator getAnimator() {
        return animator;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Picks the largest centred square. For example, a 100x60 rect gives size 60, top 0 and
        // left 20, so the frames are bounded at (20,0,80,60).
        final int size = Math.min(rect.height(), rect.width());
        final int top = (rect.height() - size) / 2;
        final int left = (rect.width() - size) / 2;
        frameDrawable.setBounds(left, top, left + size, top + size);
    }

    @Override
    public void setVoiceListener(AnimatorListener animator) {
        this.voiceListener = animator;
    }

    @Override
    public void startVoiceAnimator() {
        // Each call restarts the run from frame 0.
        animator.start();
    }

}
