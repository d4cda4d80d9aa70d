/*
 * Exponential ease-in 2^(10t - 10); t = 0 is pinned because the formula gives 2^-10 there.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInExpo implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input == 0 ? 0 : Math.pow(2, 10 * input - 10));
    }
}
