/*
 * Eases in and out with overshoot: the first half dips below 0 (input 0.25 gives about -0.10), the
 * second rises above 1, and both halves give 0.5 at input 0.5.
 */
package wtcl.lib.interpolator;

import android.animation.TimeInterpolator;

public class EaseInOutBack implements TimeInterpolator {

    @Override
    public float getInterpolation(final float input) {

        float totalOffset = 2 * input;

        if (input < 0.5) {

            return (float) ((Math.pow(totalOffset, 2) * (7.189819 * input - 2.5949095)) / 2f);

        }
        else {

            totalOffset -= 2;

            return (float) ((Math.pow(totalOffset, 2) * (3.5949095 * totalOffset + 2.5949095) + 2f) / 2f);

        }

    }

}
