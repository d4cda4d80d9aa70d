/*
 * An ImageView that uses a blurred copy of its bitmap as its background and draws a fixed-size
 * icon centered in its padded content area on top of the image. The icon comes from the
 * android:icon resource through WTThemeManager, and applyTheme reloads it from the stored resource
 * id.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.DrawableUtil;

/**
 * WT blur ImageView
 */
public class WTBlurImageView extends ImageView implements IThemeSupport {
    /**
     * Both values are passed unchanged to DrawableUtil.doBlur.
     */
    private static final int BLUR_SCALE = 8;
    private static final int BLUR_RADIUS = 50;
    private Drawable iconDrawable;
    private int iconResId;
    private int iconSize;

    public WTBlurImageView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public WTBlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public WTBlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void applyBlurBackground() {
        if (getDrawable() instanceof BitmapDrawable) {
            // Only a BitmapDrawable is blurred; other drawable types leave the background
            // unchanged. This runs only from initFromAttributes, so an image set later does not
            // get a new blurred background.
            Bitmap bitmap = DrawableUtil.doBlur(((BitmapDrawable) getDrawable()).getBitmap(), BLUR_RADIUS, BLUR_SCALE, false);
            this.setBackground(new BitmapDrawable(bitmap));
        }
    }

    private void initFromAttributes(AttributeSet attrs) {
        setScaleType(ScaleType.CENTER_INSIDE);
        applyBlurBackground();
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTBlurImageView, 0, 0);
        // -1 means no icon attribute was given; applyTheme checks for it.
        iconResId = typedArray.getResourceId(R.styleable.WTBlurImageView_android_icon, -1);
        typedArray.recycle();
        // The icon size comes from a dimen resource, not from an attribute, so every instance
        // shares it.
        iconSize = getResources().getDimensionPixelSize(R.dimen.wt_blur_imageView_icon_size);
        applyTheme();
    }

    @Override
    public void applyTheme() {
        // Reloading from the stored id lets a theme change swap in that theme's version of the
        // icon.
        if (iconResId != -1) {
            setIcon(iconResId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != iconDrawable) {
            final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // Centers within the padded area: width 200, padding 10 and icon 48 give viewWidth 180
            // and x = 10 + 66 = 76.
            int x = getPaddingLeft() + (viewWidth - iconSize) / 2;
            int y = getPaddingTop() + (viewHeight - iconSize) / 2;
            iconDrawable.setBounds(x, y, x + iconSize, y + iconSize);
            iconDrawable.draw(canvas);
        }
    }

    /**
     * Set the centered icon drawable by resId
     *
     * @param resId icon drawable resId
     */
    public void setIcon(int resId) {
        // The id is stored so a later applyTheme can resolve the icon again.
        iconResId = resId;
        this.setIcon(WTThemeManager.getDrawable(getContext(), resId));
    }

    /**
     * Set the centered icon drawable
     *
     * @param iconDrawable icon drawable
     */
    public void setIcon(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        // invalidate must run on the UI thread, so call this setter there.
        invalidate();
    }
}
