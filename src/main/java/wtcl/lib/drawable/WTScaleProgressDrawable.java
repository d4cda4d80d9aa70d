/*
 * Wraps an inner drawable and shows progress by resizing its width. The level (0–10000) sets what
 * share of the stored width the inner drawable gets, never less than minWidth. setBounds keeps the
 * bounds in its own fields, and refreshBounds recomputes the inner bounds whenever the bounds or
 * the level change. Inflation reads the inner drawable and minimum width from a <drawable> tag;
 * state, tint, alpha and invalidation pass through to the inner drawable.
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

/**
 * 按level横向缩放内部Drawable宽度的进度Drawable
 */
public class WTScaleProgressDrawable extends Drawable {
    /**
     * Same as the platform's maximum drawable level.
     */
    static final int MAX_LEVEL = 10000;
    /**
     * Bounds as last passed to setBounds; the inner drawable's width is derived from them.
     */
    int boundLeft;
    int boundTop;
    int boundRight;
    int boundBottom;
    private Drawable innerDrawable;
    private int intrinsicHeight;
    private int minWidth = 32;
    private int intrinsicWidth;
    // 进度等级
    private int level = 0;
    /**
     * -1 means no alpha has been set, so none is passed on.
     */
    private int alpha = -1;
    /**
     * Kept so a tint set before the inner drawable exists can be applied once it is inflated or
     * set.
     */
    private ColorStateList tintList;

    public WTScaleProgressDrawable() {
    }

    protected static TypedArray obtainAttributes(Resources res,
                                               Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null?res.obtainAttributes(set, attrs):theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (innerDrawable != null) {
            innerDrawable.draw(canvas);
        }
    }

    /**
     * Passes through to the inner drawable, so this method and the others that pass through need
     * one to have been set.
     */
    @Override
    public Drawable getCurrent() {
        return innerDrawable.getCurrent();
    }

    public Drawable getDrawableInner() {
        return innerDrawable;
    }

    @Override
    public int getIntrinsicHeight() {
        // A positive intrinsicHeight wins, then the inner drawable's height, then the default.
        if (intrinsicHeight > 0) {
            return intrinsicHeight;
        }
        if (innerDrawable != null) {
            return innerDrawable.getIntrinsicHeight();
        }
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (intrinsicWidth > 0) {
            return intrinsicWidth;
        }
        if (innerDrawable != null) {
            return innerDrawable.getIntrinsicWidth();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public int getMinimumWidth() {
        return minWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int[] getState() {
        return innerDrawable.getState();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);

        try {
            int type;
            final int outerDepth = parser.getDepth();
            while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                if (type == XmlPullParser.START_TAG && "drawable".equals(parser.getName())) {
                    TypedArray styledAttrs = obtainAttributes(r, theme, attrs, R.styleable.WTScaleProgressDrawable);
                    innerDrawable = styledAttrs.getDrawable(R.styleable.WTScaleProgressDrawable_android_drawable);
                    // android:minWidth defaults to 0 when absent, which replaces the initial 32.
                    minWidth = styledAttrs.getDimensionPixelSize(R.styleable.WTScaleProgressDrawable_android_minWidth, 0);
                    styledAttrs.recycle();

                    if (innerDrawable != null) {
                        // Mutating keeps bounds, tint and alpha changes from reaching other users
                        // of the same drawable resource.
                        innerDrawable = innerDrawable.mutate();
                    }
                }

                parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reapplies tint and alpha that were set before inflation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && tintList != null) {
            innerDrawable.setTintList(tintList);
        }

        if (alpha >= 0) {
            innerDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        innerDrawable.invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return innerDrawable.isStateful();
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        return innerDrawable.setLayoutDirection(layoutDirection);
    }

    @Override
    protected boolean onLevelChange(int lev) {
        getDrawableInner();
        // Levels above 10000 are clamped. A negative level gives a right edge left of the minimum,
        // so refreshBounds lifts it to minWidth.
        if (lev > MAX_LEVEL) {
            lev = MAX_LEVEL;
        }
        level = lev;
        refreshBounds(level);
        invalidateSelf();
        // Returns false even though the inner bounds changed; invalidateSelf above already
        // requests the redraw.
        return false;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return innerDrawable.setState(state);
    }

    public void refreshBounds(int lev) {
        // Example: left 0, right 200 and level 2500 give right 50. Level 1000 gives 20, which is
        // raised to the 32-pixel minimum, and level 0 always gives left + minWidth.
        int right = (int) ((boundRight - boundLeft) * lev / 1f / MAX_LEVEL) + boundLeft;
        int minRight = boundLeft + minWidth;
        if (right < minRight || lev == 0) {
            right = minRight;
        }

        // Height is never scaled; only the right edge moves.
        innerDrawable.setBounds(boundLeft, boundTop,
                right,
                boundBottom);
    }

    @Override
    public void setAlpha(int i) {
        alpha = i;
        if (innerDrawable != null && i >= 0) {
            innerDrawable.setAlpha(i);
        }
    }

    @Override
    public void setBounds(int left,int top,int right,int bottom) {
        this.boundLeft = left;
        this.boundTop = top;
        this.boundRight = right;
        this.boundBottom = bottom;
        refreshBounds(level);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {


    }

    public void setDrawableInner(Drawable drawable) {
        // Applies the stored tint, null included, and any stored alpha to the new inner drawable.
        innerDrawable = drawable;
        if (innerDrawable != null) {
            innerDrawable.mutate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                innerDrawable.setTintList(tintList);
            }

            if (alpha >= 0) {
                innerDrawable.setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean setState(int[] stateSet) {
        if (innerDrawable != null) {
            return innerDrawable.setState(stateSet);
        }
        return false;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // Stored so it can be applied again when the inner drawable changes.
        super.setTintList(tint);
        tintList = tint;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (innerDrawable != null) {
                innerDrawable.setTintList(tintList);
            }
        }
    }
}
