/*
 * Quadratic ease-out 1 - (1 - t)^2, so t = 0.5 maps to 0.75.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutQuad implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1 - (1 - input) * (1 - input);
    }
}
