/*
 * Elastic easing on both halves: a sine of period 0.225 in t, scaled by 2^(20t - 10) rising into
 * the middle and 2^(-20t + 10) decaying after it; ends pinned to 0 and 1.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutElastic implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        double c5 = (2 * Math.PI) / 4.5;
        return (float) (input == 0
                ? 0
                : input == 1
                ? 1
                : input < 0.5
                ? -(Math.pow(2, 20 * input - 10) * Math.sin((20 * input - 11.125) * c5)) / 2
                : (Math.pow(2, -20 * input + 10) * Math.sin((20 * input - 11.125) * c5)) / 2 + 1);
    }
}
