/*
 * Returns 1 - (1 - x)^5, fast then slow; input 0.5 gives 0.96875.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutQuint implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (1 - Math.pow(1 - input, 5));

    }

}
