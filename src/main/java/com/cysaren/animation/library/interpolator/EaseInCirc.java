/*
 * Quarter-circle ease-in, 1 - sqrt(1 - t^2): flat at the start, vertical at t = 1.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInCirc implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(1 - Math.sqrt(1 - Math.pow(input, 2)));
    }
}
