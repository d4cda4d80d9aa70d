/*
 * Maps progress through a cubic that dips below 0 early, then reaches 1 at input 1.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInBack implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (2.70158 * input * input * input - 1.70158 * input * input);

    }

}
