package wtcl.lib.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The colour a fraction (0 to 1) of the way from startColor to endColor, channel by channel.
     */
    public static int resolveColor(float fraction, int startColor, int endColor) {
        int a = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
        int r = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction);
        int g = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction);
        int b = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
