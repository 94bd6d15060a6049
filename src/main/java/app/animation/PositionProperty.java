/*
 * Translates accumulate: two translateX(3) calls from the default 0 leave x at 6.
 */
package app.animation;

/**
 * An x and y position; the translates add to the value.
 */
public class PositionProperty {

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
