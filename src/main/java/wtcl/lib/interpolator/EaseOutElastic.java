/*
 * Overshoots 1 and oscillates about it with amplitude 2^(-10x).
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutElastic implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        // Inputs 0 and 1 are returned exactly rather than taken from the formula.
        if (input == 0) {

            return 0;

        }

        if (input == 1) {

            return 1;

        }

        return (float) (Math.pow(2, -10 * input) * Math.sin((10 * input - 0.75) * ((2 * Math.PI) / 3)) + 1);

    }

}
