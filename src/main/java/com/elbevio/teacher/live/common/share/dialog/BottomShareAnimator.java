/*
 * Evaluates animated floats along a back-ease-out curve, so a value runs slightly past its end
 * before settling on it. ShareDialog uses it for each channel item's slide-in.
 */
package com.elbevio.teacher.live.common.share.dialog;

import android.animation.TypeEvaluator;

public class BottomShareAnimator implements TypeEvaluator<Float> {
    private final float overshoot = 1.10158f;
    float duration = 10;

    public BottomShareAnimator() {

    }

    // back-ease-out interpolation
    public Float interpolate(float t, float b, float c, float d) {
        // With u = t/d - 1, fraction 0 gives u = -1 and returns the start value, and fraction 1
        // gives u = 0 and returns the end value. At fraction 0.5 the factor is about 1.0127, so a
        // slide from 800 to 0 reaches about -10.
        return c * ((t = t / d - 1f) * t * ((overshoot + 1) * t + overshoot) + 1) + b;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // currentTime / duration inside interpolate equals fraction again, so duration does not
        // change the curve as long as it is nonzero.
        float currentTime = fraction * duration;

        return interpolate(currentTime, startValue, endValue - startValue,
                duration);
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
