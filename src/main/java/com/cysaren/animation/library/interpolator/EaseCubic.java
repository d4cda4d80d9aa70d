package com.cysaren.animation.library.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * cubic-bezier插值器
 */
public class EaseCubic implements Interpolator {
    public static final int SAMPLE_COUNT = 4096;
    public int cachedIndex = 0;//如果timeInterpolation大于前一个，则可以直接用此对应下标
    public final PointF point1 = new PointF();
    public final PointF point2 = new PointF();

    public EaseCubic(float controlPointX1, float controlPointY1, float controlPointX2, float controlPointY2) {
        point1.x = controlPointX1;
        point1.y = controlPointY1;
        point2.x = controlPointX2;
        point2.y = controlPointY2;
    }

    /**
     * Evaluates a cubic Bezier curve with control values p0..p3 at t.
     */
    public static double cubicCurves(double t, double p0, double p1, double p2, double p3) {
        final double mt = 1 - t;
        final double t2 = t * t;
        final double mt2 = mt * mt;
        // Bernstein weights. At t = 0.5 they are 1/8, 3/8, 3/8, 1/8.
        return mt2 * mt * p0 + mt2 * 3 * t * p1 + mt * 3 * t2 * p2 + t2 * t * p3;
    }

    @Override
    public float getInterpolation(float timeInterpolation) {
        double t = timeInterpolation;
        // Linear scan over t in steps of 1/4096 for the first x that reaches the input. It resumes
        // at cachedIndex unless the input fell below that sample.
        for (int i = cubicCurves(cachedIndex / (SAMPLE_COUNT * 1.0f), 0.0f, point1.x, point2.x, 1.0f) <= timeInterpolation ? cachedIndex : 0; i < SAMPLE_COUNT; i++) {
            t = i / (SAMPLE_COUNT * 1.0f);
            if (cubicCurves(t, 0.0f, point1.x, point2.x, 1.0f) >= timeInterpolation) {
                cachedIndex = i;
                break;
            }
        }
        // If no step matched, t is 4095/4096. y control values outside [0,1] let the result
        // overshoot.
        double result = cubicCurves(t, 0.0f, point1.y, point2.y, 1.0f);
        if (result > 0.999) cachedIndex = 0;//当t等于1时，结果肯能大于1一点点，就会出问题！
        return (float) result;
    }
}
