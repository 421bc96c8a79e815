/*
 * Converts between a fling's starting velocity and the distance it covers. The model uses the
 * system scroll friction, a physical coefficient derived from screen density, and a fixed
 * deceleration exponent. getFlingDistance and getVelocityForDistance invert each other. A
 * FlingHelper must be constructed before either method is called, because the coefficient is only
 * set in the constructor.
 */
package com.elbevio.teacher.live.utils;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * 计算滑动的速率和距离
 */
public class FlingHelper {

    private static float decelerationRatio = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float INFLEXION = 0.35f;
    private static float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * This field is static but assigned in the constructor, so every instance uses the density of
     * the most recently constructed one. Before any construction it is 0.
     */
    private static float physicalCoeff;


    public FlingHelper(Context context) {
        final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = ppi
                * 386.0878f // g (m/s^2) * inch/meter
                * 0.84f; // look and feel tuning
    }

    private double logOfVelocity(int velocity) {
        final double l = Math.log(INFLEXION * Math.abs(velocity)
                / (scrollFriction * physicalCoeff));
        return l;
    }


    private double computeVelocity(double d) {
        final double l = (decelerationRatio - 1.0) * Math.log(d / (scrollFriction * physicalCoeff))
                / decelerationRatio;
        return l;
    }

    public double getFlingDistance(int velocity) {
        final double l = logOfVelocity(velocity);
        // With F = scrollFriction * physicalCoeff and r = log(0.78)/log(0.9) ≈ 2.358, the distance
        // is F * (0.35*|v|/F)^(r/(r-1)), where the exponent is about 1.736. The sign of the
        // velocity is dropped, so the distance is never negative.
        return (Math.exp(l * (decelerationRatio / (decelerationRatio - 1.0)))
                * (scrollFriction
                * physicalCoeff));
    }

    public int getVelocityForDistance(double d) {
        // computeVelocity gives ((r-1)/r) * log(d/F), and exp of that times F/0.35 recovers |v|.
        // The int cast truncates, so a round trip through both methods can come back one lower.
        final int l = (int) (Math.exp(computeVelocity(d))
                * scrollFriction * physicalCoeff / INFLEXION);
        return Math.abs(l);
    }
}
