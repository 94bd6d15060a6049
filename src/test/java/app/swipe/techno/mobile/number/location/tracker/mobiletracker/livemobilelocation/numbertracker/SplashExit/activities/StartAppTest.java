/*
 * Runs the app's start under Robolectric. The launcher activity is taken from the manifest's
 * launch intent and built through create, start and resume. Back is then pressed and the main
 * looper's clock moved on five seconds. The test proves that the splash ignores back, and that
 * within five seconds it finishes and hands over to S_FirstSplashActivity, which must also set up
 * without error.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: mvn -q test -Dtest=StartAppTest launches the launcher and prints where it goes. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensFirstSplashAfterFiveSeconds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so the
        // null means nothing has started yet. The later call then sees only what the delay
        // started.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor advances the main looper's clock and runs the tasks due by then, so a hand-over
        // delayed beyond five seconds fails the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(S_FirstSplashActivity.class.getName(), next.getComponent().getClassName());
        Activity reached = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        System.out.println(launcher.getSimpleName() + " -> " + reached.getClass().getSimpleName());
    }
}
