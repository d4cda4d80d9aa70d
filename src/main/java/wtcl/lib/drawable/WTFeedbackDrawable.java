/*
 * Draws a tap feedback effect: a glowing ring and a thin circle centred in the bounds, with radii
 * in pixels that do not depend on the bounds size. start builds a new 450 ms animator whose value
 * runs from 0 to 450, about one unit per millisecond. Each update recomputes radius, stroke width
 * and alpha for both circles and invalidates so that draw picks them up. Until start is called,
 * both radii are 0.
 */
package wtcl.lib.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WTFeedbackDrawable extends Drawable {

    private static final String TAG = "WTFeedbackDrawable";

    private Paint ringPaint;
    private Paint dotPaint;
    /**
     * Radii in pixels, written only by the animation and read by draw.
     */
    private int ringRadius;
    private int dotRadius;

    public WTFeedbackDrawable() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xE30BE4FF);
        // The shadow layer gives the ring its glow; it is set again each time an animation starts.
        ringPaint.setShadowLayer(20, 0, 0, 0xE30BE4FF);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(0xE30BE4FF);
        dotPaint.setStrokeWidth(2);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), ringRadius, ringPaint);
        canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), dotRadius, dotPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public void start() {
        // Each call creates its own animator; the value range 0-450 matches the 450 ms duration.
        ValueAnimator animator = ValueAnimator.ofInt(0, 450);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the run, the shadow colour is replaced by one whose alpha byte is zero,
                // hiding the glow.
                ringPaint.setShadowLayer(20, 0, 0, 0x0BE4FF);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ringPaint.setShadowLayer(20, 0, 0, 0xE30BE4FF);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                // Over the first 150 units the ring shrinks from 70 to 35 px while its stroke
                // grows from 0 to 6 and it stays opaque; after that it grows to 99 px, thins to 1
                // and fades out. For example, value 300 gives vp 0.5, radius 67, stroke 3.5 and
                // alpha 127.
                if (value >= 0 && value <= 150) {
                    ringRadius = (int) (70 - ((float) value / (float) 150 * (float) 35));
                    ringPaint.setStrokeWidth((float) value * 6 / 150);
                    ringPaint.setAlpha(255);
                } else if (value <= 450) {
                    float vp = ((float) value - 150) / 300;
                    ringRadius = (int) (35 + vp * 64);
                    ringPaint.setStrokeWidth(6 - vp * 5);
                    ringPaint.setAlpha((int) (255 - 255 * vp));
                }

                // The thin circle grows from 35 to 72 px while fading in over the first 150 units,
                // then grows to 99 px while fading out, so both circles end together at radius 99.
                if (value >= 0 && value <= 150) {
                    dotRadius = (int) (35 + (float) value / (float) 150 * (float) 37);
                    dotPaint.setAlpha((int) (255 * ((float) value / (float) 150)));
                } else if (value <= 450) {
                    float vp = ((float) value - 150) / 300;
                    dotRadius = (int) (72 + vp * 27);
                    dotPaint.setAlpha((int) (255 - 255 * vp));
                }

                invalidateSelf();
            }
        });
        animator.setDuration(450);
        animator.start();
    }
}
