/*
 * Exponential ease-in-out, 0.5 at t = 0.5; ends are pinned because the formulas stop 2^-11 short
 * of 0 and 1.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutExpo implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input == 0
                ? 0
                : input == 1
                ? 1
                : input < 0.5 ? Math.pow(2, 20 * input - 10) / 2
                : (2 - Math.pow(2, -20 * input + 10)) / 2);
    }
}
