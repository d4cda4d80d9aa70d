/*
 * Draws a ring whose stroke is filled with a sweep gradient and spins it by rotating the canvas.
 * The gradient colors come from theme attributes in the context constructor, then from a
 * "drawable" child element during inflation, or from setColors. updateShader rebuilds the gradient
 * and the radius from the current bounds, and draw reads that radius together with the shared
 * progress value. start creates a linear, endlessly repeating animator that feeds progress and
 * redraws, and stop discards that animator.
 */
package wtcl.lib.drawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import widget.wtcl.lib.R;

import wtcl.lib.utils.SLog;

public class WTCircleDrawable extends Drawable implements WTDrawableInterface {
    private static final String TAG = "WTCircleDrawable";
    private static final int DEFAULT_STROKE_WIDTH = 4;
    private static final int[] DEFAULT_COLORS = new int[]{0xffffff, 0xffffffff, 0xffffff};
    /**
     * Each position is the gradient stop for the color at the same index, so both arrays must stay
     * the same length.
     */
    private static final float[] DEFAULT_POSITIONS = new float[]{0.0f, 0.75f, 0.76f}; // 需要和 colors 长度相等 从 0.0~1.0

    private Paint paint;
    private float progress; // 0~1 转一圈
    private Context context;
    private int radius;     // 圆的半径
    /**
     * Cloned so that writing theme colors into this array never changes the shared default array.
     */
    private int[] colors = DEFAULT_COLORS.clone();
    private float[] positions = DEFAULT_POSITIONS;
    private ValueAnimator animator; // 动画
    private int duration;          // 动画时长
    private int padding;           // 内边距

    public WTCircleDrawable() {
        this(null);
    }

    /**
     * Without a context the default colors are kept. With one, the three theme colors replace
     * indices 0 to 2, which assumes the array has exactly three slots.
     */
    public WTCircleDrawable(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.WTCircleDrawable, 
                    R.attr.WTCircleDrawableStyleAttr, R.style.WTCircleDrawableDefault);
            int startColor = attributes.getColor(R.styleable.WTCircleDrawable_android_startColor, 0xffffffff);
            int centerColor = attributes.getColor(R.styleable.WTCircleDrawable_android_centerColor, 0xffffffff);
            int endColor = attributes.getColor(R.styleable.WTCircleDrawable_android_endColor, 0xffffffff);
            colors[0] = startColor;
            colors[1] = centerColor;
            colors[2] = endColor;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        duration = 1800; // 转一圈 1.8 秒
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShader();
    }

    /**
     * Must run after any change to bounds, colors or positions, because the shader is built once
     * here and not during draw.
     */
    private void updateShader() {
        Rect bounds = getBounds();
        int cx = bounds.centerX();
        int cy = bounds.centerY();
        // 创建扫描渐变
        paint.setShader(new SweepGradient(cx, cy, colors, positions));
        // Subtracts half the stroke width so the stroke stays inside the bounds. For example,
        // bounds of 100x80 with the 4px stroke give 80/2 - 2 = 38.
        radius = (int) (Math.min(bounds.width(), bounds.height()) / 2 - paint.getStrokeWidth() / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) return;
        Rect bounds = getBounds();
        canvas.save();
        // The gradient is fixed to the paint, so the canvas is rotated instead. A progress of 0.25
        // turns it 90 degrees. save and restore keep the rotation from reaching later drawing.
        canvas.rotate(progress * 360.f, bounds.exactCenterX(), bounds.exactCenterY());    // 旋转角度 让 sweep渐变转起来
        // Padding shrinks the ring inward from the radius that updateShader computed.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - padding, paint);
        canvas.restore();
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public int getPadding() {
        return padding;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);
        try {
            int eventType = parser.getEventType();
            final int outerDepth = parser.getDepth();
            while (eventType != XmlPullParser.END_DOCUMENT
                    && (eventType != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("drawable".equals(tag)) {
                            TypedArray typedArray = obtainAttributes(r, theme, attrs,
                                    R.styleable.WTLoadingDrawable);
                            int color = typedArray.getColor(R.styleable.WTLoadingDrawable_android_color, 0xffffffff);
                            colors[1] = color;
                            typedArray.recycle();
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When there is no theme, the attributes are resolved against the resources alone.
     */
    protected static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        super.setColorFilter(color, mode);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * 设置颜色
     *
     * @param colors    颜色
     * @param positions 每个位置,范围必须是[0..1]
     */
    public void setColors(int[] colors, float[] positions) {
        if (colors == null || colors.length <= 0 || positions == null || positions.length <= 0) {
            SLog.e(TAG, "setColors params error");
            return;
        }
        if (colors.length != positions.length) {
            SLog.e(TAG, "colors and positions length not equal!");
            return;
        }
        this.colors = colors;
        this.positions = positions;
        updateShader();
    }

    public void setDuration(int duration) {
        // Non-positive values are ignored. A running animator picks up the new duration right
        // away.
        if (duration <= 0) return;
        // 立即生效
        if (animator != null) {
            animator.setDuration(duration);
        }
        this.duration = duration;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void setPadding(int horizontal, int vertical) {
        this.setPadding(Math.max(horizontal, vertical));
    }

    @Override
    public void setTint(int color) {
        paint.setColor(color);
    }

    @Override
    public void start() {
        // Builds the animator lazily with the duration in effect at that moment. The animated
        // fraction runs from 0 to 1 on each turn, and calling start again restarts the existing
        // animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = animation.getAnimatedFraction();
                    invalidateSelf();
                }
            });
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Listeners are removed before cancel, so no further progress update or redraw
            // happens. Setting the field to null makes the next start build a new animator.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
