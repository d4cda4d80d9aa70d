/*
 * Bounce ease-out built from four parabolic spans split at 1, 2 and 2.5 over 2.75.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutBounce implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        double n1 = 7.5625;
        double d1 = 2.75;

        // 7.5625 is 2.75^2, so the first span rises from 0 to 1 and each later one touches 1 at
        // both ends, dipping to 0.75, 0.9375, then 0.984375.
        if (input < 1 / d1) {
            return (float) (n1 * input * input);
        } else if (input < 2 / d1) {
            return (float) (n1 * (input -= 1.5 / d1) * input + 0.75);
        } else if (input < 2.5 / d1) {
            return (float) (n1 * (input -= 2.25 / d1) * input + 0.9375);
        } else {
            return (float) (n1 * (input -= 2.625 / d1) * input + 0.984375);
        }
    }
}
