/*
 * Uses 16x^5 below 0.5 and a mirrored quintic above, both giving 0.5 at input 0.5.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutQuint implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) ((input < 0.5) ? 16 * input * input * input * input * input : 1 - Math.pow(-2 * input + 2, 5) / 2);

    }

}
