/*
 * Returns 1 - (1 - x)^3, fast then slow; input 0.5 gives 0.875.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutCubic implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (1 - Math.pow(1 - input, 3));

    }

}
