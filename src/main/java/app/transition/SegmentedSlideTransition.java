/*
 * Sets two position and scale pairs from a progress value. applyTransition moves both positions
 * only in the first segment and changes scales after that, while applyTransitionWithCurve writes
 * one curve-derived value to every property. LEFT_TO_RIGHT uses alpha directly with positive
 * widths; RIGHT_TO_LEFT inverts alpha, negates the widths and swaps which scale each segment
 * writes. No offsets are touched.
 */
package app.transition;

import app.curve.FloatCurve;
import app.math.Interpolation;
import app.motion.Easing;
import app.motion.PositionProperty;
import app.motion.ScaleProperty;
import app.motion.SlideDirection;

// Segmented transition: alpha is split into ranges at 0.135, 0.339, 0.543 and 0.612.
// Each later segment first applies the end state of the previous segment through a
// recursive call, then adds its own contribution on top of it.
public class SegmentedSlideTransition extends TransitionBase {

    @Override
    public float computeOffset(float parentWidth, float spacing, float itemIdx, float itemSpan) {
        return parentWidth;
    }

    @Override
    public void applyTransition(PositionProperty p1, ScaleProperty s1, PositionProperty p2, ScaleProperty s2,
                                float parentWidth, float spacing, float itemIdx, float itemSpan, float alpha, SlideDirection slideDirection) {

        float dep, arr, tan, f00 = 0.0f, f25 = 0.135f, f67 = 0.339f, f75 = 0.543f;
        float f88 = 0.612f, pos0 = 0, pos1 = 1.0f, ph4 = 1.0f / 4f;

        if ( slideDirection.equals(SlideDirection.LEFT_TO_RIGHT  )) {

            // Linear in the first segment: width 400 at alpha 0.0675 gives dep 200 for p1, p2 and
            // s1, reaching 400 at the segment end.
            if ( f00 <= alpha && alpha <= f25) { arr = alpha - f00; dep = arr * (     parentWidth) / (f25 - f00);
                p1.setPosition(dep);
                s1.setScale(dep);
                p2.setPosition(dep);
                return;

            } else if ( f25 <  alpha && alpha <= f67) { tan = f67 - f25;
                // Passing f25 lands on the end of the first segment, so both positions sit at
                // parentWidth before s2 is set below.
                applyTransition(p1,s1,p2,s2,parentWidth,spacing,itemIdx,itemSpan, f25,slideDirection);
                // The target passed is a quarter of the width, 100 for width 400, and the same for
                // the third segment; the fourth passes half.
                dep = Interpolation.interpolate(alpha, f25, parentWidth * pos1 * ph4, tan);

            } else if ( f67 < alpha && alpha <= f75) { tan = f75 - f67;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing,itemIdx,itemSpan, f67,slideDirection);
                dep = Interpolation.interpolate(alpha, f67, parentWidth * pos1 * ph4, tan);

            } else if ( f75 < alpha && alpha <= f88) { tan = f88 - f75;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing,itemIdx,itemSpan, f75,slideDirection);
                dep = Interpolation.interpolate(alpha, f75, parentWidth * 2f * ph4, tan);

            } else if ( f88 <  alpha && alpha <= pos1) { arr = alpha - f88; tan = pos1 - f88;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing,itemIdx,itemSpan, f88,slideDirection);
                float frameProgress = arr / tan;
                // frameProgress reaches 1 at alpha 1; this segment writes s1 and returns, skipping
                // the shared s2 write.
                dep = Easing.ease(frameProgress, 5.497787f, parentWidth / 3f, 0.4f, 2f, pos0);

                s1.setScale(dep); return;

            } else return;

            // Reached only from the second, third and fourth segments.
            s2.setScale(dep);

        } else if ( slideDirection.equals(SlideDirection.RIGHT_TO_LEFT )) {

            // The parameter itself is overwritten, so every comparison and interpolation below
            // uses the inverted value, and recursive calls pass pos1 minus a boundary, which this
            // line turns back into that boundary. For alpha 0.5, the inverted 0.5 lies in the
            // third segment, which recurses with 0.661 and then 0.865.
            alpha = pos1 - alpha;              // applies for the full function... transform the alpha... simple

            // Negative mirror of the first segment: width 400 at inverted alpha 0.135 gives -400
            // for p1, p2 and s2.
            if ( f00 <= alpha && alpha <= f25) { arr = alpha - f00; dep = arr * (-parentWidth) / (f25 - f00);
                p1.setPosition(dep);
                s2.setScale(dep);
                p2.setPosition(dep);
                return;

            } else if ( f25 < alpha    && alpha <= f67) { tan = f67 - f25;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f25,slideDirection);
                dep = Interpolation.interpolate(alpha, f25, -parentWidth * pos1 * ph4, tan);

            } else if ( f67 < alpha    && alpha <= f75) { tan = f75 - f67;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f67,slideDirection);
                dep = Interpolation.interpolate(alpha, f67, -parentWidth * pos1 * ph4, tan);

            } else if ( f75 < alpha    && alpha <= f88) { tan = f88 - f75;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f75,slideDirection);
                dep = Interpolation.interpolate(alpha, f75, -parentWidth * 2f * ph4, tan);

            } else if ( f88 <  alpha && alpha <= pos1) { arr = alpha - f88; tan = pos1 - f88;
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f88,slideDirection);
                float xPrg =   arr / tan;
                // Negated eased value over a third of the width; this segment writes s2 and
                // returns.
                dep = -Easing.ease(xPrg, 5.497787f, parentWidth / 3f, 0.4f, 2f, pos0);

                s2.setScale(dep); return;

            } else  return;

            // Reached only from the middle three segments, which write s1 in this direction.
            s1.setScale(dep);

        } else if ( slideDirection.equals(SlideDirection.RIGHT) ) {
            // RIGHT sets all four to the full width; LEFT has no branch here, so nothing changes.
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
            // For talpha 0.3735 the curve is read at 0.5, and its value times pivot is passed to
            // Easing.limit with pivot.
            dep = Easing.limit(dep, pivot);
        } else if ( sd.equals(SlideDirection.RIGHT_TO_LEFT)) {
            float x1 = 0.135f;
            float alpha = (1f - talpha - x1) / 0.477f;
            float y1 = curve.getValue(alpha);
            // Mirror of the branch above on 1 - talpha, subtracting the limited term from pivot +
            // delta.
            dep = pivot + delta - Easing.limit(y1 * pivot, pivot);
        } else if ( sd.equals(SlideDirection.LEFT  )) { dep = 0f;
        } else if ( sd.equals(SlideDirection.RIGHT )) {
            dep = pivot;
        } else return;

        // Directions other than the four handled ones return above without writing.
        p1.setPosition(dep);  s1.setScale(dep); p2.setPosition(dep); s2.setScale(dep);
    }
}
