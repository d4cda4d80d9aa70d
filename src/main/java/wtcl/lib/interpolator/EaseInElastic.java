/*
 * Oscillates with amplitude growing as 2^(10x - 10) before arriving at 1.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInElastic implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        // The ends are returned directly; the formula gives about -0.0005 at 0.
        if (input == 0) {

            return 0f;

        }

        if (input == 1) {

            return 1f;

        }

        return (float) (-Math.pow(2, 10 * input - 10) * Math.sin((10 * input - 10.75) * ((2 * Math.PI) / 3)));

    }

}
