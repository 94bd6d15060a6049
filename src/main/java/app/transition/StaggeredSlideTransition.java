/*
 * Drives a current and a neighbor position and scale through five progress phases, with a vertical
 * scale swell across the middle two. applyTransition chooses the phase holding progress,
 * recursively replays earlier phases at their end values, then adds this phase's part.
 * RIGHT_TO_LEFT mirrors progress and negates the X offsets. The swell rises by progressIncrement *
 * scheduleIncrement * scalePeakFactor in phase two and falls back by the same amount in phase
 * three. The closing oscillation uses maxPosition / 3 with a last argument of 0.
 */
package app.transition;

import app.curve.FloatCurve;
import app.animation.Easing;
import app.animation.PositionProperty;
import app.animation.ScaleProperty;
import app.animation.SlideDirection;
import app.math.Interpolation;

/**
 * Each phase includes its upper bound, so progress 0.543 belongs to phase three. Values outside 0
 * to 1 match no phase.
 */
public class StaggeredSlideTransition extends TransitionBase {

    @Override
    public float computeOffset(float maxPosition, float scheduleIncrement,
                               float progressIncrement, float scalePeakFactor) {
        // Returns maxPosition for any input, without reading the other arguments.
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

                // Interpolation.linear receives progress, the start 0, maxPosition and the phase
                // width 0.135. Only the current scale moves in phase one.
                offset = Interpolation.linear(progress, 0.f,
                        maxPosition, 0.135f);
                currentScale.translateX(offset);
            } else if (0.135f < progress && progress <= 0.339f) {

                // The recursive call at 0.135 replays phase one fully before this phase adds to
                // it. Each later phase recurses with its own start in the same way.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.135f, direction);

                // 0.20399998f is the float width 0.339 - 0.135. With maxPosition 100 and progress
                // 0.237, both positions move 25.
                offset = (progress - 0.135f) * (maxPosition / 2) / 0.20399998f;
                currentPosition.translateX(offset);

                neighborPosition.translateX(offset);

                // The vertical scale grows to the full product progressIncrement *
                // scheduleIncrement * scalePeakFactor by 0.339. For example, 0.5 * 2 * 1 gives 1.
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

                // It shrinks at the same rate, so at 0.543 the swell from phase two is cancelled
                // to a net 0.
                float scale = -((progress - 0.339f) * (progressIncrement * scheduleIncrement * scalePeakFactor) / 0.204f);
                currentScale.translateY(scale);
                neighborScale.translateY(scale);

                // The neighbor scale starts following the positions along X in this phase.
                neighborScale.translateX(offset);
            } else if (0.543f < progress && progress <= 0.612f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.543f, direction);

                // 0.069000006f is the float width 0.612 - 0.543, and only the neighbor scale moves
                // here.
                offset = Interpolation.linear(progress, 0.543f,
                        maxPosition / 2, 0.069000006f);

                neighborScale.translateX(offset);
            } else if (0.612f < progress && progress <= 1.f) {

                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.612f, direction);

                // The fraction runs from 0 at 0.612 to 1 at progress 1 over the 0.388-wide last
                // phase. Its result moves the current scale.
                offset = Easing.dampedOscillation((progress - 0.612f) / 0.388f, 5.497787f,
                        maxPosition / 3, 0.4f, 2.f, 0.f);

                currentScale.translateX(offset);
            }
        } else if (direction.equals(SlideDirection.RIGHT_TO_LEFT)) {

            // mirror the progress so the phases run backwards
            progress = 1 - progress;
            if (0.f <= progress && progress <= 0.135f) {
                // Mirrored progress 0.9 becomes 0.1 and lands here; the neighbor scale takes the
                // negative first-phase movement.
                offset = Interpolation.linear(progress, 0.f,
                        -maxPosition, 0.135f);
                neighborScale.translateX(offset);
            } else if (0.135f < progress && progress <= 0.339f) {
                // 1 - 0.135 is mirrored back to 0.135 inside the recursive call. Passing 0.135
                // directly would become 0.865 and replay the last phase.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1 - 0.135f, direction);
                offset = (progress - 0.135f) * (-maxPosition / 2) / 0.20399998f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);
                // The vertical swell is not negated in this direction; only X offsets change sign.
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
                offset = -Easing.dampedOscillation((progress - 0.612f) / 0.388f, 5.497787f,
                        maxPosition / 3, 0.4f, 2.f, 0.f);
                // The negated oscillation moves the neighbor scale, the opposite property from
                // LEFT_TO_RIGHT.
                neighborScale.translateX(offset);
            }

        } else if (direction.equals(SlideDirection.RIGHT)) {
            // RIGHT shifts all four properties by maxPosition whatever the progress. Other
            // directions apply nothing.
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
            // 0.477 is the span from 0.135 to 0.612, so the curve input goes from 0 to 1 across
            // it; progressIncrement 0.3735 gives 0.5.
            offset = Easing.clamp(curve.evaluate((progressIncrement - 0.135f) / 0.477f) * startPositionOffset,
                    startPositionOffset);
        } else if (direction.equals(SlideDirection.RIGHT_TO_LEFT)) {
            // Mirrors progressIncrement and subtracts the clamped curve term from
            // startPositionOffset + scheduleIncrement.
            offset = startPositionOffset + scheduleIncrement -
                    Easing.clamp(curve.evaluate((1.f - progressIncrement - 0.135f) / 0.477f) * startPositionOffset,
                            startPositionOffset);
        } else if (direction.equals(SlideDirection.LEFT)) {
            offset = 0.f;
        } else if (direction.equals(SlideDirection.RIGHT)) {
            offset = startPositionOffset;
        } else {
            // Any direction not handled above returns without moving the properties.
            return;
        }
        // The same X offset is applied to all four properties, so they move together.
        startPosition.translateX(offset);
        startScale.translateX(offset);
        endPosition.translateX(offset);
        endScale.translateX(offset);
    }
}
