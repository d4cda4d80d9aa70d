/*
 * Quadratic ease-in-out: 2t^2 below 0.5, 1 - (2 - 2t)^2 / 2 above.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutQuad implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input < 0.5 ? 2 * input * input : 1 - Math.pow(-2 * input + 2, 2) / 2);
    }
}
