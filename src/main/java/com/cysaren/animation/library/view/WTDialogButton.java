/*
 * A button that shrinks to 90% around its centre on finger down and grows back on finger up, over
 * 100 ms each way. Touch events are still passed to AppCompatButton so clicks work normally.
 */
package com.cysaren.animation.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatButton;

public class WTDialogButton extends AppCompatButton {
    private ScaleAnimation pressAnimation;
    private ScaleAnimation releaseAnimation;
    public WTDialogButton(Context context) {
        this(context,null);
    }

    public WTDialogButton(Context context,AttributeSet attrs) {
        super(context,attrs);
        initAnim();
    }

    public void initAnim(){
        // Pivot values 0.5 relative to the view itself centre the scale. fillAfter keeps the final
        // scale after the animation ends.
        pressAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pressAnimation.setDuration(100);
        pressAnimation.setFillAfter(true);

        releaseAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setDuration(100);
        releaseAnimation.setFillAfter(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions start no animation.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnimation(pressAnimation);
                break;
            case MotionEvent.ACTION_UP:
                startAnimation(releaseAnimation);
                break;
        }
        return super.onTouchEvent(event);
    }
}
