/*
 * Shows one Lottie animation, taken from the base class's item list, stretched to fill the view.
 * On a size change or item change, the previous drawable's animation is ended and detached, and
 * the drawable at toIndex is bounded to the view, given this view as callback and started. onDraw
 * then draws it each frame, and verifyDrawable lets the drawable's own invalidations redraw this
 * view. PlaceholderView is a bare View subclass that adds nothing.
 */
package com.cysaren.animation.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;

public class WTWallpaperLottieView extends WTBaseWallpaper<LottieDrawable> {

    public static final String TAG2 = "WTWallpaperLottieView";
    /**
     * The drawable being shown; null before the first prepare, after recycle, or when toIndex is
     * out of range.
     */
    public LottieDrawable lottieDrawable;
    public Bitmap bitmap;

    public WTWallpaperLottieView(Context context) {
        this(context, null);
    }

    public WTWallpaperLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTWallpaperLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (lottieDrawable != null) {

            lottieDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Reallocated at the new size on every non-empty size change; it is only a target for a
        // one-off draw in prepareItem.
        bitmap = (w > 0 && h > 0) ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;

        // Prepares the same index again so the drawable's bounds match the new size.
        prepareItem(getIndex(), getIndex(), true);
    }

    @Override
    public void prepareItem(int fromIndex, int toIndex, boolean all) {

        // Runs first so the old drawable stops animating and stops invalidating this view, even
        // when the new index is out of range and nothing replaces it.
        recycle();

        if (!getImageList().isEmpty() && isRange(toIndex, getImageList())) {
            lottieDrawable = getImageList().get(toIndex);
            // Uses the view's current size; when called from onSizeChanged, getWidth and getHeight
            // already report the new size.
            lottieDrawable.setBounds(new Rect(0, 0, getWidth(), getHeight()));
            // Without this callback, frame updates from the running animation would not reach this
            // view; verifyDrawable accepts them.
            lottieDrawable.setCallback(this);
            lottieDrawable.playAnimation();


            if (bitmap != null) {

                Log.i(TAG2, "prepareItem: " + getWidth());

                Canvas bitmapCanvas = new Canvas(bitmap);
                lottieDrawable.draw(bitmapCanvas);
                invalidate();
            }
        }
    }

    @Override
    public void recycle() {

        if (lottieDrawable != null) {
            lottieDrawable.endAnimation();
            lottieDrawable.setCallback(null);
            lottieDrawable = null;
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Returns true for the attached drawable so its invalidateDrawable calls redraw this view;
        // any other drawable is left to the superclass.
        return lottieDrawable == who || super.verifyDrawable(who);
    }

    public static class PlaceholderView extends View {

        public PlaceholderView(Context context) {
            super(context);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

        }
    }
}
