/*
 * Gives two ways to measure how far apart two colours are, and holds two public 64-entry int
 * tables. The HSV overload places each colour on a cone built from the constants below and returns
 * the straight-line distance between the two points. The int overload compares packed RGB colours,
 * with channel weights that shift with the mean red level. Neither method reads the tables, and
 * the class keeps no other state.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

import android.graphics.Color;

public class ColorModelUtils {
    // COLOR_COORDINATE_SYSTEM_HSV
    private static final double R     = 100;
    private static final double ANGLE = 30;
    /**
     * Cone height is 100 × cos 30° ≈ 86.6; a colour sits H × (1 − value) above the base, so black
     * is at the apex 86.6 above white.
     */
    private static final double H     = R * Math.cos(ANGLE / 180.0f * Math.PI);
    /**
     * Cone radius at full value is 100 × sin 30° = 50, so opposite hues at full saturation are 100
     * apart.
     */
    private static final double M_R   = R * Math.sin(ANGLE / 180.0f * Math.PI);

    /**
     * Public and non-final, so any caller can replace entries for every other user of the class.
     */
    public static int LightsColor[] = {
            59, 24, 23, 22, 21, 20, 19, 18, 58, 57, 25, 17, 56, 55,
            60, 54, 53, 61, 52, 62, 63, 64, 1, 2, 51, 46, 44, 50,
            49, 48, 47, 45, 43, 4, 3, 40, 42, 39, 41, 5, 6, 38, 37,
            36, 35, 34, 33, 32, 31, 9, 8, 30, 7, 10, 29, 11, 28,
            12, 13, 27, 14, 15, 16, 26};

    public static int allColors[] = {Color.rgb(0xff, 0x36, 0x13), Color.rgb(0xff, 0x20, 0x18),
            Color.rgb(0xff, 0x0d, 0x19), Color.rgb(0xff, 0x0e, 0x04), Color.rgb(0xff, 0x0e, 0x01),
            Color.rgb(0xff, 0x09, 0x00), Color.rgb(0xff, 0x1d, 0x1c), Color.rgb(0xff, 0x35, 0x2f),
            Color.rgb(0xff, 0x29, 0x10), Color.rgb(0xff, 0x20, 0x0d), Color.rgb(0xff, 0x0f, 0x34),
            Color.rgb(0xff, 0x1f, 0x44), Color.rgb(0xff, 0x34, 0x0c), Color.rgb(0xff, 0x2a, 0x04),
            Color.rgb(0xff, 0x4a, 0x20), Color.rgb(0xff, 0x46, 0x08), Color.rgb(0xff, 0x5d, 0x0b),
            Color.rgb(0xff, 0x73, 0x28), Color.rgb(0xff, 0x8b, 0x11), Color.rgb(0xff, 0x87, 0x3c),
            Color.rgb(0xff, 0x95, 0x50), Color.rgb(0xff, 0xa3, 0x64), Color.rgb(0xff, 0xb9, 0x80),
            Color.rgb(0xff, 0xcc, 0xa8), Color.rgb(0xc9, 0xff, 0x22), Color.rgb(0x47, 0xff, 0x6c),
            Color.rgb(0x00, 0xff, 0x65), Color.rgb(0x3c, 0xff, 0x21), Color.rgb(0x00, 0xff, 0x21),
            Color.rgb(0x00, 0xff, 0x14), Color.rgb(0x00, 0xff, 0x33), Color.rgb(0x01, 0xff, 0x7c),
            Color.rgb(0x00, 0xff, 0xe6), Color.rgb(0xf0, 0xff, 0xfa), Color.rgb(0xbf, 0xe5, 0xff),
            Color.rgb(0x4d, 0xd0, 0xff), Color.rgb(0x00, 0xcc, 0xff), Color.rgb(0x29, 0x9f, 0xff),
            Color.rgb(0x00, 0x87, 0xff), Color.rgb(0x59, 0x88, 0xff), Color.rgb(0x4f, 0x68, 0xff),
            Color.rgb(0x0f, 0x47, 0xff), Color.rgb(0x00, 0x24, 0xff), Color.rgb(0x00, 0x14, 0xff),
            Color.rgb(0x00, 0x0f, 0xff), Color.rgb(0x00, 0x06, 0xff), Color.rgb(0x01, 0x0c, 0xff),
            Color.rgb(0x08, 0x17, 0xff), Color.rgb(0x14, 0x0d, 0xff), Color.rgb(0x1c, 0x1c, 0xff),
            Color.rgb(0x1e, 0x27, 0xff), Color.rgb(0x33, 0x0e, 0xff), Color.rgb(0x30, 0x40, 0xff),
            Color.rgb(0x46, 0x27, 0xff), Color.rgb(0x63, 0x10, 0xff), Color.rgb(0x70, 0x39, 0xff),
            Color.rgb(0x8d, 0x12, 0xff), Color.rgb(0xda, 0x62, 0xff), Color.rgb(0xe3, 0x49, 0xff),
            Color.rgb(0xff, 0x18, 0xfe), Color.rgb(0xff, 0x42, 0xc6), Color.rgb(0xff, 0x2a, 0xce),
            Color.rgb(0xff, 0x29, 0x7e), Color.rgb(0xff, 0x11, 0x74)};

    /**
     * 获取两个hsv之间的距离
     *
     * @param hvs1
     * @param hvs2
     * @return
     */
    public static double distanceOf(float hvs1[], float hvs2[]) {

        double x, y, z;
        double x1, y1, z1;
        double x2, y2, z2;
        // 色调 饱和度 亮度
        x1 = M_R * hvs1[2] * hvs1[1] * Math.cos(hvs1[0] / 180.0f * Math.PI);
        y1 = M_R * hvs1[2] * hvs1[1] * Math.sin(hvs1[0] / 180.0f * Math.PI);
        z1 = H * (1 - hvs1[2]);

        x2 = M_R * hvs2[2] * hvs2[1] * Math.cos(hvs2[0] / 180.0f * Math.PI);
        y2 = M_R * hvs2[2] * hvs2[1] * Math.sin(hvs2[0] / 180.0f * Math.PI);
        z2 = H * (1 - hvs2[2]);

        x = (x1 - x2);
        y = (y1 - y2);
        z = (z1 - z2);

        // Example: red [0,1,1] maps to (50,0,0) and cyan [180,1,1] to (−50,0,0), giving 100; black
        // against white gives 86.6.
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * 获取两个rgb之间的距离
     *
     * @param rgb1
     * @param rgb2
     * @return
     */
    public static double distanceOf(int rgb1, int rgb2) {
        float rmean, r, g, b;
        // The channel sum is halved in int arithmetic before widening to float, so an odd sum
        // loses its .5, e.g. 255 and 0 give 127.
        rmean = (Color.red(rgb1) + Color.red(rgb2)) / 2;
        r = Color.red(rgb1) - Color.red(rgb2);
        g = Color.green(rgb1) - Color.green(rgb2);
        b = Color.blue(rgb1) - Color.blue(rgb2);
        // Red weight grows and blue weight shrinks as mean red rises, and green is fixed at 4;
        // e.g. green against black gives sqrt(4 × 255²) = 510, red against black sqrt(2.496 ×
        // 255²) ≈ 402.9.
        return Math.sqrt((2 + rmean / 256) * r * r + 4 * g * g + (2 + (255 - rmean) / 256) * b * b);
    }
}
