/*
 * Checks the transition classes against worked values through TransitionBase's two sets of entry
 * points. applyTransition and applyTransitionWithCurve work on app.motion properties (position,
 * offset, scale). applyTransition and applyCurve work on app.animation properties (x, y). The
 * motion and animation helpers write into the eight instance fields, which JUnit 4 rebuilds for
 * each test method, so no test sees another's results; the curve helpers build their own. Inexact
 * results are compared within D, and exact ones with a delta of 0.
 */
package app.transition;

import static org.junit.Assert.assertEquals;

import app.curve.FloatCurve;
import org.junit.Test;

/**
 * Values the transitions' comments state, and the rules they rest on.
 */
public class TransitionsTest {

    /**
     * Absolute tolerance of 0.001, enough for the float results traced from sin and exp terms.
     */
    private static final float D = 1e-3f;
    /**
     * IDENTITY has key points 0 to 0 and 1 to 1, and DOUBLE has 0 to 0 and 1 to 2; DOUBLE makes a
     * curved result overshoot, so a transition's limit or clamp shows.
     */
    private static final FloatCurve IDENTITY = new FloatCurve(new float[] {0f, 1f}, new float[] {0f, 1f});
    private static final FloatCurve DOUBLE = new FloatCurve(new float[] {0f, 1f}, new float[] {0f, 2f});
    /**
     * Two distinct SlideDirection enums. The direction's type decides which applyTransition and
     * which curve helper overload runs.
     */
    private static final app.motion.SlideDirection M_LTR = app.motion.SlideDirection.LEFT_TO_RIGHT;
    private static final app.motion.SlideDirection M_RTL = app.motion.SlideDirection.RIGHT_TO_LEFT;
    private static final app.animation.SlideDirection A_LTR = app.animation.SlideDirection.LEFT_TO_RIGHT;
    private static final app.animation.SlideDirection A_RTL = app.animation.SlideDirection.RIGHT_TO_LEFT;

    private final app.motion.PositionProperty p1 = new app.motion.PositionProperty();
    private final app.motion.PositionProperty p2 = new app.motion.PositionProperty();
    private final app.motion.ScaleProperty s1 = new app.motion.ScaleProperty();
    private final app.motion.ScaleProperty s2 = new app.motion.ScaleProperty();
    private final app.animation.PositionProperty cp = new app.animation.PositionProperty();
    private final app.animation.PositionProperty np = new app.animation.PositionProperty();
    private final app.animation.ScaleProperty cs = new app.animation.ScaleProperty();
    private final app.animation.ScaleProperty ns = new app.animation.ScaleProperty();

    /**
     * Zeroes the three arguments between width and alpha, so only width, progress and direction
     * vary across the motion tests.
     */
    private void motion(TransitionBase t, float parentWidth, float alpha, app.motion.SlideDirection d) {
        t.applyTransition(p1, s1, p2, s2, parentWidth, 0f, 0f, 0f, alpha, d);
    }

    /** scheduleIncrement 2, progressIncrement 0.5, scalePeakFactor 0.2: the Y scale peaks at 0.2. */
    private void animation(TransitionBase t, float maxPosition, float progress, app.animation.SlideDirection d) {
        t.applyTransition(cp, cs, np, ns, maxPosition, 2f, 0.5f, 0.2f, progress, d);
    }

    /**
     * Every value must lie within D of expected; with no values nothing is checked.
     */
    private static void assertAll(float expected, float... actual) {
        for (float a : actual) assertEquals(expected, a, D);
    }

    /** The curve variant on fresh properties; all four get one value, which is returned. */
    private static float curve(TransitionBase t, float pivot, float delta, float talpha,
                               app.motion.SlideDirection d, FloatCurve c) {
        app.motion.PositionProperty a = new app.motion.PositionProperty(), b = new app.motion.PositionProperty();
        app.motion.ScaleProperty e = new app.motion.ScaleProperty(), f = new app.motion.ScaleProperty();
        t.applyTransitionWithCurve(a, e, b, f, pivot, delta, talpha, d, c);
        assertAll(a.position, e.scale, b.position, f.scale);
        return a.position;
    }

    /**
     * Chosen over the motion overload by the direction's type; every x must match, and a's is
     * returned.
     */
    private static float curve(TransitionBase t, float offset, float increment, float progress,
                               app.animation.SlideDirection d, FloatCurve c) {
        app.animation.PositionProperty a = new app.animation.PositionProperty(), b = new app.animation.PositionProperty();
        app.animation.ScaleProperty e = new app.animation.ScaleProperty(), f = new app.animation.ScaleProperty();
        t.applyCurve(a, e, b, f, offset, increment, progress, d, c);
        assertAll(a.x, e.x, b.x, f.x);
        return a.x;
    }

    @Test
    public void computeOffsetIsTheFirstArgumentExceptForTheNoOps() {
        TransitionBase[] all = {new SegmentedSlideTransition(), new SegmentedFadeTransition(),
                new SegmentedPushTransition(), new SegmentedRotateTransition(), new StaggeredSlideTransition(),
                new CurvedSlideTransition(), new ElasticSlideTransition(), new ParallaxSlideTransition()};
        // An exact comparison: the offset is the 400 passed in, unchanged.
        for (TransitionBase t : all) assertEquals(400f, t.computeOffset(400f, 1f, 2f, 3f), 0f);
        assertEquals(0f, new NoOpTransition().computeOffset(400f, 1f, 2f, 3f), 0f);
        assertEquals(0f, new NoOpTransition2().computeOffset(400f, 1f, 2f, 3f), 0f);
    }

    @Test
    public void segmentedSlideFirstSegmentIsLinearAndLeavesS2() {
        // 0.0675 is half of 0.135, where the first segment ends, so the linear segment gives half
        // the 400 width.
        motion(new SegmentedSlideTransition(), 400f, 0.0675f, M_LTR);
        assertAll(200f, p1.position, s1.scale, p2.position);
        assertEquals(0f, s2.scale, 0f);
    }

    @Test
    public void segmentedSlideReplaysTheLowerBoundThenReplacesS2() {
        motion(new SegmentedSlideTransition(), 400f, 0.237f, M_LTR);
        assertAll(400f, p1.position, s1.scale, p2.position);
        assertEquals(50f, s2.scale, D); // (0.237 - 0.135) * 400 / 4 / 0.204
    }

    @Test
    public void segmentedSlideRightToLeftMirrorsWithS2FollowingTheMotion() {
        motion(new SegmentedSlideTransition(), 400f, 1f - 0.0675f, M_RTL);
        assertAll(-200f, p1.position, s2.scale, p2.position);
        assertEquals(0f, s1.scale, 0f);
    }

    @Test
    public void segmentedFadeRightToLeftEasesS1WithHalfTheWidth() {
        motion(new SegmentedFadeTransition(), 400f, 0.2f, M_RTL);
        assertAll(-400f, p1.position, s2.scale, p2.position);
        // Right-to-left reads 0.2 as 0.8. t is its fraction of the last stretch, 0.612 to 1
        // (length 0.388): 0.188 / 0.388, about 0.485. The amplitude is half of 400.
        double t = (0.8 - 0.612) / 0.388;
        assertEquals(-200 * Math.sin(5.497787 * t) * Math.exp(-2 * t / 0.4), s1.scale, D);
    }

    @Test
    public void segmentedPushReachesHalfTheWidthOnS2At0612() {
        motion(new SegmentedPushTransition(), 400f, 0.612f, M_LTR);
        assertAll(400f, p1.position, s1.scale, p2.position);
        // At 0.612, s2 is half the 400 width and the offsets are a quarter of it, with opposite
        // signs.
        assertEquals(200f, s2.scale, D);
        assertEquals(100f, p1.offset, D);
        assertEquals(-100f, p2.offset, D);
    }

    @Test
    public void segmentedRotateHalfwayThroughTheFourthSegment() {
        motion(new SegmentedRotateTransition(), 400f, 0.5775f, M_LTR);
        assertEquals(100f, s2.scale, D);
        assertEquals(50f, p1.offset, D);
        assertEquals(-50f, p2.offset, D);
    }

    @Test
    public void segmentedCurveRemaps0135To0612AndLimitsToThePivot() {
        // 0.3735 is midway between 0.135 and 0.612, so it remaps to 0.5, and IDENTITY gives 0.5 x
        // 400 = 200. At 0.612, DOUBLE would give 2 x 400, which is limited to the pivot 400.
        assertEquals(200f, curve(new SegmentedSlideTransition(), 400f, 10f, 0.3735f, M_LTR, IDENTITY), D);
        assertEquals(400f, curve(new SegmentedRotateTransition(), 400f, 10f, 0.612f, M_LTR, DOUBLE), D);
    }

    @Test
    public void noOpChangesNothingButItsCurveSkipsRemapAndLimit() {
        motion(new NoOpTransition(), 400f, 0.5f, app.motion.SlideDirection.RIGHT);
        assertAll(0f, p1.position, s1.scale, p2.position, s2.scale);
        // The expected 600 lies above the pivot 400 that bounds the segmented curves, and 410 is
        // the pivot plus the delta 10.
        assertEquals(600f, curve(new NoOpTransition(), 400f, 10f, 0.75f, M_LTR, DOUBLE), D);
        assertEquals(410f, curve(new NoOpTransition(), 400f, 10f, 1f, M_RTL, IDENTITY), D);
    }

    @Test
    public void staggeredAddsItsShareOnTopOfTheReplay() {
        // 0.237 is the midpoint of 0.135 to 0.339, the second segment that the segmented-slide
        // replay test also uses.
        animation(new StaggeredSlideTransition(), 100f, 0.237f, A_LTR);
        assertAll(25f, cp.x, np.x);
        assertEquals(100f, cs.x, D);
        assertEquals(0f, ns.x, 0f);
        assertAll(0.1f, cs.y, ns.y); // half of the 0.2 peak at 0.339
    }

    @Test
    public void staggeredRightToLeftNegatesXAndKeepsTheYSign() {
        animation(new StaggeredSlideTransition(), 100f, 1f - 0.237f, A_RTL);
        assertAll(-25f, cp.x, np.x);
        assertEquals(-100f, ns.x, D);
        assertEquals(0f, cs.x, 0f);
        assertAll(0.1f, cs.y, ns.y);
    }

    @Test
    public void curvedMovesThePositionsApartVerticallyAndScalesNoY() {
        // With maxPosition 80, the X positions take a quarter, 20, and the Y positions move by
        // that amount in opposite directions.
        animation(new CurvedSlideTransition(), 80f, 0.237f, A_LTR);
        assertAll(20f, cp.x, np.x);
        assertEquals(80f, cs.x, D);
        assertEquals(-20f, cp.y, D);
        assertEquals(20f, np.y, D);
        assertAll(0f, cs.y, ns.y);
    }

    @Test
    public void parallaxNetsYToZeroAndNeighborScaleToMaxPositionBy0612() {
        // By 0.612, every X value reaches maxPosition 80 and the Y moves cancel out.
        animation(new ParallaxSlideTransition(), 80f, 0.612f, A_LTR);
        assertAll(0f, cp.y, np.y);
        assertAll(80f, ns.x, cs.x, cp.x, np.x);
    }

    @Test
    public void elasticLastPhaseOscillatesNeighborScaleWithHalfAmplitude() {
        // At progress 1 the decay is exp(-5), the fade test's exp(-2t/0.4) at t = 1, around an
        // amplitude of 50, half of 100.
        animation(new ElasticSlideTransition(), 100f, 1f, A_LTR);
        assertEquals(100f, cs.x, D);
        assertEquals(100 + 50 * Math.sin(5.497787 + Math.PI / 2) * Math.exp(-5), ns.x, D);
    }

    @Test
    public void slideCurvesRemapTheirRangeMirrorAndClamp() {
        // 0.3735 again remaps to 0.5 of the 0.135 to 0.612 range, giving 50 of 100. At progress 1,
        // DOUBLE's overshoot is clamped back to the 100 offset.
        assertEquals(50f, curve(new StaggeredSlideTransition(), 100f, 10f, 0.3735f, A_LTR, IDENTITY), D);
        assertEquals(60f, curve(new ElasticSlideTransition(), 100f, 10f, 1f - 0.5675f, A_RTL, IDENTITY), D);
        assertEquals(100f, curve(new CurvedSlideTransition(), 100f, 10f, 1f, A_LTR, DOUBLE), D);
    }

    @Test
    public void noOp2LeavesEverythingUntouched() {
        TransitionBase t = new NoOpTransition2();
        animation(t, 100f, 0.5f, app.animation.SlideDirection.RIGHT);
        t.applyCurve(cp, cs, np, ns, 100f, 10f, 0.5f, app.animation.SlideDirection.RIGHT, IDENTITY);
        // Neither call writes any of the eight fields, unlike NoOpTransition, whose curve still
        // sets values.
        assertAll(0f, cp.x, cp.y, cs.x, cs.y, np.x, np.y, ns.x, ns.y);
    }
}
