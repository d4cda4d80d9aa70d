/*
 * Elastic ease-out: a sine of period 0.3 in t, decaying by 2^(-10t) around 1, with both ends
 * pinned to exactly 0 and 1.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutElastic implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        final double c4 = (2 * Math.PI) / 3;
        return (float)(input == 0 ? 0 : (input == 1 ? 1 : Math.pow(2, -10 * input) * Math.sin((input * 10 - 0.75) * c4) + 1));
    }
}
