/*
 * Robolectric tests check that LocationHistoryActivity fills its six text views from a GPS fix and
 * the address that GeocoderShadow returns. They also check that the screen waits for a fix when
 * none is known, stops waiting while paused, and asks for location permission when it lacks it.
 * The @Before method turns the GPS provider on, builds one fix and primes the geocoder. Each test
 * then only chooses whether a last-known location exists and whether permission is granted before
 * the screen is built. assertShown joins all six fields with "|", so "|||||" means every field is
 * still empty.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class LocationHistoryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowLocationManager locations;
    /**
     * Expected joined text for the primed fix: latitude, longitude, the address primed in gpsOn,
     * then the city, state and country the screen shows for that answer.
     */
    private static final String SHOWN = "51.5034|-0.1276|10 Downing Street|London|England|United Kingdom";
    private final Location fix = new Location(LocationManager.GPS_PROVIDER);

    @Before
    public void gpsOn() {
        // The shadow is kept so each test can set a last-known location or simulate a fix after
        // the screen is open.
        locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix.setLatitude(51.5034);
        fix.setLongitude(-0.1276);
        // GeocoderShadow is installed through @Config, so the screen's address lookup sees this
        // answer rather than a real geocoder.
        GeocoderShadow.answer("10 Downing Street");
    }

    /**
     * Comparing one joined string reports every field at once when any of them differs.
     */
    private static void assertShown(String expected, LocationHistoryActivity screen) {
        assertEquals(expected, screen.latitudeText.getText() + "|" + screen.longitudeText.getText() + "|"
                + screen.addressText.getText() + "|" + screen.cityText.getText() + "|"
                + screen.stateText.getText() + "|" + screen.countryText.getText());
    }

    /**
     * Both fine and coarse location are granted together, and only when permitted; setup() runs
     * create, start and resume, so any location request starts before this returns.
     */
    private LocationHistoryActivity open(boolean permitted) {
        if (permitted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return Robolectric.buildActivity(LocationHistoryActivity.class).setup().get();
    }

    @Test
    public void showsAddressOfFixAndBackCloses() {
        // The last-known fix is set before the screen opens, so the screen can fill its fields
        // during setup without any looper time passing.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationHistoryActivity screen = open(true);
        assertShown(SHOWN, screen);
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void waitsForFix() {
        LocationHistoryActivity screen = open(true);
        // With no last-known fix, the screen opens with every field empty.
        assertShown("|||||", screen);
        locations.simulateLocation(fix);
        // The main looper's clock moves 700 ms so work the screen delayed can run and read the
        // simulated fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertShown(SHOWN, screen);
    }

    @Test
    public void stopsWaitingWhilePausedAndWaitsAgainOnResume() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The screen is paused before any fix exists, so only the resume path can later fill the
        // fields.
        var controller = Robolectric.buildActivity(LocationHistoryActivity.class).setup().pause();
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // 1400 ms covers twice the 700 ms used in waitsForFix. The fields stay empty, which shows
        // that nothing polls while the screen is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertShown("|||||", controller.get());
        // Resuming reads the last-known fix right away, with no idle needed.
        controller.resume();
        assertShown(SHOWN, controller.get());
    }

    @Test
    public void asksPermissionWithoutIt() {
        LocationHistoryActivity screen = open(false);
        // Without permission the screen requests it with code 200 and shows nothing.
        assertEquals(200, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertShown("|||||", screen);
    }
}
