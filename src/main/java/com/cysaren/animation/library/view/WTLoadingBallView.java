/*
 * Shows a looping frame animation shifted down by a "water level" worked out from progress, then
 * paints a fixed foreground over it. onLayout sets the level straight to its target. Each onDraw
 * then moves it 2 pixels toward the target and invalidates until it arrives, so a change of
 * progress is animated.
 */
package com.cysaren.animation.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cysaren.animation.library.R;

/**
 * 水球 View
 */
public class WTLoadingBallView extends AppCompatImageView {

    public static final String TAG = "WTLoadingBallView";

    public float waterLevel = 0;
    public int max = 100;
    public int min = 0;
    public int progress = 0;

    public AnimationDrawable ballAnimation;
    public Drawable foreground;

    public int getProgress() {
        return progress;
    }

    public WTLoadingBallView(Context context) {
        this(context, null);
    }

    public WTLoadingBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        foreground = getResources().getDrawable(R.drawable.wt_loading_foreground);
        ballAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.wt_loading_ball_anim);
        ballAnimation.start();
        setImageDrawable(ballAnimation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Target offset from the top: with height 200 on 0..100, progress 25 gives 200 - 50 = 150,
        // progress at max gives 0 and progress at min gives the full height.
        float toWaterLevel = getHeight() - getHeight() * (float) (progress - min) / (max - min);
        // Snapping within 2 pixels keeps the fixed step from overshooting the target and
        // oscillating.
        if (Math.abs(waterLevel - toWaterLevel) <= 2) {
            waterLevel = toWaterLevel;
        } else if (waterLevel < toWaterLevel) {
            waterLevel += 2;
        } else if (waterLevel > toWaterLevel) {
            waterLevel -= 2;
        }

        canvas.save();
        // Pushes the ball image down by waterLevel, so less of it is hidden as progress grows.
        canvas.translate(0, waterLevel);
        super.onDraw(canvas);
        canvas.restore();

        // Keeps requesting frames until the level reaches its target.
        if (waterLevel != toWaterLevel) {
            invalidate();
        }

        // Drawn after restore, so the foreground stays untranslated and covers the whole view.
        foreground.setBounds(0, 0, getWidth(), getHeight());
        foreground.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Jumping to the target on layout means the first draw shows the level without animating.
        waterLevel = getHeight() - getHeight() * (float) (progress - min) / (max - min);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProgress(int progress) {
        // Clamps into [min, max], so 150 on 0..100 is stored as 100.
        if (progress < min) {
            progress = min;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
    }
}
