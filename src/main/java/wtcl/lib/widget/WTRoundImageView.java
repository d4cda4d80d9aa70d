/*
 * An image view that clips its drawing to a shape by using an offscreen alpha mask. The
 * constructor reads the corner or inner radii; the mask is rebuilt on every size change, and on
 * layout when dirty is set. draw renders the image into a layer, keeps only the pixels covered by
 * the mask (DST_IN), and then paints the decor drawable on top without clipping. applyTheme
 * reloads the decor through WTThemeManager.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.SLog;

public class WTRoundImageView extends ImageView implements IThemeSupport {
    private static final String TAG = "WTRoundImageView";
    private Paint paint;
    private Drawable decor;

    /**
     * A value above 0 gives a circle of that radius, and -1 gives the largest circle that fits
     * inside the padding. Any other value uses the corner radii in mRadii.
     */
    public float mInnerRadius;
    /**
     * Eight values, one x,y pair per corner, clockwise from top-left, in the layout
     * Path.addRoundRect expects.
     */
    public float[] mRadii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private Path clipPath = new Path();
    private Bitmap maskBitmap;

    /**
     * Set whenever a shape parameter changes; onLayout rebuilds the mask only while it is set, and
     * updateMask clears it.
     */
    private volatile boolean dirty;

    /**
     * Holds -1 when no decor attribute was given; in that case applyTheme leaves decor untouched.
     */
    private int decorResId;
    public WTRoundImageView(Context context) {
        this(context, null);
    }

    public WTRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.WTRoundImageView,0,0);
        // A positive android:radius overrides all four per-corner attributes. Negative dimensions
        // are clamped to 0.
        int productRadius=Math.max(array.getDimensionPixelSize(R.styleable.WTRoundImageView_android_radius,0),0);
        if (productRadius > 0) {
            mRadii = new float[]{productRadius, productRadius, productRadius, productRadius, productRadius, productRadius, productRadius, productRadius};
        } else {
            // 圆角半径，依次为左上角xy半径，右上角，右下角，左下角
            int tlRadius = Math.max(array.getDimensionPixelSize(R.styleable.WTRoundImageView_android_topLeftRadius, 0), 0);
            int trRadius = Math.max(array.getDimensionPixelSize(R.styleable.WTRoundImageView_android_topRightRadius, 0), 0);
            int blRadius = Math.max(array.getDimensionPixelSize(R.styleable.WTRoundImageView_android_bottomLeftRadius, 0), 0);
            int brRadius = Math.max(array.getDimensionPixelSize(R.styleable.WTRoundImageView_android_bottomRightRadius, 0), 0);
            // Bottom-right comes before bottom-left so the order runs clockwise. For example,
            // tl=8, tr=0, br=0, bl=4 gives {8,8,0,0,0,0,4,4}.
            mRadii = new float[]{tlRadius, tlRadius, trRadius, trRadius, brRadius, brRadius, blRadius, blRadius};
        }

        mInnerRadius = array.getDimensionPixelSize(R.styleable.WTRoundImageView_android_innerRadius, 0);
        decorResId = array.getResourceId(R.styleable.WTRoundImageView_decor,-1);
        array.recycle();
        dirty=true;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        applyTheme();
    }

    private Bitmap createMask(int width, int height) {
        // Only alpha matters here: the mask is opaque inside the shape and transparent elsewhere.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mask);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int iw = getWidth() - getPaddingLeft() - getPaddingRight();
        int ih = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        if (mInnerRadius > 0) {
            // The centre uses integer division; an inner width of 101 puts the centre 50 pixels
            // past the left padding.
            clipPath.addCircle(getPaddingLeft() + iw / 2, getPaddingTop() + ih / 2, mInnerRadius,
                    Path.Direction.CW);
        } else if (mInnerRadius == -1) {
            // For example, a padded area of 100x60 gives r = 30, centred in that area.
            int r = Math.min(iw / 2, ih / 2);
            clipPath.addCircle(getPaddingLeft() + iw / 2, getPaddingTop() + ih / 2, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(),
                            getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()), mRadii,
                    Path.Direction.CW);
        }
        canvas.drawPath(clipPath, maskPaint);
        return mask;
    }

    private void updateMask(int width, int height) {
        // For a zero size, the old mask and the dirty flag are kept, so a later layout can retry.
        if (width > 0 && height > 0) {
            if (maskBitmap != null) {
                // The previous bitmap is recycled before it is replaced, which frees its pixel
                // memory right away.
                maskBitmap.recycle();
                maskBitmap = null;
            }
            maskBitmap = createMask(width, height);
            dirty = false;
        } else {
            SLog.e(TAG,
                    "width and height must be > 0 width is " + width + " height is " + height);
        }
    }

    @Override
    public void applyTheme() {
        if(decorResId!=-1){
            decor=WTThemeManager.getDrawable(getContext(),decorResId);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer confines the DST_IN blend to this view's pixels, leaving whatever is
        // already on the canvas beneath it alone.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        if (maskBitmap != null) {
            // DST_IN keeps each drawn pixel scaled by the mask's alpha at that point, so anything
            // outside the shape becomes transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            paint.setXfermode(null);
        }
        // Restoring composites the clipped layer. decor is drawn afterwards, so it covers the full
        // bounds without clipping.
        canvas.restoreToCount(count);
        if(decor!=null){
            decor.setBounds(0,0,getWidth(),getHeight());
            decor.draw(canvas);
        }
    }

    public Drawable getDecor() {
        return decor;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dirty) {
            updateMask(right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change always rebuilds the mask, whether or not dirty is set.
        updateMask(w, h);
    }

    public void setDecor(Drawable decor) {
        this.decor = decor;
    }

    /**
     * A radius change leaves the size unchanged, so onSizeChanged won't fire; the dirty flag
     * together with requestLayout gets onLayout to rebuild the mask.
     */
    public void setInnerRadius(float radius) {
        mInnerRadius = radius;
        dirty = true;
        requestLayout();
        invalidate();
    }

    /**
     * @param radius 圆角，从左上角开始，顺时针方向
     */
    public void setRadius(float radius) {
        // Negative radii are ignored and leave the current shape unchanged.
        if(radius<0){
            return;
        }
        setRadius(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    public void setRadius(float[] radii) {
        // The array is stored as-is, not copied, so a caller's later writes to it show up in the
        // next mask build.
        if(radii==null||radii.length!=8){
            return;
        }
        mRadii = radii;
        dirty = true;
        requestLayout();
        invalidate();
    }
}
