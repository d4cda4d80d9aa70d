/*
 * Classifies an image URI and fades an ARGB pixel buffer with a horizontal alpha gradient band.
 * checkImage returns one of the RESULT_ codes. getBitmapColors rewrites alpha for a band of the
 * given length at x and records the touched columns in leftBound and rightBound. Later calls, and
 * restoreBitmapColors, use those bounds to limit the columns they walk. restoreBitmapColors makes
 * that range opaque again and resets both bounds to UNKNOWN.
 */
package com.cysaren.animation.library.view;

import java.io.File;
import java.net.URI;

public class WTWallpaperCore {

    public static final String TAG = "WTWallpaperCore";

    //0
    public static final int RESULT_SUCCESS_FILE = 0;
    //1
    public static final int RESULT_SUCCESS_ASSETS = 1;
    //2
    public static final int RESULT_SUCCESS_RESOURCE = 2;
    //-1
    public static final int RESULT_ERROR_NOT_EXISTS = -1;
    //-2
    public static final int RESULT_ERROR_NOT_IMAGE = -2;

    public WTWallpaperCore() {
    }

    /**
     * The resource and assets schemes pass without any check. Any other URI is treated as a file
     * path, and a directory yields RESULT_ERROR_NOT_IMAGE. The extension test is case-sensitive,
     * so "a.PNG" is also rejected.
     */
    public static int checkImage(URI imageUri) {
        if ("resource".equals(imageUri.getScheme())) {
            return RESULT_SUCCESS_RESOURCE;
        }
        if ("assets".equals(imageUri.getScheme())) {
            return RESULT_SUCCESS_ASSETS;
        }
        File file = new File(imageUri.getPath());
        if (!file.exists()) {
            return RESULT_ERROR_NOT_EXISTS;
        } else if (!file.isFile()) {
            return RESULT_ERROR_NOT_IMAGE;
        } else if (imageUri.getPath().endsWith(".png")
                || imageUri.getPath().endsWith(".jpg")
                || imageUri.getPath().endsWith(".jpeg")
                || imageUri.getPath().endsWith(".bmp")) {
            return RESULT_SUCCESS_FILE;
        } else {
            return RESULT_ERROR_NOT_IMAGE;
        }
    }

    public enum Direction {

        L_2_R,

        R_2_L;

        public static Direction[] getAll() {
            return new Direction[]{L_2_R, R_2_L};
        }
    }

    public static class BitmapBean {

        /**
         * Marks that no gradient range has been recorded yet.
         */
        public static final int UNKNOWN = Integer.MIN_VALUE;

        public volatile int[] pixels;
        public volatile int width;
        public volatile int height;

        public int leftBound = UNKNOWN;
        public int rightBound = UNKNOWN;

        public volatile boolean recycled = false;

        public BitmapBean(int width, int height) {
            this.width = width;
            this.height = height;
            // Pixels are stored row by row, so index i sits in column i % width.
            this.pixels = new int[width * height];
        }

        public void recycle() {
            pixels = null;
            leftBound = UNKNOWN;
            rightBound = UNKNOWN;
        }
    }

    /**
     * 调整像素的Alpha值, 并更新 leftBound/rightBound.
     *
     * @param original 原始象素,以ARGB_8888格式传入.
     * @param x        将要动画的像素X坐标.
     * @param length   渐变区域的宽度.
     */
    public static BitmapBean getBitmapColors(BitmapBean original, int x, int length, Direction direction) {
        switch (direction) {
            case L_2_R:
                // On a first call the UNKNOWN bound becomes 0, so the first row skip is zero
                // columns.
                original.leftBound = Math.max(original.leftBound, 0);
                for (int i = 0; i < original.pixels.length; i++) {
                    int cx = i % original.width;
                    if (cx == 0) {
                        // At the start of each row, jumps to the nearer of the previous left bound
                        // and x; columns before it are left as they are.
                        i += Math.min(original.leftBound, x);
                    } else if (cx == x + length) {
                        // Past the band, jumps to the row's last column, so the loop resumes at
                        // the next row.
                        i += original.width - cx - 1;
                    } else {
                        // Opaque left of x, fading linearly to 0 across the band: with x 10 and
                        // length 20, column 20 gets 10/20 × 255 = 127.
                        int alpha = (cx < x ? 255 : (cx <= x + length ? (int) ((x + length - cx) / (float) (length) * 255) : 0));
                        original.pixels[i] = original.pixels[i] & 0x00ffffff | (alpha << 24);
                    }
                }
                // Recorded so the next call and restoreBitmapColors know which columns were
                // touched.
                original.leftBound = x;
                original.rightBound = x + length;
                break;
            case R_2_L:
                // UNKNOWN (Integer.MIN_VALUE) stays UNKNOWN here, while a known bound is capped at
                // the width.
                original.rightBound = Math.min(original.rightBound, original.width);
                for (int i = 0; i < original.pixels.length; i++) {
                    int cx = i % original.width;
                    if (x < length || cx >= x - length) {
                        // On a first call, columns up to x are processed. Later calls reach the
                        // farther of the old right bound and x, so columns faded before are reset
                        // to opaque.
                        if (cx <= (original.rightBound == BitmapBean.UNKNOWN ? x : Math.max(original.rightBound, x))) {
                            // Transparent at or left of x - length, rising to opaque right of x:
                            // with x 50 and length 20, column 40 gets (1 - 10/20) × 255 = 127.
                            int alpha = (cx > x ? 255 : (cx <= x - length ? 0 : (int) ((1 - (x - cx) / (float) (length)) * 255)));
                            original.pixels[i] = original.pixels[i] & 0x00ffffff | (alpha << 24);
                        } else {
                            i += original.width - cx - 1;
                        }
                    } else {
                        // skip ahead to the start of the gradient area
                        i += x - length - 1;
                    }
                }
                original.rightBound = x;
                original.leftBound = x - length;
                break;
        }
        return original;
    }

    /**
     * 恢复图像的颜色为正常.xxxBound将被恢复为{@link BitmapBean#UNKNOWN}.
     *
     * @param bitmap 需要恢复的图片,以ARGB_8888格式传入.
     */
    public static BitmapBean restoreBitmapColors(BitmapBean bitmap) {
        // With no recorded range there is nothing to restore.
        if (bitmap.leftBound == BitmapBean.UNKNOWN && bitmap.rightBound == BitmapBean.UNKNOWN) {
            return bitmap;
        }
        // Clamps the recorded band to the row's column range.
        bitmap.leftBound = Math.max(bitmap.leftBound, 0);
        bitmap.rightBound = Math.min(bitmap.rightBound, bitmap.width);
        for (int i = 0; i < bitmap.pixels.length; i++) {
            int cx = i % bitmap.width;
            if (cx == 0) {
                i += bitmap.leftBound;
            }
            if (cx == bitmap.rightBound) {
                i += bitmap.width - cx - 1;
            }
            // Sets alpha to 255 and keeps the RGB bits.
            bitmap.pixels[i] = bitmap.pixels[i] & 0x00ffffff | (255 << 24);
        }
        bitmap.leftBound = BitmapBean.UNKNOWN;
        bitmap.rightBound = BitmapBean.UNKNOWN;
        return bitmap;
    }
}
