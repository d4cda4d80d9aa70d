/*
 * Produces a bouncing ease-in by mirroring a piecewise-parabola ease-out curve, with the bounces
 * happening near the start instead of the end.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInBounce implements TimeInterpolator {

    /**
     * Four parabolic arcs split at 4/11, 8/11 and 10/11; each touches 1 at its ends and bottoms
     * out at 0 here, then 0.75, 0.9375 and 63/64.
     */
    public float easeOutBounce(final float input) {

        if (input < 4.0 / 11.0) {

            return (float) (7.5625 * input * input);

        }
        else if (input < 8.0 / 11.0) {

            return (float) (7.5625 * (float) (input - (6.0 / 11.0)) * (float) (input - (6.0 / 11.0)) + 0.75f);

        }
        else if (input < 10.0 / 11.0) {

            return (float) (7.5625 * (float) (input - (9.0 / 11.0)) * (float) (input - (9.0 / 11.0)) + 0.9375f);

        }
        else {

            return (float) (7.5625 * (float) (input - (21.0 / 22.0)) * (float) (input - (21.0 / 22.0)) + 63f / 64f);

        }

    }

    @Override
    public float getInterpolation(final float input) {

        // 1 - f(1 - x) flips the ease-out in both axes, so input 0 gives 1 - f(1) = 0 and input 1
        // gives 1 - f(0) = 1.
        return 1 - easeOutBounce(1 - input);

    }

}
