package app.transition;

import app.curve.FloatCurve;

/**
 * Base of both transition families. The Segmented* transitions and NoOpTransition work on the
 * app.motion types, whose setters replace a value; the Staggered, Curved, Elastic and Parallax
 * slides and NoOpTransition2 work on the app.animation types, whose translates add to a value.
 * Each subclass overrides its own family's methods; the others keep these empty bodies.
 */
public abstract class TransitionBase {

    /**
     * The transition's offset. The app.motion family names the arguments parentWidth, spacing,
     * itemIdx and itemSpan; the app.animation family maxPosition, scheduleIncrement,
     * progressIncrement and scalePeakFactor.
     */
    public abstract float computeOffset(float parentWidth, float spacing, float itemIdx, float itemSpan);

    /**
     * Sets the app.motion properties for the progress talpha; does nothing here.
     */
    public void applyTransition(app.motion.PositionProperty p1, app.motion.ScaleProperty s1,
                                app.motion.PositionProperty p2, app.motion.ScaleProperty s2,
                                float parentWidth, float spacing, float itemIdx, float itemSpan,
                                float talpha, app.motion.SlideDirection slideDirection) {
    }

    /**
     * Moves the app.animation properties for the progress; does nothing here.
     */
    public void applyTransition(app.animation.PositionProperty currentPosition, app.animation.ScaleProperty currentScale,
                                app.animation.PositionProperty neighborPosition, app.animation.ScaleProperty neighborScale,
                                float maxPosition, float scheduleIncrement, float progressIncrement,
                                float scalePeakFactor, float progress, app.animation.SlideDirection direction) {
    }

    /**
     * Sets the app.motion properties from a curve; does nothing here.
     */
    public void applyTransitionWithCurve(app.motion.PositionProperty p1, app.motion.ScaleProperty s1,
                                         app.motion.PositionProperty p2, app.motion.ScaleProperty s2,
                                         float pivot, float delta, float talpha,
                                         app.motion.SlideDirection sd, FloatCurve curve) {
    }

    /**
     * Moves the app.animation properties by an offset taken from a curve; does nothing here.
     */
    public void applyCurve(app.animation.PositionProperty startPosition, app.animation.ScaleProperty startScale,
                           app.animation.PositionProperty endPosition, app.animation.ScaleProperty endScale,
                           float startPositionOffset, float scheduleIncrement, float progressIncrement,
                           app.animation.SlideDirection direction, FloatCurve curve) {
    }
}
