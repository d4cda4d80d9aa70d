/*
 * Uses 8x^4 below 0.5 and a mirrored quartic above, so input 0.25 gives 0.03125.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutQuart implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) ((input < 0.5) ? 8 * input * input * input * input : 1 - Math.pow(-2 * input + 2, 4) / 2);

    }

}
