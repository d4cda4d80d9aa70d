/*
 * Draws a soft shadow behind its children by painting a transparent rectangle whose paint carries
 * a shadow layer, and caps its measured size at optional maximums. The constructor reads the
 * shadow color, radius, offsets, side mask and size caps from XML attributes. onMeasure turns the
 * radius and offsets into padding so children sit inside the shadow, and onDraw places the
 * rectangle from the same numbers. The two must stay in step: both inset the flagged sides by the
 * radius-based amount and shift up and left by the offset, so the offset shadow lands back on the
 * unshifted box.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import widget.wtcl.lib.R;

/**
 * 为容器添加阴影效果的布局容器
 */
public class WTShadowLayout extends RelativeLayout {

    /**
     * 阴影显示在左边
     */
    public static final int LEFT = 0b0000_0000_0001;

    /**
     * 阴影显示在顶部
     */
    public static final int TOP = 0b0000_0001_0000;

    /**
     * 阴影显示在右边
     */
    public static final int RIGHT = 0b0001_0000_0000;

    /**
     * 阴影显示在底部
     */
    public static final int BOTTOM = 0b0001_0000_0000_0000;

    /**
     * Each side flag is a separate bit (LEFT 0x1, TOP 0x10, RIGHT 0x100, BOTTOM 0x1000), so adding
     * them equals OR-ing them and ALL is 0x1111; sides are tested with mask-and-compare.
     */
    public static final int ALL = WTShadowLayout.TOP + WTShadowLayout.BOTTOM
            + WTShadowLayout.LEFT + WTShadowLayout.RIGHT;


    /**
     * Reused by onDraw on every frame so no rectangle is allocated while drawing.
     */
    private final RectF shadowRect = new RectF();

    /**
     * Its fill is set transparent in initAttributes, so only the shadow layer ever shows.
     */
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Upper bounds in pixels from android:maxWidth and android:maxHeight; the default -1, or any
     * value not above zero, leaves that dimension unconstrained.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    private int shadowColor = Color.TRANSPARENT;

    /**
     * Blur radius in pixels; it also sets the padding and the rectangle inset on each flagged
     * side.
     */
    private float shadowRadius = 0;

    /**
     * Horizontal and vertical shadow offsets in pixels, as passed to setShadowLayer.
     */
    private float shadowDx = 0;

    private float shadowDy = 0;

    /**
     * Bit mask of LEFT, TOP, RIGHT and BOTTOM naming the sides that get room for the shadow.
     */
    private int shadowSide = ALL;


    public WTShadowLayout(Context context) {
        this(context, null);
    }

    public WTShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Scales by screen density and adds 0.5 for rounding, so dpToPx(0) is 0.5 rather than 0; every
     * shadow padding below therefore comes out half a pixel above the radius.
     */
    private float dpToPx(float dp) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dp * dm.density + 0.5f;
    }

    private void initAttributes(AttributeSet attrs) {
        // Shadow layers on drawn shapes are not rendered under hardware acceleration before API
        // 28, hence the software layer; setWillNotDraw(false) is needed because a ViewGroup skips
        // onDraw by default.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.WTShadowLayout);

        if (typedArray != null) {
            // Defaults apply only when an attribute is absent: black color, zero offsets, a radius
            // of 0.5 px after dpToPx, and all sides.
            shadowColor = typedArray.getColor(R.styleable.WTShadowLayout_wtShadowColor,
                    getResources().getColor(android.R.color.black));

            shadowRadius = typedArray.getDimension(
                    R.styleable.WTShadowLayout_wtShadowRadius, dpToPx(0));

            shadowDx = typedArray.getDimension(
                    R.styleable.WTShadowLayout_wtShadowDx, dpToPx(0));

            shadowDy = typedArray.getDimension(
                    R.styleable.WTShadowLayout_wtShadowDy, dpToPx(0));

            shadowSide = typedArray.getInt(
            		R.styleable.WTShadowLayout_wtShadowSide, ALL);

            mMaxWidth = typedArray.getDimensionPixelSize(
					R.styleable.WTShadowLayout_android_maxWidth, -1);

            mMaxHeight = typedArray.getDimensionPixelSize(
					R.styleable.WTShadowLayout_android_maxHeight, -1);

            typedArray.recycle();
        }

        // The shadow layer is built once from the attribute values; later changes to the fields
        // reach the paint only if setShadowLayer is called again.
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Same inset as onMeasure: the radius plus the 0.5 from dpToPx(0).
        float shadowPadding = shadowRadius + dpToPx(0);

        float right = getWidth();
        float bottom = getHeight();

        // Flagged sides are inset by the padding; unflagged sides run to the view edge.
        float left = ( (shadowSide & LEFT) == LEFT ) ? shadowPadding : 0;
        float top = ( (shadowSide & TOP) == TOP ) ? shadowPadding  : 0;

        if( (shadowSide & RIGHT) == RIGHT ) {
            right = getWidth() - shadowPadding;
        }

        if( (shadowSide & BOTTOM) == BOTTOM ) {
            bottom = getHeight() - shadowPadding;
        }

        // The rectangle moves against the offset, so the shadow drawn at rect plus (dx, dy) lands
        // on the inset box. Example: width 200, radius 10, dx 4, all sides: padding 10.5,
        // rectangle from 6.5 to 185.5, shadow from 10.5 to 189.5.
        if( shadowDy != 0 ) {
            bottom -= shadowDy;
            top -= shadowDy;
        }

        if( shadowDx != 0 ) {
            right -= shadowDx;
            left -= shadowDx;
        }

        shadowRect.left = left;
        shadowRect.top = top;
        shadowRect.right = right;
        shadowRect.bottom = bottom;

        // onDraw runs before children are drawn, so the shadow sits under them.
        canvas.drawRect(shadowRect, shadowPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Constrain to given size.
		if (mMaxHeight > 0) {
			int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
			// An unspecified mode becomes AT_MOST so the limit applies; otherwise only the size is clamped.
			if (heightMode == View.MeasureSpec.UNSPECIFIED) {
				heightSize = mMaxHeight;
				heightMode = View.MeasureSpec.AT_MOST;
			}
			heightSize = Math.min(heightSize, mMaxHeight);
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
		}
		if (mMaxWidth > 0) {
			int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
			if (widthMode == View.MeasureSpec.UNSPECIFIED) {
				widthSize = mMaxWidth;
				widthMode = View.MeasureSpec.AT_MOST;
			}
			widthSize = Math.min(widthSize, mMaxWidth);
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, widthMode);
		}

        // Mirrors onDraw's geometry but truncates to whole pixels.
        float shadowPadding = shadowRadius + dpToPx(0);

        int left = ( (shadowSide & LEFT) == LEFT ) ? (int)shadowPadding : 0;
        int top = ( (shadowSide & TOP) == TOP ) ? (int)shadowPadding  : 0;
        int right = ( (shadowSide & RIGHT) == RIGHT ) ? (int)shadowPadding : 0;
        int bottom = ( (shadowSide & BOTTOM) == BOTTOM ) ? (int)shadowPadding : 0;

        // Shifting the padding by the offset moves the children the same way onDraw moves the
        // rectangle. Example: radius 10, dy 4, all sides: padding 10 (from 10.5), top 6, bottom
        // 14.
        if( shadowDy != 0 ) {
            bottom += (int)shadowDy;
            top = (int)(top - shadowDy);
        }

        if( shadowDx != 0 ) {
            right += (int)shadowDx;
            left = (int)(left - shadowDx);
        }

        // Set before super.onMeasure so this same measuring pass already reserves the shadow room.
        setPaddingRelative(left, top, right, bottom);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
