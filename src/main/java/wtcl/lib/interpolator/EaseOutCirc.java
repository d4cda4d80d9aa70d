/*
 * Follows a quarter circle, sqrt(1 - (x - 1)^2); input 0.4 gives 0.8.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutCirc implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) Math.sqrt(1 - Math.pow(input - 1, 2));

    }

}
