/*
 * Animates two position and scale pairs over five talpha segments split at 0.135, 0.339, 0.543 and
 * 0.612, shifting both position offsets in the first and fourth segments. Each branch of
 * applyTransition returns as soon as it has written its values, and every later segment first
 * calls itself at the previous boundary so the earlier segments' end state is set before its own
 * write. The final segment eases over a third of the width and writes the opposite scale from the
 * middle segments. applyTransitionWithCurve maps talpha between 0.135 and 0.612 onto a curve and
 * writes one value to all four properties.
 */
package app.transition;

import app.curve.FloatCurve;
import app.math.Interpolation;
import app.motion.Easing;
import app.motion.PositionProperty;
import app.motion.ScaleProperty;
import app.motion.SlideDirection;

public class SegmentedRotateTransition extends TransitionBase {

    @Override
    public float computeOffset(float parentWidth, float spacing, float itemIdx, float itemSpan) {
        return parentWidth;
    }

    @Override
    public void applyTransition(PositionProperty p1, ScaleProperty s1, PositionProperty p2, ScaleProperty s2,
                                float parentWidth, float spacing, float itemIdx, float itemSpan, float talpha, SlideDirection sd) {

        float dep, arr , tan;
        float f00 = 0.0f, f25 = 0.135f, f67 = 0.339f, f75 = 0.543f, f88 = 0.612f;
        float pos0 = 0.0f, pos1 = 1.0f, ph4 = 1.0f/4.0f;
        if ( sd.equals(SlideDirection.RIGHT_TO_LEFT)) {
            // talph counts progress backwards; recursive calls pass pos1 minus a boundary so talph
            // comes back to that boundary inside them.
            float talph = pos1 - talpha;
            // TALPHA TO ALPHA

            if ( f00 <= talph && talph <= f25) {

                arr = talph - f00;
                // For width 400 at talph 0.0675, halfway through the first segment, dep is -200
                // and the offsets are -50 for p1 and +50 for p2.
                dep = (-parentWidth) * arr / (f25 - f00);

                p1.setPosition(dep);
                s2.setScale(dep);
                p2.setPosition(dep);

                p1.setOffset((-parentWidth/4) * arr / (f25 - f00));
                p2.setOffset(  (parentWidth/4) * arr / (f25 - f00));

                return;
            }

            if ( f25 <  talph && talph <= f67) {
                // Rebuilds the first segment's end state, positions at -parentWidth and offsets of
                // minus and plus a quarter width, before this segment scales s1.
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f25, sd);

                tan = f67 - f25;
                // A negated quarter of the width is passed as the target, e.g. -100 for width 400.
                dep = Interpolation.interpolate(talph, f25, (-parentWidth  *pos1) * ph4, tan);

                s1.setScale(dep);
                return;
            }

            if ( f67 <  talph && talph <= f75) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f67, sd);

                tan = f75 - f67;
                dep = Interpolation.interpolate(talph, f67, (-parentWidth * pos1) * ph4, tan);

                s1.setScale(dep);
                return;
            }

            if ( f75 < talph && talph <= f88) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f75, sd);

                arr = talph - f75;
                tan = f88 - f75;

                // Scale goes linearly to minus half the width while the offsets swap sign against
                // the first segment: with width 400 at the segment end, s1 is -200, p1 +100 and p2
                // -100.
                s1.setScale((-parentWidth * 2f / 4) * arr / tan);
                p1.setOffset((parentWidth/4) * arr / tan);
                p2.setOffset((-parentWidth/4) * arr / tan);
                return;
            }

            if ( f88 <  talph && talph <= pos1) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f88, sd);

                arr = talph - f88;
                tan = pos1 - f88;

                // The last segment writes s2, not s1. If talph lies outside 0..1, no range matches
                // and nothing is written.
                dep = -Easing.ease(arr / tan, 5.497787f, parentWidth / 3f, 0.4f, 2f,pos0);

                s2.setScale(dep);
                return;
            }

        } else if ( sd.equals(SlideDirection.LEFT_TO_RIGHT )) {
            // Same layout as RIGHT_TO_LEFT on talpha itself, with positive widths and the roles of
            // s1 and s2 swapped; the offsets keep the same signs as in that direction.
            if ( f00 <= talpha && talpha <= f25) {

                arr = talpha - f00;
                dep = parentWidth * arr / (f25 - f00);

                p1.setPosition(dep);
                s1.setScale(dep);
                p2.setPosition(dep);

                p1.setOffset((-parentWidth/4) * arr / (f25 - f00));
                p2.setOffset((parentWidth/4)  * arr / (f25 - f00));
                return;
            }

            if ( f25 < talpha && talpha <= f67) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f25, sd);

                tan = f67 - f25;

                dep = Interpolation.interpolate(talpha, f25, (parentWidth * pos1 ) * ph4, tan);

                s2.setScale(dep);
                return;
            }

            if ( f67 < talpha && talpha <= f75) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f67, sd);

                tan = f75 - f67;

                dep = Interpolation.interpolate(talpha, f67, (parentWidth * pos1 ) * ph4, tan);

                s2.setScale(dep);
                return;
            }

            if ( f75 < talpha && talpha <= f88) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f75, sd);

                arr = talpha - f75;
                tan = f88 - f75;

                // Positive half width: width 400 at talpha 0.612 gives s2 200.
                s2.setScale((parentWidth * 2f / 4) * arr / tan);
                p1.setOffset((parentWidth/4) * arr / tan);
                p2.setOffset((-parentWidth/4) * arr / tan);
                return;
            }

            if ( f88 <  talpha && talpha <= pos1) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, f88, sd);

                arr = talpha - f88;
                tan = pos1 - f88;

                // The eased term uses a third of the width and is not negated in this direction.
                dep = Easing.ease(arr / tan, 5.497787f, parentWidth / 3f, 0.4f, 2f, 0f);

                s1.setScale(dep);
                return;
            }

        } else if ( sd.equals(SlideDirection.RIGHT  )) {
            // RIGHT sets all four to the full width; LEFT and other directions write nothing in
            // this method.
            p1.setPosition(parentWidth); s1.setScale(parentWidth); p2.setPosition(parentWidth); s2.setScale(parentWidth);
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
            // For talpha 0.6265, alpha is (1 - 0.6265 - 0.135) / 0.477 = 0.5; values outside
            // 0.135..0.612 are not clamped before the curve lookup.
            float alpha = (1f - talpha - x1) / 0.477f;
            float y1 = curve.getValue(alpha);
            dep = pivot + delta - Easing.limit(y1 * pivot, pivot);
        } else if ( sd.equals(SlideDirection.LEFT  )) { dep = 0f;
        } else if ( sd.equals(SlideDirection.RIGHT )) {
            dep = pivot;
        } else return;

        // RIGHT_TO_LEFT writes pivot + delta minus the limited term, LEFT writes 0 and RIGHT
        // writes pivot, always to all four properties.
        p1.setPosition(dep);  s1.setScale(dep); p2.setPosition(dep); s2.setScale(dep);
    }
}
