/*
 * Image helpers that return new drawables or bitmaps: one clips a drawable's drawing to rounded
 * corners at draw time, the other shrinks a bitmap and blurs it. doBlur copies the pixels into an
 * int array and calls boxBlur three times in each direction, passing the data back and forth
 * between two arrays. clamp and index let boxBlur walk both rows and columns with one loop.
 */
package wtcl.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class DrawableUtil {

    /**
     * A copy of the drawable clipped to a rounded rectangle. radii holds x/y pairs for the
     * top-left, top-right, bottom-right and bottom-left corners (as Path.addRoundRect takes them).
     * The copy keeps the states of the original; it starts with the bounds width x height.
     */
    public static Drawable addCornerForDrawable(Drawable drawable, final float[] radii, int width, int height) {
        if (drawable == null) {
            return null;
        }
        // mutate gives the copy its own state, so changes to it don't reach other drawables of the
        // same state; without a constant state the original itself is wrapped.
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        // radii is held by reference, so later changes to the caller's array show in the next
        // draw; it needs at least 8 values.
        Drawable rounded = new DrawableWrapper(copy) {
            private final Path clipPath = new Path();

            @Override
            public void draw(Canvas canvas) {
                clipPath.reset();
                // Rebuilt from the current bounds on each draw, so a later setBounds still gets
                // rounded corners.
                clipPath.addRoundRect(new RectF(getBounds()), radii, Path.Direction.CW);
                int save = canvas.save();
                canvas.clipPath(clipPath);
                super.draw(canvas);
                // Restores the clip so drawing after this one isn't clipped.
                canvas.restoreToCount(save);
            }
        };
        rounded.setBounds(0, 0, width, height);
        return rounded;
    }

    /**
     * A blurred copy of the bitmap: scaled down by scale, then blurred with three box-blur passes
     * of the given radius (in pixels of the scaled bitmap) each way. With canReuseInBitmap and a
     * scale of 1, a mutable source is blurred in place.
     */
    public static Bitmap doBlur(Bitmap source, int radius, int scale, boolean canReuseInBitmap) {
        // A scale of 0 or less counts as 1; e.g. a 1000 x 600 bitmap at scale 4 becomes 250 x 150,
        // and neither side drops below 1.
        int width = Math.max(1, source.getWidth() / Math.max(1, scale));
        int height = Math.max(1, source.getHeight() / Math.max(1, scale));
        Bitmap bitmap;
        if (canReuseInBitmap && scale <= 1 && source.isMutable()
                && source.getConfig() == Bitmap.Config.ARGB_8888) {
            bitmap = source;
        } else {
            Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
            // The copy makes the result a mutable ARGB_8888 bitmap and never the caller's source.
            bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // Rows go from pixels into buffer and columns back into pixels, so each round ends
            // with the result in pixels.
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns, from in to out; edges repeat.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            // Seeds the window for position 0 with radius copies of the edge pixel (through clamp)
            // plus the first radius+1 pixels.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the mean of the window, then slides it by adding the pixel entering on
                // the right and dropping the one leaving on the left. E.g. radius 1 on 10, 20, 30
                // gives sums 40, 60, 80 and outputs 13, 20, 26 with truncating division.
                out[index(line, i, width, horizontal)] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int p1 = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int p0 = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (p1 >>> 24) - (p0 >>> 24);
                r += ((p1 >> 16) & 0xff) - ((p0 >> 16) & 0xff);
                g += ((p1 >> 8) & 0xff) - ((p0 >> 8) & 0xff);
                b += (p1 & 0xff) - (p0 & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
