/*
 * Joins two quarter circles, rising from 0 to 0.5 and then from 0.5 to 1; input 0.25 gives about
 * 0.067.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutCirc implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float)((input < 0.5)
                ? (1 - Math.sqrt(1 - Math.pow(2 * input, 2))) / 2
                : (Math.sqrt(1 - Math.pow(-2 * input + 2, 2)) + 1) / 2);

    }

}
