/*
 * Interpolates y linearly between neighbouring points. The arrays are kept as given, not copied,
 * so they must be the same length and hold at least one point. For example, xs {0, 10} and ys {0,
 * 100} at x = 2.5 give 25.
 */
package app.curve;

/**
 * A curve through key points (x, y) in ascending x, linear between them and flat beyond the ends.
 */
public class FloatCurve {

    private final float[] xs;
    private final float[] ys;

    /**
     * The key points: xs[i] maps to ys[i].
     */
    public FloatCurve(float[] xs, float[] ys) {
        this.xs = xs;
        this.ys = ys;
    }

    /**
     * The curve's value at x.
     */
    public float getValue(float x) {
        int last = xs.length - 1;
        if (x <= xs[0]) return ys[0];
        if (x >= xs[last]) return ys[last];
        // The scan stops at the first xs[i] >= x, so xs[i-1] < x <= xs[i] and the divisor stays
        // positive.
        int i = 1;
        while (xs[i] < x) i++;
        return ys[i - 1] + (ys[i] - ys[i - 1]) * (x - xs[i - 1]) / (xs[i] - xs[i - 1]);
    }

    /**
     * Same as getValue, under the name the app.animation family calls.
     */
    public float evaluate(float x) {
        return getValue(x);
    }
}
