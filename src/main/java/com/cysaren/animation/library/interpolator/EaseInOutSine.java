/*
 * Sine ease-in-out, half a cosine wave moved to run 0 to 1: (1 - cos(pi t)) / 2.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutSine implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(-(Math.cos(Math.PI * input) - 1) / 2);
    }
}
