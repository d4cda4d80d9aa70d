/*
 * Follows a quarter cosine wave, 1 - cos(xπ/2); input 0.5 gives about 0.293.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInSine implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (1 - Math.cos((input * Math.PI) / 2));

    }

}
