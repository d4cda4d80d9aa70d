/*
 * Falls to 1 and rebounds with shrinking bounces, built from four parabolic arcs split at 4/11,
 * 8/11 and 10/11.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutBounce implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        // The first arc rises from 0 at input 0 to exactly 1 at input 4/11.
        if (input < 4.0 / 11.0) {

            return (float) (7.5625 * input * input);

        }
        else if (input < 8.0 / 11.0) {

            // Each later arc touches 1 at its ends and bottoms out higher; this one reaches 0.75
            // at input 6/11.
            return (float) (7.5625 * (float) (input - (6.0 / 11.0)) * (float) (input - (6.0 / 11.0)) + 0.75f);

        }
        else if (input < 10.0 / 11.0) {

            return (float) (7.5625 * (float) (input - (9.0 / 11.0)) * (float) (input - (9.0 / 11.0)) + 0.9375f);

        }
        else {

            return (float) (7.5625 * (float) (input - (21.0 / 22.0)) * (float) (input - (21.0 / 22.0)) + 63f / 64f);

        }

    }

}
