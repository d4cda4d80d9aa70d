/*
 * Quartic ease-in-out: 8t^4 below 0.5, mirrored above; t = 0.25 maps to 0.03125.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutQuart implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input < 0.5 ? 8 * input * input * input * input : 1 - Math.pow(-2 * input + 2, 4) / 2);
    }
}
