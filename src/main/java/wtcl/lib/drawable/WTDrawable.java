/*
 * Wraps another drawable declared in XML inside a <drawable> child tag, adding an optional tint
 * list, alpha and fixed intrinsic size. inflate reads those attributes, mutates the inner drawable
 * and then applies the tint and alpha to it. setDrawableInner, setTintList and setAlpha apply the
 * same values from code, and each one pushes its value onto whatever inner drawable is present, so
 * they can be called in any order. Drawing, state changes and intrinsic size are forwarded to the
 * inner drawable, with the stored width and height taking precedence when positive.
 */
package wtcl.lib.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import widget.wtcl.lib.R;

public class WTDrawable extends Drawable {

    /**
     * -1 means no alpha was given; only values of 0 or more are pushed to the inner drawable.
     */
    private int alpha = -1;

    /**
     * Explicit size in pixels from the XML; 0 means the inner drawable's own size is used.
     */
    private int width;
    private int height;

    /**
     * Without a theme, attributes come from resources alone; with one, theme references in the XML
     * are resolved as well, with no default style.
     */
    protected static TypedArray obtainAttributes(Resources res, Resources.Theme theme,
                                               AttributeSet attrs, int[] attrIds) {
        if (theme == null) {
            return res.obtainAttributes(attrs, attrIds);
        }
        return theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawableInner != null) {
            // Bounds are copied at each draw because onBoundsChange is not overridden, so this is
            // the only place the inner drawable receives them.
            drawableInner.setBounds(this.getBounds());
            drawableInner.draw(canvas);
        }
    }

    public Drawable getDrawableInner() {
        return drawableInner;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);
        try {
            int type;

            // Scans this element, so a later <drawable> tag overwrites the values read from an
            // earlier one.
            final int outerDepth = parser.getDepth();
            for (type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth); type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("drawable".equals(name)) {
                    TypedArray a = obtainAttributes(r, theme, attrs, R.styleable.WTDrawableItem);

                    drawableInner =
                            a.getDrawable(
                                    R.styleable.WTDrawableItem_android_drawable);
                    tintList = a.getColorStateList(R.styleable.WTDrawableItem_android_color);
                    // The float is truncated to an int and later used as a 0-255 alpha, so 128.0
                    // becomes 128; the -1 default leaves alpha unset.
                    alpha = (int) a.getFloat(R.styleable.WTDrawableItem_android_alpha, -1);
                    width = a.getDimensionPixelSize(R.styleable.WTDrawableItem_android_width, 0);
                    height = a.getDimensionPixelSize(R.styleable.WTDrawableItem_android_height, 0);
                    a.recycle();

                    if (drawableInner != null) {
                        // Mutating gives the inner drawable its own state, so the tint and alpha
                        // applied below do not change other drawables loaded from the same
                        // resource.
                        drawableInner.mutate();
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed; inflation carries on and applies whatever values were
            // read before the failure.
            e.printStackTrace();
        }

        // setTintList exists on Drawable only from API 21, so older versions get no tint.
        if (Build.VERSION.SDK_INT >= 21) {
            if (tintList != null && drawableInner != null) {
                drawableInner.setTintList(tintList);
            }
        }
        if (alpha >= 0 && drawableInner != null) {
            drawableInner.setAlpha(alpha);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // A height of 48 from XML returns 48 whatever the inner drawable reports; with 0, the
        // inner size is used, or the base class value when there is no inner drawable.
        if (height > 0) {
            return height;
        }
        if (drawableInner != null) {
            return drawableInner.getIntrinsicHeight();
        }
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (width > 0) {
            return width;
        }
        if (drawableInner != null) {
            return drawableInner.getIntrinsicWidth();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public boolean isStateful() {
        // Stateful when the inner drawable has states of its own or the tint list is stateful.
        if (drawableInner != null && drawableInner.isStateful()) {
            return true;
        }
        if (tintList == null) {
            return false;
        }
        return tintList.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // The value is stored even when negative or when there is no inner drawable yet, so
        // setDrawableInner can apply it later.
        if (drawableInner != null && alpha >= 0) {
            drawableInner.setAlpha(alpha);
        }
    }


    /**
     * Both are kept so that a drawable set later through setDrawableInner receives the same tint
     * and alpha.
     */
    private Drawable drawableInner;
    private ColorStateList tintList;

    public void setDrawableInner(Drawable drawableInner) {
        this.drawableInner = drawableInner;
        if (drawableInner != null) {
            drawableInner.mutate();
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above the tint list is applied even when it is null, which clears
                // any tint the new drawable carried.
                this.drawableInner.setTintList(tintList);
            }
            if (alpha >= 0) {
                this.drawableInner.setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean setState(int[] stateSet) {
        if (drawableInner != null) {
            // The inner drawable's result is passed on unchanged: true only when the new state
            // changed its appearance.
            return drawableInner.setState(stateSet);
        }
        return false;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // The stored copy is what gets forwarded to the inner drawable now and on later
        // setDrawableInner calls.
        super.setTintList(tint);

        tintList = tint;
        if (Build.VERSION.SDK_INT >= 21) {
            if (drawableInner != null){
                drawableInner.setTintList(tintList);
            }
        }
    }
}
