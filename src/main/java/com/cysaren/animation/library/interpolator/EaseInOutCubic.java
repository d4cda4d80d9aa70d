/*
 * Cubic ease-in-out: 4t^3 below 0.5, 1 - (2 - 2t)^3 / 2 above, both 0.5 at t = 0.5.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutCubic implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input < 0.5 ? 4 * input * input * input : 1 - Math.pow(-2 * input + 2, 3) / 2);
    }
}
