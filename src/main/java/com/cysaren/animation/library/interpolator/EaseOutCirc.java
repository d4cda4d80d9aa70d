/*
 * Quarter-circle ease-out, sqrt(1 - (t - 1)^2): vertical at t = 0, flat at t = 1.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutCirc implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)Math.sqrt(1 - Math.pow(input - 1, 2));
    }
}
