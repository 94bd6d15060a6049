/*
 * Drives a current and a neighbor position and scale through five progress phases, adding a
 * vertical scale swell in the middle two. applyTransition finds the phase holding progress,
 * recursively replays earlier phases at their end values, then adds this phase's share.
 * RIGHT_TO_LEFT mirrors progress and negates the X offsets. The swell rises by progressIncrement *
 * scheduleIncrement * scalePeakFactor over phase two and falls by the same amount over phase
 * three. applyCurve moves all four properties along X by one offset read from a FloatCurve.
 */
package app.transition;

import app.curve.FloatCurve;
import app.animation.Easing;
import app.animation.PositionProperty;
import app.animation.ScaleProperty;
import app.animation.SlideDirection;
import app.math.Interpolation;

/**
 * Phase bounds are inclusive at the top, so a boundary value belongs to the earlier phase.
 * Progress outside 0 to 1 applies nothing.
 */
public class ElasticSlideTransition extends TransitionBase {

    @Override
    public float computeOffset(float maxPosition, float scheduleIncrement,
                               float progressIncrement, float scalePeakFactor) {
        // Returns maxPosition for any input; the other arguments are ignored.
        return maxPosition;
    }

    @Override
    public void applyTransition(PositionProperty currentPosition, ScaleProperty currentScale,
                                PositionProperty neighborPosition, ScaleProperty neighborScale,
                                float maxPosition, float scheduleIncrement, float progressIncrement,
                                float scalePeakFactor, float progress, SlideDirection direction) {
        float offset;
        if (direction.equals(SlideDirection.LEFT_TO_RIGHT)) {

            if (0.f <= progress && progress <= 0.135f) {

                // Interpolation.linear receives progress, the phase start 0, maxPosition and the
                // phase width 0.135. Phase four uses the same argument layout with its own start
                // and width.
                offset = Interpolation.linear(progress, 0.f,
                        maxPosition, 0.135f);
                currentScale.translateX(offset);
            } else if (0.135f < progress && progress <= 0.339f) {

                // Recursing at the boundary 0.135 replays phase one in full, so this phase adds on
                // top of it. Each later phase does the same with its own start value.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.135f, direction);

                // 0.20399998f is the float width 0.339 - 0.135. With maxPosition 100 and progress
                // 0.237, both positions move 0.102 * 50 / 0.204 = 25.
                offset = (progress - 0.135f) * (maxPosition / 2) / 0.20399998f;
                currentPosition.translateX(offset);

                neighborPosition.translateX(offset);

                // Vertical scale grows linearly across this phase up to the full product
                // progressIncrement * scheduleIncrement * scalePeakFactor. With 0.5, 2 and 1 that
                // product is 1, reached at progress 0.339.
                float scale = ((progress - 0.135f) * (progressIncrement * scheduleIncrement * scalePeakFactor) / 0.20399998f);
                currentScale.translateY(scale);

                neighborScale.translateY(scale);
            } else if (0.339f < progress && progress <= 0.543f) {

                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.339f, direction);

                offset = (progress - 0.339f) * (maxPosition / 2) / 0.204f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);

                // The same rate with a minus sign, so by progress 0.543 the phase-two swell is
                // cancelled and the net vertical change is 0.
                float scale = -((progress - 0.339f) * (progressIncrement * scheduleIncrement * scalePeakFactor) / 0.204f);
                currentScale.translateY(scale);
                neighborScale.translateY(scale);

                // Only from this phase on does the neighbor scale follow the positions along X.
                neighborScale.translateX(offset);
            } else if (0.543f < progress && progress <= 0.612f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.543f, direction);

                // 0.069000006f is the float width 0.612 - 0.543. In this phase only the neighbor
                // scale moves.
                offset = Interpolation.linear(progress, 0.543f,
                        maxPosition / 2, 0.069000006f);

                neighborScale.translateX(offset);
            } else if (0.612f < progress && progress <= 1.f) {

                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.612f, direction);

                // The fraction runs from 0 to 1 over the last phase, which is 0.388 wide. The
                // oscillation gets maxPosition / 2 and Math.PI / 2 and moves the neighbor scale.
                offset = Easing.dampedOscillation((progress - 0.612f) / 0.388f, 5.497787f,
                        maxPosition / 2, 0.4f, 2.f, (float) Math.PI / 2);

                neighborScale.translateX(offset);
            }
        } else if (direction.equals(SlideDirection.RIGHT_TO_LEFT)) {

            // mirror the progress so the phases run backwards
            progress = 1 - progress;
            // Mirrored progress 0.9 becomes 0.1 and lands here; the neighbor scale takes the
            // negative first-phase movement.
            if (0.f <= progress && progress <= 0.135f) {
                offset = Interpolation.linear(progress, 0.f,
                        -maxPosition, 0.135f);
                neighborScale.translateX(offset);
            } else if (0.135f < progress && progress <= 0.339f) {
                // Passing 1 - 0.135 lets the recursive call mirror it back to 0.135. A plain 0.135
                // would become 0.865 and replay the wrong phase.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1 - 0.135f, direction);
                offset = (progress - 0.135f) * (-maxPosition / 2) / 0.20399998f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);
                // The vertical swell keeps its LEFT_TO_RIGHT sign; only the X offsets are negated
                // in this direction.
                float scale = (progress - 0.135f) * (progressIncrement * scheduleIncrement * scalePeakFactor) / 0.20399998f;
                currentScale.translateY(scale);
                neighborScale.translateY(scale);
            } else if (0.339f < progress && progress <= 0.543f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1 - 0.339f, direction);
                offset = (progress - 0.339f) * (-maxPosition / 2) / 0.204f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);

                float scale = -((progress - 0.339f) * (progressIncrement * scheduleIncrement * scalePeakFactor) / 0.204f);
                currentScale.translateY(scale);
                neighborScale.translateY(scale);

                // The current scale moves here, where LEFT_TO_RIGHT moves the neighbor scale.
                currentScale.translateX(offset);

            } else if (0.543f < progress && progress <= 0.612f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1 - 0.543f, direction);
                offset = Interpolation.linear(progress, 0.543f,
                        -maxPosition / 2, 0.069000006f);
                currentScale.translateX(offset);
            } else if (0.612f < progress && progress <= 1.f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1 - 0.612f, direction);
                // The negated oscillation moves the current scale, the opposite property from
                // LEFT_TO_RIGHT.
                offset = -Easing.dampedOscillation((progress - 0.612f) / 0.388f, 5.497787f,
                        maxPosition / 2, 0.4f, 2.f, (float) Math.PI / 2);
                currentScale.translateX(offset);
            }

        } else if (direction.equals(SlideDirection.RIGHT)) {
            // RIGHT shifts all four properties by maxPosition whatever the progress. LEFT and
            // other directions apply nothing here.
            offset = maxPosition;
            currentPosition.translateX(offset);
            currentScale.translateX(offset);
            neighborPosition.translateX(offset);
            neighborScale.translateX(offset);
        }
    }

    @Override
    public void applyCurve(PositionProperty startPosition, ScaleProperty startScale,
                           PositionProperty endPosition, ScaleProperty endScale,
                           float startPositionOffset, float scheduleIncrement, float progressIncrement,
                           SlideDirection direction, FloatCurve curve) {
        float offset;
        if (direction.equals(SlideDirection.LEFT_TO_RIGHT)) {
            // Dividing by 1 - 0.135 maps progressIncrement 0.135 to curve input 0 and 1 to input
            // 1, so the curve covers everything after phase one; 0.5675 gives 0.5.
            offset = Easing.clamp(curve.evaluate((progressIncrement - 0.135f) / (1.f - 0.135f)) * startPositionOffset,
                    startPositionOffset);
        } else if (direction.equals(SlideDirection.RIGHT_TO_LEFT)) {
            // Mirrors progressIncrement and subtracts the clamped curve term from
            // startPositionOffset + scheduleIncrement.
            offset = startPositionOffset + scheduleIncrement -
                    Easing.clamp(curve.evaluate((1.f - progressIncrement - 0.135f) / (1.f - 0.135f)) * startPositionOffset,
                            startPositionOffset);
        } else if (direction.equals(SlideDirection.LEFT)) {
            offset = 0.f;
        } else if (direction.equals(SlideDirection.RIGHT)) {
            offset = startPositionOffset;
        } else {
            // Directions other than the four handled leave the properties untouched.
            return;
        }
        // One shared offset moves all four properties along X.
        startPosition.translateX(offset);
        startScale.translateX(offset);
        endPosition.translateX(offset);
        endScale.translateX(offset);
    }
}
