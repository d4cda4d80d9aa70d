/*
 * Follows a quarter circle, 1 - sqrt(1 - x^2); input 0.6 gives 0.2.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInCirc implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (1 - Math.sqrt(1 - Math.pow(input, 2)));

    }

}
