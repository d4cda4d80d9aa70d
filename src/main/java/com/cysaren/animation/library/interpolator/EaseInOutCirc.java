/*
 * Circular easing on both halves: each half is a quarter circle at half height, meeting at 0.5
 * with a vertical slope.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutCirc implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(input < 0.5
                ? (1 - Math.sqrt(1 - Math.pow(input * 2, 2))) / 2
                : (Math.sqrt(1 - Math.pow(-2 * input + 2, 2)) + 1) / 2);
    }
}
