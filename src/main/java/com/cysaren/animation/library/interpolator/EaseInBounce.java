/*
 * Bounce ease-in, made by mirroring an ease-out bounce as 1 - easeOutBounce(1 - t).
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInBounce implements TimeInterpolator {

    /**
     * Four parabolic spans; 7.5625 is 2.75^2, so each span equals 1 at its ends, with dips to
     * 0.75, 0.9375, then 0.984375.
     */
    public float easeOutBounce(float x) {
        double n1 = 7.5625;
        double d1 = 2.75;

        if (x < 1 / d1) {
            return (float) (n1 * x * x);
        } else if (x < 2 / d1) {
            return (float) (n1 * (x -= 1.5 / d1) * x + 0.75);
        } else if (x < 2.5 / d1) {
            return (float) (n1 * (x -= 2.25 / d1) * x + 0.9375);
        } else {
            return (float) (n1 * (x -= 2.625 / d1) * x + 0.984375);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return 1 - easeOutBounce(1 - input);
    }
}
