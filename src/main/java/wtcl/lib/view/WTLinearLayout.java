/*
 * A LinearLayout that clips itself and its children to a rounded rectangle and can cap its
 * measured width and height. The constructor reads either one uniform radius or four corner radii
 * into mRadii. draw rebuilds the clip path from the current size on every frame, and onMeasure
 * shrinks the incoming specs before normal measurement. The radius setters redraw at once. The max
 * setters only store the value, which is used on the next measure pass.
 */
package wtcl.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import widget.wtcl.lib.R;

public class WTLinearLayout extends LinearLayout {

    private static final String TAG = "WTLinearLayout";
    /**
     * Eight values as x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public float[] mRadii = {0, 0, 0, 0, 0, 0, 0, 0};
    private Path path = new Path();
    /**
     * The default of -1, or any value of 0 or less, means no cap.
     */
    private int maxHeight;
    private int maxWidth;

    public WTLinearLayout(Context context) {
        this(context, null);
    }

    public WTLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WTLinearLayout, 0, 0);
        maxHeight = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_maxHeight, -1);
        maxWidth = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_maxWidth, -1);
        int mRadius = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_radius, 0);
        mRadius = Math.max(mRadius, 0);
        // A positive uniform radius wins and the per-corner attributes are not read. Negative
        // values are clamped to 0 first.
        if (mRadius > 0) {
            mRadii = new float[]{mRadius, mRadius, mRadius, mRadius,
                    mRadius, mRadius, mRadius, mRadius};
        } else {
            int mTopLeftRadius = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_topLeftRadius, 0);
            mTopLeftRadius = Math.max(mTopLeftRadius, 0);
            int mTopRightRadius = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_topRightRadius, 0);
            mTopRightRadius = Math.max(mTopRightRadius, 0);
            int mBottomLeftRadius = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_bottomLeftRadius, 0);
            mBottomLeftRadius = Math.max(mBottomLeftRadius, 0);
            int mBottomRightRadius = array.getDimensionPixelSize(R.styleable.WTLinearLayout_android_bottomRightRadius, 0);
            mBottomRightRadius = Math.max(mBottomRightRadius, 0);
            mRadii = new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                    mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius};
        }
        array.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt from the current width and height, so size changes and new radii
        // take effect. save/restore keeps the clip from affecting later drawing on the same
        // canvas.
        path.reset();
        // 获得宽高
        final int width = getWidth();
        final int height = getHeight();
        // super.draw also draws the background, so the background is clipped to the rounded shape
        // too.
        path.addRoundRect(new RectF(0, 0, width, height), mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMeasureSpec = widthMeasureSpec;
        int hMeasureSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            // The size is capped and the mode is kept, except that UNSPECIFIED becomes AT_MOST
            // maxHeight. For example, AT_MOST 1200 with
            // maxHeight 800 becomes AT_MOST 800, and EXACTLY 1200 becomes EXACTLY 800.
            if (hMode == MeasureSpec.UNSPECIFIED) {
                hMode = MeasureSpec.AT_MOST;
                hSize = maxHeight;
            }
            hSize = Math.min(hSize, maxHeight);
            hMeasureSpec = MeasureSpec.makeMeasureSpec(hSize, hMode);
        }
        // Unlike height, the mode is left unchanged here. For example, EXACTLY 1080 with maxWidth
        // 600 becomes EXACTLY 600, while UNSPECIFIED 0 stays UNSPECIFIED 0.
        if (maxWidth > 0) {
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            wSize = Math.min(wSize, maxWidth);
            wMeasureSpec = MeasureSpec.makeMeasureSpec(wSize, wMode);
        }
        super.onMeasure(wMeasureSpec, hMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Negative radii are ignored. Otherwise the same radius is used for all eight values.
     */
    public void setRadius(float mRadius) {
        if (mRadius < 0) {
            return;
        }
        float[] vTopLeftRadius = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
        setRadius(vTopLeftRadius);
    }

    /**
     * Null or arrays that are not length 8 are silently ignored. The array is kept by reference,
     * so later changes by the caller appear on the next draw.
     */
    public void setRadius(float[] mRadii) {
        if (mRadii == null) {
            return;
        }
        if (mRadii.length != 8) {
            return;
        }
        this.mRadii = mRadii;
        invalidate();
    }
}
