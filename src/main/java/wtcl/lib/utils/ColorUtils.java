/*
 * Wraps the picker's gradient helper with the fraction first; the arguments are only reordered.
 */
package wtcl.lib.utils;

import wtcl.lib.pickerview.Util;

public class ColorUtils {

    /**
     * The colour a fraction (0 to 1) of the way from startColor to endColor, channel by channel.
     */
    public static int resolveColor(float fraction, int startColor, int endColor) {
        return Util.computeGradientColor(startColor, endColor, fraction);
    }
}
