/*
 * Follows a quarter sine wave, sin(xπ/2); input 0.5 gives about 0.707.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutSine implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return (float) (Math.sin((Math.PI * input) / 2));

    }

}
