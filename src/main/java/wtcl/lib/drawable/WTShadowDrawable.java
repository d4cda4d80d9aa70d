/*
 * Wraps another drawable and, while enabled, first paints a rectangle behind it whose paint
 * carries a shadow layer. The rectangle reaches past the drawable's bounds by four per-side pixel
 * offsets. Its paint colour is 0, so the rectangle's own fill is transparent and only the blurred
 * shadow layer shows. XML inflation reads the enabled flag, an optional inner drawable, the
 * offsets and the shadow parameters, each falling back to the current field value. The setters
 * store the values and redraw, and isProjected reports the enabled flag.
 */
package wtcl.lib.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import widget.wtcl.lib.R;

public class WTShadowDrawable extends DrawableWrapper {

    /**
     * Each offset pushes the shadow rectangle outward on its side, in pixels. For example, bounds
     * (0,0,100,100) with all offsets at 50 give the rectangle (-50,-50,150,150).
     */
    private int offsetLeft = 50;

    private int offsetTop = 50;

    private int offsetRight = 50;

    private int offsetBottom = 50;

    /**
     * Created once in the constructor and only reconfigured afterwards, never replaced.
     */
    private final Paint shadowPaint;

    private boolean shadowEnabled = true;

    private int shadowColor = 0x300000FF;

    private float shadowDx = 0f;

    private float shadowDy = 0f;

    private float shadowRadius = 50f;

    public WTShadowDrawable() {
        // Starts with no inner drawable; inflate can supply one from android:drawable.
        this(null);
    }

    public WTShadowDrawable(Drawable drawable) {
        super(drawable);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colour 0 is fully transparent, so the rectangle body is invisible and only the shadow
        // layer is painted.
        this.shadowPaint.setColor(0);
        this.shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shadowEnabled) {
            // Painted before super.draw so the wrapped drawable appears on top of its shadow.
            canvas.drawRect(getBounds().left - offsetLeft, getBounds().top - offsetTop,
                    getBounds().right + offsetRight, getBounds().bottom + offsetBottom, shadowPaint);
        }
        super.draw(canvas);
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        // The wrapper's own inflation runs first; the attributes below then override what it set.
        super.inflate(r, parser, attrs, theme);

        final TypedArray typedArray = obtainAttributes(r, theme, attrs, R.styleable.WTShadowDrawable);
        // Every attribute read uses the current field as its default, so anything the XML omits
        // keeps its present value.
        shadowEnabled = typedArray.getBoolean(R.styleable.WTShadowDrawable_android_enabled, shadowEnabled);
        final Drawable drawable = typedArray.getDrawable(R.styleable.WTShadowDrawable_android_drawable);
        if (drawable != null) {
            setDrawable(drawable);
        }
        // Routed through the setters so the fields, the paint and the redraw stay in step.
        // getDimensionPixelSize converts dp or sp values to whole pixels.
        setShadowOffset(
                typedArray.getDimensionPixelSize(R.styleable.WTShadowDrawable_android_left, offsetLeft),
                typedArray.getDimensionPixelSize(R.styleable.WTShadowDrawable_android_top, offsetTop),
                typedArray.getDimensionPixelSize(R.styleable.WTShadowDrawable_android_right, offsetRight),
                typedArray.getDimensionPixelSize(R.styleable.WTShadowDrawable_android_bottom, offsetBottom)
        );
        setShadowLayer(
                typedArray.getFloat(R.styleable.WTShadowDrawable_android_shadowRadius, shadowRadius),
                typedArray.getFloat(R.styleable.WTShadowDrawable_android_shadowDx, shadowDx),
                typedArray.getFloat(R.styleable.WTShadowDrawable_android_shadowDy, shadowDy),
                typedArray.getColor(R.styleable.WTShadowDrawable_android_shadowColor, shadowColor)
        );
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    public boolean isEnabled() {
        return shadowEnabled;
    }

    /**
     * Reports projection exactly while the shadow is enabled, so the shadow may be drawn beyond
     * this drawable's own area.
     */
    @Override
    public boolean isProjected() {
        return shadowEnabled;
    }

    /**
     * Without a theme, only the raw resource values are used and theme attribute references are
     * not resolved.
     */
    protected static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Changes only the flag; the draw call that follows picks it up.
     */
    public void setEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
    }

    /**
     * Fields and paint are updated together, so a later inflate falls back to these values and
     * draw uses them at once.
     */
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        this.shadowPaint.setShadowLayer(radius, dx, dy, color);
        invalidateSelf();
    }

    public void setShadowOffset(int left, int top, int right, int bottom) {
        this.offsetLeft = left;
        this.offsetTop = top;
        this.offsetRight = right;
        this.offsetBottom = bottom;
        invalidateSelf();
    }

}
