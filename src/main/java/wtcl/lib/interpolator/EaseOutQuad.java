/*
 * Returns 1 - (1 - x)^2, fast then slow; input 0.5 gives 0.75.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutQuad implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        return 1 - (1 - input) * (1 - input);

    }

}
