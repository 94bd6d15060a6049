/*
 * The setter overwrites: setScale(2) after setScale(5) leaves 2.
 */
package app.motion;

/**
 * A scale; the setter replaces the value.
 */
public class ScaleProperty {

    public float scale;

    /**
     * Replaces the scale.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
