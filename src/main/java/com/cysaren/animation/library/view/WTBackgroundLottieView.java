/*
 * Wraps a single LottieAnimationView, which the constructor creates and adds as the layout's only
 * child, and forwards animation loading, looping and playback to it.
 */
package com.cysaren.animation.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public class WTBackgroundLottieView extends RelativeLayout{

    public LottieAnimationView lottieView;

    public WTBackgroundLottieView(Context context) {
        this(context,null);
    }

    public WTBackgroundLottieView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WTBackgroundLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lottieView = new LottieAnimationView(context);
        this.addView(lottieView);
    }

    public void setLottieAnimationView(String fileName){
        lottieView.setAnimation(fileName);
    }

    public boolean isAnimating(){
        return lottieView.isAnimating();
    }

    /**
     * Play starts only when the animation is not already running, so a running animation is left
     * alone.
     */
    public void playAnimation(){
        if(!lottieView.isAnimating())
            lottieView.playAnimation();
    }

    /**
     * Pause and cancel act only while the animation runs; on an idle view they do nothing.
     */
    public void pauseAnimation(){
        if(lottieView.isAnimating())
            lottieView.pauseAnimation();
    }

    public void cancelAnimation(){
        if(lottieView.isAnimating())
            lottieView.cancelAnimation();
    }

    public void setLoopView(boolean loopAble){
        lottieView.loop(loopAble);
    }
}
