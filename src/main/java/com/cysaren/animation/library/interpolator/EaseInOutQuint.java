/*
 * Quintic ease-in-out: 16t^5 below 0.5, mirrored above; t = 0.25 maps to 1/64, about 0.0156.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutQuint implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input < 0.5 ? 16 * input * input * input * input * input : 1 - Math.pow(-2 * input + 2, 5) / 2);
    }
}
