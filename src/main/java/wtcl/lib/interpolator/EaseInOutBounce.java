/*
 * Bounces at both ends by running the piecewise-parabola easeOutBounce on each half of the input,
 * squeezed into half the output range.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutBounce implements TimeInterpolator {

    /**
     * Four arcs split at 4/11, 8/11 and 10/11; each touches 1 at its ends and bottoms out at 0,
     * 0.75, 0.9375 and 63/64.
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

        final float totalOffset = input * 2;

        if (input < 0.5) {

            // The first half mirrors the curve into [0, 0.5]; input 0.25 gives (1 - f(0.5)) / 2,
            // about 0.117.
            return (1 - easeOutBounce(1 - totalOffset)) / 2f;

        }
        else {

            // The second half lifts the curve into [0.5, 1], so input 0.5 gives (1 + f(0)) / 2 =
            // 0.5.
            return (1 + easeOutBounce(totalOffset - 1)) / 2f;

        }

    }

}
