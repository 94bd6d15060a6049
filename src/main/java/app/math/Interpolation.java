/*
 * Scales the distance of t from start by amplitude / width, unclamped: interpolate(5, 0, 10, 20)
 * gives 10 * 5 / 20 = 2.5, and t = 40 gives 20.
 */
package app.math;

/**
 * Linear interpolation over one segment.
 */
public final class Interpolation {

    private Interpolation() {
    }

    /**
     * amplitude * (t - start) / width
     */
    public static float interpolate(float t, float start, float amplitude, float width) {
        return amplitude * (t - start) / width;
    }

    /**
     * Same as interpolate, under the name the app.animation family calls.
     */
    public static float linear(float t, float start, float amplitude, float width) {
        return interpolate(t, start, amplitude, width);
    }
}
