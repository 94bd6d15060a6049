/*
 * Defines a transition that moves nothing: its offset is 0, and both apply methods leave the given
 * properties as they are.
 */
package app.transition;

import app.curve.FloatCurve;
import app.animation.PositionProperty;
import app.animation.ScaleProperty;
import app.animation.SlideDirection;

public class NoOpTransition2 extends TransitionBase {

    @Override
    public float computeOffset(float maxPosition, float scheduleIncrement,
                               float progressIncrement, float scalePeakFactor) {
        // Returns 0 for any input, where the sliding transitions return maxPosition.
        return 0.f;
    }

    /**
     * Empty body, so no property is translated for any progress or direction.
     */
    @Override
    public void applyTransition(PositionProperty startPosition, ScaleProperty startScale,
                                PositionProperty endPosition, ScaleProperty endScale,
                                float maxPosition, float scheduleIncrement, float progressIncrement,
                                float scalePeakFactor, float progress, SlideDirection direction) {

    }

    /**
     * Empty, so the curve is never evaluated and no offset is applied.
     */
    @Override
    public void applyCurve(PositionProperty startPosition, ScaleProperty startScale,
                           PositionProperty endPosition, ScaleProperty endScale,
                           float startPositionOffset, float scheduleIncrement, float progressIncrement,
                           SlideDirection direction, FloatCurve curve) {

    }
}
