/*
 * Anchors the dialog's transparent, undimmed window at the bottom-left and animates its content
 * frame: it scales and fades in when shown, and scales and fades out before it really closes. The
 * constructor fills contentView, installs the base show listener and builds both animation sets,
 * and later show and dismiss calls depend on all three. Showing plays showAnimation and then
 * forwards to any caller listener. dismiss plays dismissAnimation, and that animation's end
 * callback calls the base dismiss.
 */
package com.cysaren.animation.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.cysaren.animation.library.interpolator.EaseCubic;

public class WTVPADialog extends Dialog {
    /**
     * Caller's listener, stored by setOnShowListener; when null only the show animation runs.
     */
    public DialogInterface.OnShowListener showListener;
    public View contentView;
    public AnimationSet showAnimation;
    public AnimationSet dismissAnimation;
    /**
     * True from the start of the exit animation until the base dismiss has run; dismiss ignores
     * calls while it is set.
     */
    public boolean animating = false;

    public final void initAnimations() {
        // Grows from 90% to full size about the view's left edge and bottom, the corner the window
        // gravity anchors to.
        Animation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        // A y control value above 1 lets the eased value pass 1, about 1.085 at curve parameter
        // 0.8, so the frame briefly swells past full size.
        scaleAnimation.setInterpolator(new EaseCubic(0.4f, 0.65f, 0.72f, 1.33f));
        scaleAnimation.setDuration(400);

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(240);
        alphaAnimation.setInterpolator(new LinearInterpolator());

        // false lets each child keep its own interpolator.
        showAnimation = new AnimationSet(false);
        showAnimation.addAnimation(scaleAnimation);
        showAnimation.addAnimation(alphaAnimation);

        // Shrinks to 90% about the left edge and vertical middle.
        Animation scaleAnimation2 = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        // Negative y controls make the value dip first, about -0.12 at parameter 0.3, so the frame
        // swells to about 1.012 before shrinking.
        scaleAnimation2.setInterpolator(new EaseCubic(0f, -0.27f, 0.29f, -0.16f));
        scaleAnimation2.setDuration(400);

        Animation alphaAnimation2 = new AlphaAnimation(1, 0);
        // The fade lasts 640 - 400 = 240 ms and starts at 400 - 240 = 160 ms, so it ends with the
        // 400 ms scale.
        alphaAnimation2.setDuration(640 - 400);
        alphaAnimation2.setStartOffset(400 - 240);
        alphaAnimation2.setInterpolator(new LinearInterpolator());

        dismissAnimation = new AnimationSet(false);
        dismissAnimation.addAnimation(scaleAnimation2);
        dismissAnimation.addAnimation(alphaAnimation2);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the base Dialog dismiss; the override would return at once here because
                // animating is still true.
                WTVPADialog.super.dismiss();
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public WTVPADialog(Context context) {
        // Theme 0 makes Dialog resolve its default dialog theme from the context.
        super(context, 0);
        setupContentView();
        setShowListener();
        initAnimations();
    }

    public final void setShowListener() {
        super.setOnShowListener(dialog -> {
            // Runs on every show, so the entry animation replays each time the dialog reappears.
            contentView.startAnimation(showAnimation);
            if (showListener != null) {
                showListener.onShow(dialog);
            }
        });
    }

    public final void setupContentView() {
        // The window's content frame; both animations run on it.
        contentView = this.findViewById(Window.ID_ANDROID_CONTENT);
        WTVPADialog.this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WTVPADialog.this.getWindow().setGravity( Gravity.START | Gravity.BOTTOM);
        WTVPADialog.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Leaves whatever lies behind the dialog undarkened.
        WTVPADialog.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // Plays the exit animation; the dialog is actually dismissed when it ends.
    @Override
    public void dismiss() {
        if (animating) return;
        contentView.startAnimation(dismissAnimation);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        // Only stores the listener: the base one from setShowListener stays installed and forwards
        // to it.
        this.showListener = listener;
    }
}
