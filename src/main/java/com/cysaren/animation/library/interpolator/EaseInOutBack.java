/*
 * Back easing on both halves with c2 = 1.70158 * 1.525: undershoots below 0 early in the first
 * half, overshoots above 1 late in the second.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutBack implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        double c1 = 1.70158;
        double c2 = c1 * 1.525;
        return (float)(input < 0.5 ?
                (Math.pow(input * 2, 2) * ((c2 + 1) * 2 * input - c2)) / 2 :
                (Math.pow(2 * input - 2, 2) * ((c2 + 1) * (input * 2 - 2) + c2) + 2) / 2);
    }
}
