/*
 * Draws a two-stroke arrow icon in a square area and animates it between a closed pose at angle 0
 * and an open pose at angle 90. open and close each flip the open flag, cancel any running
 * animation and animate from the current angle to their target, so reversing mid-way continues
 * from where the icon stopped. Each animation frame stores the angle and invalidates. draw rotates
 * the left stroke by the angle and the right stroke by its negative, around pivots a quarter in
 * from each side.
 */
package wtcl.lib.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WTDropIconDrawable extends Drawable {

    private Paint paint;
    private ValueAnimator animator;
    /**
     * Current rotation in degrees, 0 when closed and 90 when fully open; it is the state shared
     * between the animator and draw.
     */
    private float angle = 0;
    private boolean open;
    private int width;
    private int height;

    public WTDropIconDrawable() {
        animator = new ValueAnimator();
        initPaint();
        animator.setDuration(300)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        angle = (float) animation.getAnimatedValue();
                        invalidateSelf();
                    }
                });
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        // The stroke width also sets how far the strokes are inset from the edges in draw.
        paint.setStrokeWidth(40);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void close() {
        if (!open) {
            return;
        }

        open = false;

        // Cancelling first lets the new animation start from the angle where the old one stopped.
        animator.cancel();
        animator.setFloatValues(angle, 0);
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // On a 200x200 square with stroke width 40, the left stroke pivots at (90, 100) and runs
        // from (40, 90) to (60, 110) before being shifted right by 40.
        canvas.rotate(angle, width / 4f + paint.getStrokeWidth(), height / 2);
        canvas.translate(paint.getStrokeWidth(),0);
        canvas.drawLine(paint.getStrokeWidth(), height / 4f + paint.getStrokeWidth(), width / 2f - paint.getStrokeWidth(), height / 4f * 3 - paint.getStrokeWidth(), paint);
        canvas.restore();

        canvas.save();
        // The right stroke mirrors the left one: it turns by the negative angle around a pivot a
        // quarter in from the right edge and is shifted left by the stroke width.
        canvas.rotate(-Math.abs(angle), width / 4f * 3 - paint.getStrokeWidth(), height / 2);
        canvas.translate(-paint.getStrokeWidth(),0);
        canvas.drawLine(width - paint.getStrokeWidth(), height / 4f + paint.getStrokeWidth(), width / 2f + paint.getStrokeWidth(), height / 4f * 3 - paint.getStrokeWidth(), paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The larger side is trimmed so the area is square, anchored at the top-left corner;
        // 200x120 becomes 120x120.
        if (bounds.width() < bounds.height()) {
            bounds.bottom = bounds.top + bounds.width();
            setBounds(bounds);
        }
        if (bounds.width() > bounds.height()) {
            bounds.right = bounds.left + bounds.height();
            setBounds(bounds);
        }

        width = bounds.width();
        height = bounds.height();

        super.onBoundsChange(bounds);
    }

    public void open() {
        if (open) {
            return;
        }

        open = true;

        animator.cancel();
        animator.setFloatValues(angle, 90f);
        animator.start();
    }

    public void setIconColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setIconWidth(float width) {
        paint.setStrokeWidth(width);
        invalidateSelf();
    }
}
