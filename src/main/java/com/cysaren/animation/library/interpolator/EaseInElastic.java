/*
 * Elastic ease-in: a sine of period 0.3 in t grown by 2^(10t - 10), with both ends pinned to
 * exactly 0 and 1.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInElastic implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        final double c4 = (2 * Math.PI) / 3;
        return(float)(input == 0 ? 0 : (input == 1 ? 1 : -Math.pow(2, 10 * input - 10) * Math.sin((input * 10 - 10.75) * c4)));
    }
}
