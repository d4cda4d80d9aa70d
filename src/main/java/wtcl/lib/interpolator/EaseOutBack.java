/*
 * Overshoots above 1 before settling there, using a cubic in x - 1; input 0.5 gives about 1.088.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutBack implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        final float deOffset = input - 1;

        return (float) (1 + 2.70158 * Math.pow(deOffset, 3) + 1.70158 * Math.pow(deOffset, 2));

    }

}
