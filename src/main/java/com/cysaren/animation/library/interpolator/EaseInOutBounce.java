/*
 * Bounce easing on both halves: a halved, flipped ease-out bounce before 0.5 and a halved ease-out
 * bounce after, both giving 0.5 at t = 0.5.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutBounce implements TimeInterpolator {
    /**
     * 7.5625 is 2.75^2, so each of the four parabolic spans equals 1 at its ends, dipping to 0.75,
     * 0.9375 and 0.984375.
     */
    public float easeOutBounce(float x) {
        double n1 = 7.5625;
        double d1 = 2.75;

        if (x < 1 / d1) {
            return (float) (n1 * x * x);
        } else if (x < 2 / d1) {
            return (float) (n1 * (x -= 1.5 / d1) * x + 0.75);
        } else if (x < 2.5 / d1) {
            return (float) (n1 * (x -= 2.25 / d1) * x + 0.9375);
        } else {
            return (float) (n1 * (x -= 2.625 / d1) * x + 0.984375);
        }
    }
    @Override
    public float getInterpolation(float input) {
        return input < 0.5
                ? (1 - easeOutBounce(1 - 2 * input)) / 2
                : (1 + easeOutBounce(2 * input - 1)) / 2;
    }
}
