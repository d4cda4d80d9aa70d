/*
 * Makes sure a view's foreground is a WTVoiceDrawable, creating and installing one when the
 * current foreground is anything else, including null. It then forwards a listener or a start call
 * to that drawable. Both methods share this install step, so the first call creates the drawable
 * and later calls reuse it.
 */
package wtcl.lib.utils;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;

import wtcl.lib.drawable.WTVoiceDrawable;

public class WTVoiceUtils {

    /**
     * 设置语音动画监听
     */
    public static void setVoiceListener(View view, Animator.AnimatorListener animatorListener) {
        Drawable drawable = view.getForeground();
        if (!(drawable instanceof WTVoiceDrawable)) {
            drawable = new WTVoiceDrawable(view.getContext());
            // Installing the new drawable replaces whatever foreground the view had before.
            view.setForeground(drawable);
        }
        ((WTVoiceDrawable) drawable).setVoiceListener(animatorListener);
    }

    /**
     * 开始动画
     */
    public static void start(View view) {
        Drawable drawable = view.getForeground();
        if (!(drawable instanceof WTVoiceDrawable)) {
            drawable = new WTVoiceDrawable(view.getContext());
            view.setForeground(drawable);
        }
        ((WTVoiceDrawable) drawable).startVoiceAnimator();
    }

}
