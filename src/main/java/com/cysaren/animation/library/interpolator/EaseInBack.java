/*
 * Back ease-in, 2.70158t^3 - 1.70158t^2: dips below 0 early, t = 0.5 gives about -0.088.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseInBack implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (2.70158 * input * input * input - 1.70158 * input * input);
    }
}
