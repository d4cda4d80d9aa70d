/*
 * Sine ease-in, 1 - cos(pi t / 2): flat at the start, t = 0.5 gives about 0.293.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInSine implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(1 - Math.cos(input * Math.PI / 2));
    }
}
