/*
 * Lets callers watch the voice playback animation and start it.
 */
package wtcl.lib.adapter;

import android.animation.Animator;

public interface IFeedback {
    /**
     * 语音播放 动画监听
     */
    void setVoiceListener(Animator.AnimatorListener listener);

    void startVoiceAnimator();
}
