/*
 * Exponential ease-out 1 - 2^(-10t); t = 1 is pinned because the formula stops 2^-10 short.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutExpo implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input == 1 ? 1 : 1 - Math.pow(2, -10 * input));
    }
}
