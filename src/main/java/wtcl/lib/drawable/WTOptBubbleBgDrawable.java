/*
 * Draws a speech-bubble background: a rounded rectangle with a drop shadow and one triangular
 * arrow whose side and offset come from type. The Builder sets sizes, colors and type on one
 * instance, and build calls init, which applies the color and builds four triangle paths in local
 * coordinates. draw then translates the canvas to place the chosen triangle next to the body. The
 * triangle paths are built only in init, while padding, radius, shadow settings and type are read
 * on every draw.
 */
package wtcl.lib.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import wtcl.lib.widget.WTOptBubble;

/**
 * WTOptBubble背景
 */
public class WTOptBubbleBgDrawable extends Drawable {
    /**
     * Shared by the body and the arrow; draw changes its shadow layer between the two.
     */
    private final Paint paint = new Paint();

    private Path trianglePathTop;
    private Path trianglePathLeft;
    private Path trianglePathRight;
    private Path trianglePathBottom;


    // 参数
    private int padding = 16; // 对边内边界

    private int triangleMargin = 134;   //箭头距离边框起始地方,如果类型是左、右，该设置无效
    private int triangleWidth = 28;     //箭头宽度
    private int triangleHeight = 16;    //箭头高度
    /**
     * Extra space kept below the body for its shadow; it also moves the bottom arrows up.
     */
    private int shadowHeight = 16;
    private int radius = 8;
    private int color = 0xe3000000;
    private int shadowColor = 0x66000000;


    private WTOptBubble.Type type = WTOptBubble.Type.TOP;; //气泡弹框的显示类型

    /**
     * Body rectangle, created in init and refilled on each draw, so draw needs init to have run.
     */
    private RectF boundsRect;

    public WTOptBubbleBgDrawable() {
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = null;
        // The body is inset by padding from the bounds' origin on the left and top, by padding on
        // the right, and by padding plus shadowHeight at the bottom. For example, 300 × 200 bounds
        // with the defaults give (16, 16, 284, 168).
        boundsRect.set(padding,
                padding,
                getBounds().right - padding,
                getBounds().bottom - padding - shadowHeight);
        // Shadow with radius 8, offset 8 px down.
        paint.setShadowLayer(8, 0 , 8, shadowColor);
        canvas.drawRoundRect(boundsRect, radius, radius, paint);

        switch (type) {
            case LEFT:
                // The arrow has no shadow except for the bottom types. LEFT sits at x 0, centered
                // vertically less padding/2: height 200 gives y = 100 - 14 - 8 = 78.
                paint.setShadowLayer(0, 0 , 0, 0);
                canvas.save();
                canvas.translate(0,
                        getBounds().centerY() - triangleWidth / 2f - padding / 2f);
                path = trianglePathLeft;
                break;
            case TOP:
                paint.setShadowLayer(0, 0 , 0, 0);
                canvas.save();
                // TOP centers the arrow horizontally at y 0: width 300 gives x = 150 - 14 = 136
                // with the tip at 150. When triangleHeight equals padding, as in the defaults, its
                // base meets the body's top edge.
                canvas.translate(
                        getBounds().centerX() - triangleWidth / 2f,
                        0);
                path = trianglePathTop;
                break;
            case RIGHT:
                paint.setShadowLayer(0, 0 , 0, 0);
                canvas.save();
                // RIGHT takes up the last triangleHeight pixels of the width.
                canvas.translate(
                        getBounds().right - triangleHeight,
                        getBounds().centerY() - triangleWidth / 2f - padding / 2f);
                path = trianglePathRight;
                break;
            case BOTTOM:
                // Bottom arrows keep a shadow of radius 12. Their top is triangleHeight above the
                // shadow area, which meets the body's bottom edge when triangleHeight equals
                // padding.
                paint.setShadowLayer(12, 0 , 8, shadowColor);
                canvas.save();
                canvas.translate(
                        getBounds().centerX() - triangleWidth / 2f,
                        getBounds().bottom - triangleHeight - shadowHeight);
                path = trianglePathBottom;
                break;
            case TOP_LEFT:
                paint.setShadowLayer(0, 0 , 0, 0);
                canvas.save();
                // TOP_LEFT and BOTTOM_LEFT put the arrow's left edge triangleMargin past the
                // padding.
                canvas.translate(
                        padding + triangleMargin,
                        0);
                path = trianglePathTop;
                break;
            case TOP_RIGHT:
                paint.setShadowLayer(0, 0 , 0, 0);
                canvas.save();
                // The _RIGHT types mirror this from the right edge: width 300 with the defaults
                // gives x = 300 - 16 - 134 - 28 = 122.
                canvas.translate(
                        getBounds().right - padding - triangleMargin - triangleWidth,
                        0);
                path = trianglePathTop;
                break;
            case BOTTOM_LEFT:
                paint.setShadowLayer(12, 0 , 8, shadowColor);
                canvas.save();
                canvas.translate(
                        padding + triangleMargin,
                        getBounds().bottom - triangleHeight - shadowHeight);
                path = trianglePathBottom;
                break;
            case BOTTOM_RIGHT:
                paint.setShadowLayer(12, 0 , 8, shadowColor);
                canvas.save();
                canvas.translate(
                        getBounds().right - padding - triangleMargin - triangleWidth,
                        getBounds().bottom - triangleHeight - shadowHeight);
                path = trianglePathBottom;
                break;
            default:
                // Other type values draw only the body; returning here skips restore, and no save
                // was made on this path.
                return;
        }

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void init() {

        paint.setColor(color);
        paint.setAntiAlias(true);

        boundsRect = new RectF();

        // Upward arrow in a triangleWidth × triangleHeight box: base on y = triangleHeight, tip at
        // (triangleWidth / 2, 0).
        trianglePathTop = new Path();
        trianglePathTop.moveTo(0, triangleHeight);
        trianglePathTop.lineTo(triangleWidth / 2f, 0);
        trianglePathTop.lineTo(triangleWidth, triangleHeight);
        trianglePathTop.close();

        // Downward mirror of the top arrow, tip at the bottom center.
        trianglePathBottom = new Path();
        trianglePathBottom.moveTo(0, 0);
        trianglePathBottom.lineTo(triangleWidth / 2f, triangleHeight);
        trianglePathBottom.lineTo(triangleWidth, 0);
        trianglePathBottom.close();

        // Side arrows swap the box to triangleHeight × triangleWidth; the left tip is at x 0 and
        // the right tip at x = triangleHeight.
        trianglePathLeft = new Path();
        trianglePathLeft.moveTo(0, triangleWidth / 2f);
        trianglePathLeft.lineTo(triangleHeight, 0);
        trianglePathLeft.lineTo(triangleHeight, triangleWidth);
        trianglePathLeft.close();

        trianglePathRight = new Path();
        trianglePathRight.moveTo(0, 0);
        trianglePathRight.lineTo(triangleHeight, triangleWidth / 2f);
        trianglePathRight.lineTo(0, triangleWidth);
        trianglePathRight.close();
    }

    @Override
    public void setAlpha(int i) {

    }

    /**
     * Takes effect on the paint at once, whereas Builder.color waits for init.
     */
    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Radius and shadow color are read on each draw, so no rebuild is needed.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidateSelf();
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Each Builder holds one drawable; build runs init on it and returns that same instance.
         */
        WTOptBubbleBgDrawable drawable = new WTOptBubbleBgDrawable();
        public WTOptBubbleBgDrawable build() {
            drawable.init();
            return drawable;
        }

        public Builder color(int color) {
            drawable.color = color;
            return this;
        }

        public Builder padding(int padding) {
            drawable.padding = padding;
            return this;
        }

        public Builder radius(int radius) {
            drawable.radius = radius;
            return this;
        }


        public Builder shadowColor(int shadowColor) {
            drawable.shadowColor = shadowColor;
            return this;
        }

        public Builder shadowHeight(int shadowHeight) {
            drawable.shadowHeight = shadowHeight;
            return this;
        }

        /**
         * Triangle sizes must be set before build, since init bakes them into the paths.
         */
        public Builder triangleHeight(int triangleHeight) {
            drawable.triangleHeight = triangleHeight;
            return this;
        }

        public Builder triangleMargin(int trangleMargin) {
            drawable.triangleMargin = trangleMargin;
            return this;
        }

        public Builder triangleWidth(int triangleWidth) {
            drawable.triangleWidth = triangleWidth;
            return this;
        }

        public Builder type(WTOptBubble.Type type) {
            drawable.type = type;
            return this;
        }
    }
}
