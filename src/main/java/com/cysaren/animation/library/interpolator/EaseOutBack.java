/*
 * Back ease-out, mirror of the back ease-in: passes above 1 late, t = 0.9 gives about 1.014.
 */
package com.cysaren.animation.library.interpolator;

import android.animation.TimeInterpolator;

public class EaseOutBack implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(1 + 2.70158 * Math.pow(input - 1, 3) + 1.70158 * Math.pow(input - 1, 2));
    }
}
