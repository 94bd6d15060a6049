/*
 * Both axes start at 0, the float default, and each translate adds to the current value.
 */
package app.animation;

/**
 * An x and y scale; the translates add to the value.
 */
public class ScaleProperty {

    public float x;
    public float y;

    /**
     * Adds dx to x.
     */
    public void translateX(float dx) {
        x += dx;
    }

    /**
     * Adds dy to y.
     */
    public void translateY(float dy) {
        y += dy;
    }
}
