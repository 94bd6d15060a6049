/*
 * Same four constants, in the same order, as app.motion.SlideDirection.
 */
package app.animation;

/**
 * The direction a transition runs in.
 */
public enum SlideDirection {
    LEFT_TO_RIGHT, RIGHT_TO_LEFT, LEFT, RIGHT
}
