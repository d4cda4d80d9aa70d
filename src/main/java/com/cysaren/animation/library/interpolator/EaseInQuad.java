/*
 * Quadratic ease-in returning t^2, so t = 0.5 maps to 0.25.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInQuad implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
