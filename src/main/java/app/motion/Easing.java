/*
 * ease multiplies a sine by an exponential decay, in double, then casts to float; at t = 0 it
 * gives amplitude * sin(phase). limit(1.5f, 1f) is 1 and limit(-2f, 1f) is 0.
 */
package app.motion;

/**
 * The damped oscillation of the last segment, and the limit of the curve variants.
 */
public final class Easing {

    private Easing() {
    }

    /**
     * amplitude * sin(frequency * t + phase) * exp(-exponent * t / damping)
     */
    public static float ease(float t, float frequency, float amplitude, float damping, float exponent, float phase) {
        return (float) (amplitude * Math.sin(frequency * t + phase) * Math.exp(-exponent * t / damping));
    }

    /**
     * value held between 0 and bound
     */
    public static float limit(float value, float bound) {
        return Math.min(Math.max(value, 0f), bound);
    }
}
