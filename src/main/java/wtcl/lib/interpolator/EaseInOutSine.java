/*
 * Follows half a cosine wave from 0 to 1, so input 0.5 gives 0.5.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutSine implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (-(Math.cos(Math.PI * input) - 1) / 2);

    }

}
