/*
 * Returns the cube of the progress, so input 0.5 gives 0.125.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInCubic implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return input * input * input;

    }

}
