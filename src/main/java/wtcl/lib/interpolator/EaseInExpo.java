/*
 * Grows as 2^(10x - 10), so input 0.5 gives 1/32 and input 1 gives 1.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInExpo implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        // Pinned because the formula gives 2^-10 here, not 0.
        if (input == 0) {

            return 0;

        }

        return (float) Math.pow(2, 10 * input - 10);

    }

}
