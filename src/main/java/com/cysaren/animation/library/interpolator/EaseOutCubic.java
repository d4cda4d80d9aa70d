/*
 * Cubic ease-out 1 - (1 - t)^3, so t = 0.5 maps to 0.875.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutCubic implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(1 - Math.pow(1 - input, 3));
    }
}
