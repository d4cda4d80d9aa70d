/*
 * Sine ease-out sin(pi t / 2): steepest at the start, t = 0.5 gives about 0.707.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutSine implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)Math.sin(input * Math.PI / 2);
    }
}
