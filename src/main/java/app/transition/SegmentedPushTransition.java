/*
 * Moves two position and scale pairs through five talpha segments split at 0.135, 0.339, 0.543 and
 * 0.612, and also shifts the offsets of both positions by up to a quarter of the width in the
 * first and fourth segments. In applyTransition each later segment first calls itself at the
 * previous boundary to replay the earlier segments, then sets one scale. The out flag decides
 * whether the shared scale write after the chain runs. applyTransitionWithCurve maps talpha
 * between 0.135 and 0.612 onto a curve and writes one limited value to all four properties.
 */
package app.transition;

import app.curve.FloatCurve;
import app.math.Interpolation;
import app.motion.Easing;
import app.motion.PositionProperty;
import app.motion.ScaleProperty;
import app.motion.SlideDirection;

public class SegmentedPushTransition extends TransitionBase {
    @Override
    public float computeOffset(float parentWidth, float spacing, float itemIdx, float itemSpan) {
        return parentWidth;
    }
    @Override
    public void applyTransition(PositionProperty p1, ScaleProperty s1, PositionProperty p2, ScaleProperty s2,
                                float parentWidth, float spacing, float itemIdx, float itemSpan, float talpha, SlideDirection sd) {

        float dep, arr , tan;
        float f00 = 0.0f, f25 = 0.135f, f67 = 0.339f, f75 = 0.543f, f88 = 0.612f;
        float pos0 = 0, pos1 = 1.0f, ph4 = 1.0f/4.0f;
        // out stays false in the first and fourth segments, which write their own values, so the
        // shared scale write after the chain is skipped for them.
        boolean out;
        if ( sd.equals(SlideDirection.RIGHT_TO_LEFT )) { out = false;
            float talph = pos1 - talpha;
            if ( f00 <= talph && talph <= f25) {
                arr = talph - f00;
                dep = (-parentWidth) * arr / (f25 - f00);

                p1.setPosition(dep);
                s2.setScale(dep);
                p2.setPosition(dep);

                // Offsets grow linearly: for width 400 at talph 0.135, p1 gets -100 and p2 gets
                // +100. The first segment uses these same signs in both directions.
                p1.setOffset((-parentWidth/4) * arr / (f25 - f00));
                p2.setOffset(  (parentWidth/4) * arr / (f25 - f00));
            } else if ( f25 < talph && talph <= f67) { out = true;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f25, sd);

                tan = f67 - f25;

                dep = Interpolation.interpolate(talph, f25, (-parentWidth * pos1) * ph4, tan);
            } else if ( f67 < talph && talph <= f75) { out = true;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f67, sd);

                tan = f75 - f67;

                dep = Interpolation.interpolate(talph, f67,(-parentWidth * pos1) * ph4, tan);
            } else if ( f75 < talph && talph <= f88) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f75, sd);

                arr = talph - f75;
                tan = f88 - f75;
                // Half the width over the fourth segment: at its end, width 400 gives s1 -200.
                dep = (-parentWidth * 2f / 4) * arr / tan;

                s1.setScale(dep);
                // Signs are reversed against the first segment: at this segment's end, width 400
                // gives p1 +100 and p2 -100. The fifth segment reaches this state again through
                // its recursive call.
                p1.setOffset((parentWidth/4) * arr / tan);
                p2.setOffset((-parentWidth/4) * arr / tan);
            } else if ( f88 <  talph && talph <= 1.0f) { out = true;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f88, sd);

                arr = talph - f88;
                tan = pos1 - f88;
                // The final segment eases over half the width, negated for this direction, with
                // arr / tan reaching 1 at talph 1.
                dep = -Easing.ease(arr / tan, 5.497787f, parentWidth / 2f, 0.4f, 2f,pos0);
            } else return;
            if ( out ) s1.setScale(dep);
        } else if ( sd.equals(SlideDirection.LEFT_TO_RIGHT  )) { out = false;
            if ( f00 <= talpha && talpha <= f25) {
                arr = talpha - f00;
                dep = parentWidth * arr / (f25 - f00);

                p1.setPosition(dep);
                s1.setScale(dep);
                p2.setPosition(dep);

                p1.setOffset((-parentWidth/4) * arr / (f25 - f00));
                p2.setOffset((parentWidth/4)  * arr / (f25 - f00));
            } else if ( f25 < talpha && talpha <= f67) { out = true;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f25, sd); // seek to where 25 was..

                tan = f67 - f25;
                dep = Interpolation.interpolate(talpha, f25,( parentWidth * pos1) * ph4, tan);
            } else if ( f67 < talpha && talpha <= f75) { out = true;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f67, sd);

                tan = f75 - f67;
                dep = Interpolation.interpolate(talpha, f67, (parentWidth * pos1) * ph4, tan);
            } else if ( f75 < talpha && talpha <= f88) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f75, sd);

                arr = talpha - f75;
                tan = f88 - f75;
                // Positive half width here: width 400 at talpha 0.612 gives s2 200.
                dep = (parentWidth * 2f / 4) * arr / tan;

                s2.setScale(dep);
                p1.setOffset((parentWidth/4) * arr / tan);
                p2.setOffset((-parentWidth/4) * arr / tan);
            } else if ( f88 <  talpha && talpha <= 1.0f) { out = true;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f88, sd);

                arr = talpha - f88;
                tan = pos1 - f88;
                dep = Easing.ease(arr / tan, 5.497787f, parentWidth / 2f, 0.4f, 2f, 0f);
            } else return;
            if ( out ) s2.setScale(dep);
        } else if ( sd.equals(SlideDirection.RIGHT  )) {
            p1.setPosition( parentWidth );
            s1.setScale(parentWidth);
            p2.setPosition( parentWidth ); s2.setScale(parentWidth);
        }
    }
    @Override
    public void applyTransitionWithCurve(PositionProperty p1, ScaleProperty s1, PositionProperty p2, ScaleProperty s2,
                                         float pivot, float delta, float talpha, SlideDirection sd, FloatCurve curve) {

        float dep ;
        if ( sd.equals(SlideDirection.LEFT_TO_RIGHT )) {
            float x1 = 0.135f;
            // 0.477 spans the range 0.135 .. 0.612
            float alpha = (talpha - x1) / 0.477f;
            float y1 = curve.getValue(alpha);
            dep = y1 * pivot;
            dep = Easing.limit( dep, pivot);
        } else if ( sd.equals(SlideDirection.RIGHT_TO_LEFT)) {
            float x1 = 0.135f;
            // alpha uses 1 - talpha, so RIGHT_TO_LEFT at talpha 0.865 reads the curve at 0; the
            // limited curve term is then subtracted from pivot + delta.
            float alpha = (1f - talpha - x1) / 0.477f;
            float y1 = curve.getValue(alpha);
            dep = pivot + delta - Easing.limit(y1 * pivot, pivot);
        } else if ( sd.equals(SlideDirection.LEFT  )) { dep = 0f;
        } else if ( sd.equals(SlideDirection.RIGHT )) {
            dep = pivot;
        } else return;
        // Every handled direction ends here with the same dep on both positions and both scales.
        p1.setPosition(dep);  s1.setScale(dep); p2.setPosition(dep); s2.setScale(dep);
    }
}
