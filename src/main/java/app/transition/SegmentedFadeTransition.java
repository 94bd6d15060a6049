/*
 * Drives two position and scale pairs from a progress value talpha split at 0.135, 0.339, 0.543
 * and 0.612. In applyTransition each segment after the first replays the end of the earlier
 * segments by calling itself with the previous boundary, then writes its own value to one scale.
 * RIGHT_TO_LEFT mirrors LEFT_TO_RIGHT on 1 - talpha with negated widths and swapped scales.
 * applyTransitionWithCurve instead maps the span from 0.135 to 0.612 onto a FloatCurve and writes
 * one value to all four properties.
 */
package app.transition;

import app.curve.FloatCurve;
import app.math.Interpolation;
import app.motion.Easing;
import app.motion.PositionProperty;
import app.motion.ScaleProperty;
import app.motion.SlideDirection;

public class SegmentedFadeTransition extends TransitionBase {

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

        if ( sd.equals(SlideDirection.RIGHT_TO_LEFT )) {

            // Progress runs backwards in this direction, and the recursive calls pass pos1 minus a
            // boundary so talph comes back to that boundary inside them. For talpha 0.5, talph 0.5
            // is in the third segment, which recurses with 0.661 (talph 0.339, second segment),
            // which recurses with 0.865 (talph 0.135, end of the first).
            float talph = pos1 - talpha;
            // TALPHA TO ALPHA
            if ( f00 <= talph && talph <= f25) {

                arr = talph - f00;
                // Linear over the first segment: at talph 0.135 dep reaches -parentWidth, e.g.
                // -400 for width 400. This segment sets p1, p2 and s2 and returns, leaving s1
                // alone.
                dep = (-parentWidth) * arr / (f25 - f00);
                p1.setPosition(dep);
                s2.setScale(dep);
                p2.setPosition(dep);
                return;

            } else if ( f25 < talph && talph <= f67) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f25, sd);

                tan = f67 - f25;

                // ph4 makes the target a quarter of the width, so -100 is passed for width 400,
                // with the segment length as the last argument.
                dep = Interpolation.interpolate(talph, f25, (-parentWidth * pos1) * ph4, tan);

            } else if ( f67 < talph && talph <= f75) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f67, sd);

                tan = f75 - f67;
                dep = Interpolation.interpolate(talph, f67, (-parentWidth * pos1) * ph4, tan);

            } else if ( f75 < talph && talph <= f88) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 - f75, sd);

                tan = f88 - f75;
                // This segment passes half the width instead of a quarter.
                dep = Interpolation.interpolate(talph, f75,(-parentWidth * 2f) * ph4, tan);

            } else if ( f88 <  talph && talph <= 1.0f) {
                applyTransition(p1, s1, p2, s2, parentWidth, spacing, itemIdx, itemSpan, pos1 -  f88, sd);

                arr = talph - f88;
                tan = pos1 - f88;
                float xPrg = arr / tan;
                // xPrg runs up to 1 at talph 1; the eased result is negated to match this
                // direction.
                float y = Easing.ease(xPrg, 5.497787f, parentWidth * 0.5f, 0.4f, 2f,pos0);
                dep = -y;

            } else return;

            // Reached only from segments two to five; each nested call already set s1 for its own
            // segment, and this last write uses the current segment's value.
            s1.setScale(dep);

        } else if ( sd.equals(SlideDirection.LEFT_TO_RIGHT  )) {

            // in marks the first segment, which also moves p2; out marks the later ones, which
            // only rescale s2. For talpha outside 0..1 the method returns before either is used.
            boolean in = false;
            boolean out = false;
            if ( f00 <= talpha && talpha <= f25) { in = true;
                arr = talpha - f00;
                dep = parentWidth * arr / (f25 - f00);
                p1.setPosition(dep);
                s1.setScale(dep);

            } else if ( f25 < talpha && talpha <= f67) { out = true;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing, itemIdx,itemSpan,f25,sd); // seek to where 25 was..

                tan = f67 - f25;
                dep = Interpolation.interpolate(talpha,f25, ( parentWidth * pos1) * ph4, tan);

            } else if ( f67 < talpha && talpha <= f75) { out = true;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing, itemIdx,itemSpan,f67,sd);

                tan = f75 - f67;
                dep = Interpolation.interpolate(talpha, f67, (parentWidth * pos1) * ph4, tan);

            } else if ( f75 < talpha && talpha <= f88) { out = true;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing, itemIdx,itemSpan,f75,sd);

                tan = f88 - f75;
                dep = Interpolation.interpolate(talpha, f75,(parentWidth * 2f) * ph4, tan);

            } else if ( f88 <  talpha && talpha <= 1.0f) { out = true;
                applyTransition(p1,s1,p2,s2,parentWidth,spacing, itemIdx,itemSpan,f88,sd);

                arr = talpha - f88;
                tan = pos1 - f88;
                float y = Easing.ease(arr / tan, 5.497787f, parentWidth * 0.5f, 0.4f, 2f,0f);
                dep = y;

            } else return;

            if ( out ) s2.setScale(dep);
            if ( in ) p2.setPosition(dep);

        } else if ( sd.equals(SlideDirection.RIGHT)) {
            // RIGHT puts all four properties at the full width; LEFT and any other direction leave
            // them unchanged.
            p1.setPosition( parentWidth ); s1.setScale(parentWidth); p2.setPosition(parentWidth); s2.setScale(parentWidth);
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
            // alpha is not clamped before the curve lookup, so talpha outside 0.135..0.612 reads
            // the curve outside 0..1; for talpha 0.3735 alpha is 0.5. The scaled value is then
            // passed to Easing.limit with pivot.
            float y1 = curve.getValue(alpha);
            dep = y1 * pivot;
            dep = Easing.limit(dep, pivot );
        } else if ( sd.equals(SlideDirection.RIGHT_TO_LEFT)) {
            float x1 = 0.135f;

            float alpha = (1f - talpha - x1) / 0.477f;
            float y1 = curve.getValue(alpha);
            // Mirror of the branch above: the limited curve term is subtracted from pivot + delta.
            dep = pivot + delta - Easing.limit(y1 * pivot, pivot );
        } else if ( sd.equals(SlideDirection.LEFT  )) { dep = 0f;
        } else if ( sd.equals(SlideDirection.RIGHT )) {
            dep = pivot;
        } else return;

        // LEFT pins everything at 0 and RIGHT at pivot; other directions return above without
        // writing.
        p1.setPosition(dep);  s1.setScale(dep); p2.setPosition(dep); s2.setScale(dep);
    }
}
