/*
 * Builds its whole outline once, in the constructor, from the Builder's values: a closed triangle
 * plus a rounded-rectangle contour, both filled by one paint in draw. Only the paint changes
 * afterwards, through setArrowColor, setAlpha and setColorFilter. The intrinsic size is the rect's
 * size, truncated to whole pixels.
 */
package wtcl.lib.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A bubble: a rounded rectangle in one colour with a triangular arrow on one side, filling the
 * rect it is built with. For a TOP or BOTTOM arrow, arrowWidth is the arrow's base and arrowHeight
 * how far it sticks out; for LEFT or RIGHT it is the other way round. The body is the rect less the
 * arrow's part on that side. arrowPosition is where the base starts along its side, measured from
 * the rect's left (TOP, BOTTOM) or top (LEFT, RIGHT); with arrowCenter the arrow is centred on the
 * side instead.
 */
public class WTArrowDrawable extends Drawable {

    public enum ArrowLocation {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public enum BubbleType {
        COLOR
    }

    /**
     * Kept as the Builder's own RectF; buildPath works on a copy, but getIntrinsicWidth and
     * getIntrinsicHeight read this one on every call.
     */
    private final RectF rect;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrowWidth;
    /**
     * Used as the corner radius, which buildPath caps at half the body's shorter side.
     */
    private final float angle;
    private final float arrowHeight;
    private final float arrowPosition;
    private final boolean arrowCenter;
    private final ArrowLocation arrowLocation;

    /**
     * rect must be set on the Builder, since buildPath reads its width or height; the other
     * numbers default to 0.
     */
    private WTArrowDrawable(Builder builder) {
        rect = builder.rect;
        angle = builder.angle;
        arrowHeight = builder.arrowHeight;
        arrowWidth = builder.arrowWidth;
        arrowPosition = builder.arrowPosition;
        arrowCenter = builder.arrowCenter;
        arrowLocation = builder.arrowLocation;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.bubbleColor);
        buildPath();
    }

    private void buildPath() {
        path.reset();
        // The body is a copy, so rect still marks where the arrow's tip goes while the body
        // shrinks by the arrow's part.
        RectF body = new RectF(rect);
        float base;
        float start;
        switch (arrowLocation) {
            case LEFT:
            case RIGHT:
                base = arrowHeight;
                start = arrowCenter ? (rect.height() - base) / 2 : arrowPosition;
                // The base is clamped to fit on its side. Example: rect height 100, base 20 and
                // arrowPosition 90 give min(90, 80) = 80, so the base runs 80..100 below rect.top;
                // centred, it would start at 40.
                start = rect.top + Math.max(0, Math.min(start, rect.height() - base));
                if (arrowLocation == ArrowLocation.LEFT) {
                    body.left += arrowWidth;
                    // The base lies on the body's edge and the tip lies on the rect's edge,
                    // halfway along the base.
                    path.moveTo(body.left, start);
                    path.lineTo(rect.left, start + base / 2);
                    path.lineTo(body.left, start + base);
                } else {
                    body.right -= arrowWidth;
                    path.moveTo(body.right, start);
                    path.lineTo(rect.right, start + base / 2);
                    path.lineTo(body.right, start + base);
                }
                break;
            case TOP:
            case BOTTOM:
            default:
                base = arrowWidth;
                start = arrowCenter ? (rect.width() - base) / 2 : arrowPosition;
                // Example: width 200, base 30 and arrowCenter on give start = 85, so the tip sits
                // at rect.left + 100, the middle of the side.
                start = rect.left + Math.max(0, Math.min(start, rect.width() - base));
                if (arrowLocation == ArrowLocation.TOP) {
                    // arrowHeight is how far a top or bottom arrow sticks out, so the body starts
                    // that much lower.
                    body.top += arrowHeight;
                    path.moveTo(start, body.top);
                    path.lineTo(start + base / 2, rect.top);
                    path.lineTo(start + base, body.top);
                } else {
                    body.bottom -= arrowHeight;
                    path.moveTo(start, body.bottom);
                    path.lineTo(start + base / 2, rect.bottom);
                    path.lineTo(start + base, body.bottom);
                }
                break;
        }
        // Closing the triangle first keeps it a contour separate from the rounded rect added next;
        // the fill covers both.
        path.close();
        // Example: angle 20 on a 100 by 30 body gives min(20, 15) = 15, so the short sides become
        // half circles.
        float radius = Math.min(angle, Math.min(body.width(), body.height()) / 2);
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void setArrowColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners and the space beside the arrow are left empty.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) rect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) rect.height();
    }

    public static class Builder {
        private RectF rect;
        private float arrowWidth;
        private float angle;
        private float arrowHeight;
        private float arrowPosition;
        private int bubbleColor;
        private BubbleType bubbleType = BubbleType.COLOR;
        /**
         * With no arrowLocation set, the arrow goes on the left.
         */
        private ArrowLocation arrowLocation = ArrowLocation.LEFT;
        /**
         * False by default, so arrowPosition places the arrow unless arrowCenter(true) is called.
         */
        private boolean arrowCenter;

        public Builder rect(RectF rect) {
            this.rect = rect;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder angle(float angle) {
            this.angle = angle;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowPosition(float arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        public Builder bubbleColor(int bubbleColor) {
            this.bubbleColor = bubbleColor;
            return this;
        }

        public Builder bubbleType(BubbleType bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }

        public Builder arrowLocation(ArrowLocation arrowLocation) {
            this.arrowLocation = arrowLocation;
            return this;
        }

        public Builder arrowCenter(boolean arrowCenter) {
            this.arrowCenter = arrowCenter;
            return this;
        }

        /**
         * build computes the path at once, so every value must be set before it is called.
         */
        public WTArrowDrawable build() {
            return new WTArrowDrawable(this);
        }
    }
}
