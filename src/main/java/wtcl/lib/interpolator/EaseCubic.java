package wtcl.lib.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class EaseCubic implements Interpolator {

    /**
     * Samples are 1/4096 ≈ 0.00024 apart in t; the last one checked is t = 4095/4096.
     */
    private static final int SAMPLE_COUNT = 4096;

    /**
     * Search start kept between calls; the search restarts from the first sample when the input
     * falls below it, and it resets when the input reaches 1.
     */
    private int lastIndex = 0;

    private final PointF control1 = new PointF();
    private final PointF control2 = new PointF();

    public EaseCubic(final float c1x, final float c1y, final float c2x, final float c2y) {

        control1.x = c1x;
        control1.y = c1y;
        control2.x = c2x;
        control2.y = c2y;

    }

    // Cubic Bezier polynomial evaluated at parameter t.
    public static double cubicCurves(final double t, final double start,
                                     final double c1, final double c2, final double end) {

        final double r = 1 - t;

        return (r) * (r) * (r) * start + (r) * (r) * 3 * (t) * c1 + (r) * 3 * ((t) * (t)) * c2 + (t) * (t) * (t) * end;

    }

    @Override
    public float getInterpolation(final float time) {

        float t = time;

        // Search the sampled curve for the first x reaching the input, resuming from the last match.
        for (int i = cubicCurves((float) lastIndex / (float) SAMPLE_COUNT, 0, control1.x, control2.x, 1) <= time ? lastIndex : 0; i < SAMPLE_COUNT; i++) {

            t = (float) i / (float) SAMPLE_COUNT;

            final double x = cubicCurves(t, 0, control1.x, control2.x, 1);

            if (x >= time) {

                lastIndex = i;

                break;
            }

        }

        double result = cubicCurves(t, 0, control1.y, control2.y, 1);

        // At the end of the input the output snaps to 1 and the next search restarts from the first sample.
        if (time >= 1) {

            result = 1;
            lastIndex = 0;

        }

        return (float) result;

    }

}
