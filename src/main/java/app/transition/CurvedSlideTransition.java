/*
 * Moves a current and a neighbor position and scale through a five-phase slide driven by a
 * progress value from 0 to 1. applyTransition finds the phase that holds progress and replays
 * every earlier phase at its end value through a recursive call. It then adds the current phase's
 * share, so the ranges ending at 0.135, 0.339, 0.543, 0.612 and 1 build on each other.
 * RIGHT_TO_LEFT runs the same phases on the mirrored progress with the X offsets negated.
 * applyCurve shifts all four properties along X by one offset taken from a FloatCurve.
 */
package app.transition;

import app.curve.FloatCurve;
import app.animation.Easing;
import app.animation.PositionProperty;
import app.animation.ScaleProperty;
import app.animation.SlideDirection;

/**
 * Each phase includes its upper bound, so a boundary value such as 0.339 belongs to the earlier
 * phase. Progress below 0 or above 1 matches no phase and leaves every property untouched.
 */
public class CurvedSlideTransition extends TransitionBase {
    @Override
    public float computeOffset(float maxPosition, float scheduleIncrement, float progressIncrement, float scalePeakFactor) {
        // Returns maxPosition for any input; the other three arguments are not read.
        return maxPosition;
    }

    @Override
    public void applyTransition(PositionProperty currentPosition, ScaleProperty currentScale, PositionProperty neighborPosition, ScaleProperty neighborScale, float maxPosition, float scheduleIncrement, float progressIncrement, float scalePeakFactor, float progress, SlideDirection direction) {
        float offset;
        if (direction.equals(SlideDirection.LEFT_TO_RIGHT)) {
            // Phase one: with maxPosition 100, at progress 0.135 the current scale has moved 100
            // on X, the current position -25 on Y and the neighbor position +25 on Y.
            if (0.f <= progress && progress <= 0.135f) {

                currentScale.translateX(maxPosition * (progress - 0f) / 0.135f);
                currentPosition.translateY(-(maxPosition / 4) * (progress - 0f) / 0.135f);
                neighborPosition.translateY((maxPosition / 4) * (progress - 0f) / 0.135f);
            } else if (0.135f < progress && progress <= 0.339f) {
                // Recursing with the boundary 0.135 lands in phase one and applies its full
                // amounts before this phase adds its own. Without it, the phase-one movement would
                // be lost as soon as progress passes 0.135.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale, maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor, 0.135f, direction);

                // 0.20399998f is the float width of this phase, 0.339 - 0.135. Progress 0.237 with
                // maxPosition 100 gives 0.102 * 50 / 0.204 = 25 for both positions.
                float offset2 = (progress - 0.135f) * (maxPosition / 2) / 0.20399998f;
                currentPosition.translateX(offset2);
                neighborPosition.translateX(offset2);
            } else if (0.339f < progress && progress <= 0.543f) {

                // Recursion at 0.339 falls into phase two, which itself recurses at 0.135, so
                // phases one and two are both replayed in full.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.339f, direction);

                offset = (progress - 0.339f) * (maxPosition / 2) / 0.204f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);
                // From this phase on, the neighbor scale also moves along X, by the same amount as
                // both positions.
                neighborScale.translateX(offset);
            } else if (0.543f < progress && progress <= 0.612f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        0.543f, direction);

                offset = (progress - 0.543f) * (maxPosition / 2) / 0.069000006f;
                neighborScale.translateX(offset);
                // These vertical moves undo phase one. With maxPosition 100, at progress 0.612 the
                // current position is back at -25 + 25 = 0 on Y, and the neighbor position
                // likewise.
                currentPosition.translateY((maxPosition / 4) * (progress - 0.543f) / 0.069000006f);
                neighborPosition.translateY(-(maxPosition / 4) * (progress - 0.543f) / 0.069000006f);
            } else if (0.612f < progress && progress <= 1.f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale, maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor, 0.612f, direction);
                // The phase-local fraction is 0 at 0.612 and 1 at progress 1, since 0.388 is the
                // width of the last phase. The result moves only the current scale.
                offset = Easing.dampedOscillation((progress - 0.612f) / 0.388f, 5.497787f,
                        maxPosition / 3, 0.4f, 2.f, 0.f);
                currentScale.translateX(offset);
            }
        } else if (direction.equals(SlideDirection.RIGHT_TO_LEFT)) {
            // mirror the progress so the phases run backwards
            progress = 1.f - progress;
            // After mirroring, an input of 0.9 becomes 0.1 and falls in this first phase.
            if (0.0f <= progress && progress <= 0.135f) {
                // The neighbor scale, not the current scale, takes the phase-one X movement here,
                // with a negative sign.
                neighborScale.translateX(-maxPosition * (progress - 0.0f) / 0.135f);
                currentPosition.translateY(-maxPosition / 4 * (progress - 0f) / 0.135f);
                neighborPosition.translateY((maxPosition / 4) * (progress - 0f) / 0.135f);
            } else if (0.135f < progress && progress <= 0.339f) {

                // Passing 1 - 0.135 lets the recursive call mirror it back to 0.135 and replay
                // phase one in full. A plain 0.135 would be mirrored to 0.865 and land in the last
                // phase instead.
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1.f - 0.135f, direction);

                offset = (progress - 0.135f) * (-maxPosition / 2) / 0.20399998f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);
            } else if (0.339f < progress && progress <= 0.543f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1.f - 0.339f, direction);
                offset = (progress - 0.339f) * (-maxPosition / 2) / 0.204f;
                currentPosition.translateX(offset);
                neighborPosition.translateX(offset);
                // The current scale moves here, where LEFT_TO_RIGHT moves the neighbor scale.
                currentScale.translateX(offset);
            } else if (0.543f < progress && progress <= 0.612f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1.f - 0.543f, direction);
                currentScale.translateX(-maxPosition / 2 * (progress - 0.543f) / 0.069000006f);
                currentPosition.translateY((maxPosition / 4) * (progress - 0.543f) / 0.069000006f);
                neighborPosition.translateY(-maxPosition / 4 * (progress - 0.543f) / 0.069000006f);
            } else if (0.612f < progress && progress <= 1.f) {
                applyTransition(currentPosition, currentScale, neighborPosition, neighborScale,
                        maxPosition, scheduleIncrement, progressIncrement, scalePeakFactor,
                        1.f - 0.612f, direction);
                // The oscillation is negated and applied to the neighbor scale, the opposite
                // property from LEFT_TO_RIGHT.
                offset = -Easing.dampedOscillation((progress - 0.612f) / 0.388f,
                        5.497787f, maxPosition / 3, 0.4f, 2.f, 0.f);
                neighborScale.translateX(offset);
            }
        } else if (direction.equals(SlideDirection.RIGHT)) {
            // RIGHT shifts all four properties by maxPosition whatever the progress. LEFT and any
            // other direction change nothing in this method.
            offset = maxPosition;
            currentPosition.translateX(offset);
            currentScale.translateX(offset);
            neighborPosition.translateX(offset);
            neighborScale.translateX(offset);
        }
    }

    @Override
    public void applyCurve(PositionProperty startPosition, ScaleProperty startScale, PositionProperty endPosition, ScaleProperty endScale, float startPositionOffset, float scheduleIncrement, float progressIncrement, SlideDirection direction, FloatCurve curve) {
        float offset;
        if (direction.equals(SlideDirection.LEFT_TO_RIGHT)) {
            // The curve input is 0 at progressIncrement 0.135 and 1 at 0.612, since 0.477 is the
            // span between them; 0.3735 gives 0.5. The curve value is scaled by
            // startPositionOffset before Easing.clamp sees it.
            offset = Easing.clamp(curve.evaluate((progressIncrement - 0.135f) / 0.477f) * startPositionOffset, startPositionOffset);
        } else if (direction.equals(SlideDirection.RIGHT_TO_LEFT)) {
            // Uses the mirrored progress 1 - progressIncrement and subtracts the clamped curve
            // term from startPositionOffset + scheduleIncrement.
            offset = startPositionOffset + scheduleIncrement - Easing.clamp(curve.evaluate((1.f - progressIncrement - 0.135f) / 0.477f) * startPositionOffset, startPositionOffset);
        } else if (direction.equals(SlideDirection.LEFT)) {
            offset = 0.f;
        } else if (direction.equals(SlideDirection.RIGHT)) {
            offset = startPositionOffset;
        } else {
            // Any other direction returns before touching the properties.
            return;
        }
        // All four properties get the same X offset, so they move as one.
        startPosition.translateX(offset);
        startScale.translateX(offset);
        endPosition.translateX(offset);
        endScale.translateX(offset);
    }
}
