/*
 * Oscillates around 0 with rising amplitude in the first half, then around 1 with falling
 * amplitude in the second.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutElastic implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        // Inputs 0 and 1 are returned exactly because the formula lands slightly off them.
        if (input == 0) {

            return 0f;

        }

        if (input == 1) {

            return 1f;

        }

        return (input < 0.5)
                ? (float) -(Math.pow(2, 20 * input - 10) * Math.sin((20 * input - 11.125) * ((2 * Math.PI) / 4.5)) / 2)
                : (float) (Math.pow(2, -20 * input + 10) * Math.sin((20 * input - 11.125) * ((2 * Math.PI) / 4.5)) / 2 + 1);

    }

}
