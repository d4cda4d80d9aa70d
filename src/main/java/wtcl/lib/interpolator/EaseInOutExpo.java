/*
 * Uses 2^(20x - 10) / 2 in the first half and its mirror after, both giving 0.5 at input 0.5.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutExpo implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        // The ends are pinned since the formula gives about 0.0005 at 0.
        if (input == 0) {

            return 0f;

        }

        if (input == 1) {

            return 1f;

        }

        return (float) ((input < 0.5) ? Math.pow(2, 20 * input - 10) / 2 : (2 - Math.pow(2, -20 * input + 10)) / 2);

    }

}
