/*
 * Provides a transition with no offset whose plain applyTransition leaves every property
 * untouched; only applyTransitionWithCurve changes anything, choosing one value by slide direction
 * and writing it to both positions and both scales.
 */
package app.transition;

import app.curve.FloatCurve;
import app.motion.PositionProperty;
import app.motion.ScaleProperty;
import app.motion.SlideDirection;

public class NoOpTransition extends TransitionBase {

    @Override
    public float computeOffset(float parentWidth, float spacing, float itemIdx, float itemSpan) {
        return 0.0f;
    }

    @Override
    public void applyTransition(PositionProperty p1, ScaleProperty s1, PositionProperty p2, ScaleProperty s2,
                                float parentWidth, float spacing, float itemIdx, float itemSpan, float talpha, SlideDirection slideDirection) {
        // nothing happens
    }

    /**
     * Special variant of the applyTransition function that operates in conjunction with a {@link FloatCurve}.
     */
    @Override
    public void applyTransitionWithCurve(PositionProperty p1, ScaleProperty s1, PositionProperty p2, ScaleProperty s2,
                                         float pivot, float delta, float talpha, SlideDirection sd, FloatCurve curve) {

        float dep ;
        if ( sd.equals(SlideDirection.LEFT_TO_RIGHT )) {
            float y1 = curve.getValue( talpha );
            dep = y1 * pivot;
        } else if ( sd.equals(SlideDirection.RIGHT_TO_LEFT)) {
            // Reads the curve backwards: with pivot 100, delta 10 and a curve value of 0.3 at 1 -
            // talpha, dep is 100 + 10 - 30 = 80.
            float y1 = curve.getValue(1f - talpha);
            dep = pivot + delta - y1 * pivot;
        } else if ( sd.equals(SlideDirection.LEFT  )) { dep = 0f;
        } else if ( sd.equals(SlideDirection.RIGHT )) { dep = pivot;
        } else return;

        // Directions other than the four handled ones return above, so the four properties are
        // written only once dep is set.
        p1.setPosition(dep);  s1.setScale(dep); p2.setPosition(dep); s2.setScale(dep);
    }
}
