/*
 * Draws four rounded bars across the bounds that pulse in height, driven by a 300 ms animator that
 * bounces a scale between 0.2 and 1 without end. Even-indexed bars grow while odd-indexed bars
 * shrink by the same amount. onBoundsChange splits the padded width into seven equal slots, with
 * bars and gaps alternating, and uses the padded height as the full bar height. Padding is read
 * there, so it takes effect on the next bounds change.
 */
package wtcl.lib.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WTDanceDrawable extends Drawable implements WTDrawableInterface {
    private Paint paint;
    private ValueAnimator animator;
    private float barWidth;     // 条状图宽
    private float barHeight;    // 高
    private final float minScale = 0.2f;  // 缩放比,1为原比例大小,0.2为缩小五倍,此处即最小比例
    private final float maxScale = 1f;
    private float scale = minScale;
    private int paddingHorizontal;
    private int paddingVertical;

    public WTDanceDrawable() {
        this.initPaint();
        this.initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(minScale, maxScale);
        animator.setRepeatMode(ValueAnimator.REVERSE);  // 反复执行
        animator.setRepeatCount(ValueAnimator.INFINITE);// 持续执行
        animator.setDuration(300);                      // 动画时长300毫秒
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) return;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // The odd bars use the complement of the scale within [0.2, 1]. At scale 0.2 the even
            // bars are 0.2 of barHeight and the odd bars are the full height. At scale 1 the two
            // are reversed.
            float y = i % 2 == 0 ? barHeight * scale : barHeight * (1 - scale + minScale);
            // Bar i starts at 2*i slot widths, so with barWidth 20 the bars begin at 0, 40, 80 and
            // 120 past the left edge and padding. Each bar is centered vertically on half the
            // bounds height.
            canvas.translate(barWidth * 2 * i + getBounds().left + paddingHorizontal,
                    (getIntrinsicHeight() / 2f) - (y / 2.f));
            canvas.drawRoundRect(0, 0, barWidth, y, 3, 3, paint);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size is just the current bounds size, so it is 0 until bounds are set.
        return getBounds().bottom - getBounds().top;
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().right - getBounds().left;
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // 此时需要重新计算宽高比例
        float drawableWidth = Math.max(getIntrinsicWidth() - paddingHorizontal * 2, 0);
        this.barHeight = Math.max(getIntrinsicHeight() - paddingVertical * 2, 0);
        // 宽度分为7份,四条实体,三条空隙,空隙大小和实体大小一样
        this.barWidth = (drawableWidth / 7);
        this.invalidateSelf();  // 立马重新绘制
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setPadding(int padding) {
        // Applies the same inset on both axes.
        this.setPadding(padding, padding); // 喜闻乐见的同理传递
    }

    @Override
    public void setPadding(int horizontal, int vertical) {
        this.paddingHorizontal = horizontal;
        this.paddingVertical = vertical;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

}
