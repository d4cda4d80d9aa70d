/*
 * Quintic ease-in returning t^5, so t = 0.5 maps to 0.03125.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInQuint implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input * input * input * input;
    }
}
