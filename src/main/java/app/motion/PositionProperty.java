/*
 * Unlike app.animation.PositionProperty, the setters overwrite: setPosition(3) twice leaves
 * position at 3, not 6.
 */
package app.motion;

/**
 * A position and an offset; the setters replace the value.
 */
public class PositionProperty {

    public float position;
    public float offset;

    /**
     * Replaces the position.
     */
    public void setPosition(float position) {
        this.position = position;
    }

    /**
     * Replaces the offset.
     */
    public void setOffset(float offset) {
        this.offset = offset;
    }
}
