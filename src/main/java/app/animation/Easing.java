/*
 * Forwards each call unchanged to app.motion.Easing, so both names give identical results. For
 * example, clamp(1.4f, 1f) returns 1 and clamp(-0.2f, 1f) returns 0.
 */
package app.animation;

/**
 * app.motion.Easing under the names the app.animation family calls.
 */
public final class Easing {

    private Easing() {
    }

    /**
     * Same as app.motion.Easing.ease.
     */
    public static float dampedOscillation(float t, float frequency, float amplitude, float damping, float exponent, float phase) {
        return app.motion.Easing.ease(t, frequency, amplitude, damping, exponent, phase);
    }

    /**
     * Same as app.motion.Easing.limit: value held between 0 and bound.
     */
    public static float clamp(float value, float bound) {
        return app.motion.Easing.limit(value, bound);
    }
}
