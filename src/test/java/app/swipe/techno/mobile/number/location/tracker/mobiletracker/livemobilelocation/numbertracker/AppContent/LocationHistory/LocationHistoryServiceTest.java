/*
 * Tests LocationHistoryService with location permissions granted, the network provider enabled and
 * Geocoder answers taken from GeocoderShadow. start builds and starts the service. recorded then
 * polls the history table, idling the main looper between reads, until the expected row count
 * appears, because the address lookup runs on another thread. Rows persist across service starts
 * within a test, so the expected count grows with each start.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.LocationHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.GeocoderShadow;

import java.util.ArrayList;

import lib.history.HistoryDatabase;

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
public class LocationHistoryServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowLocationManager locations;
    private LocationHistoryService service;

    @Before
    public void networkOn() {
        // Both location permissions are granted so the service may ask LocationManager for fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    // Starts the service, then waits for the geocoding thread's answer to be recorded.
    private Cursor start(int expected) throws InterruptedException {
        // startCommand(0, 1) passes no flags and start id 1, running onStartCommand once after
        // create.
        service = Robolectric.buildService(LocationHistoryService.class).create().startCommand(0, 1).get();
        return recorded(expected);
    }

    private Cursor recorded(int expected) throws InterruptedException {
        Cursor rows = null;
        // Up to 250 reads 20 ms apart, about five seconds. With expected 0, the first read already
        // meets the count, so there is no wait.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = new HistoryDatabase(app).getReadableDatabase()
                    .rawQuery("SELECT label, latitude, longitude, address FROM history ORDER BY _id", null);
            if (rows.getCount() >= expected) break;
            Thread.sleep(20);
        }
        assertEquals(expected, rows.getCount());
        return rows;
    }

    @Test
    public void recordsNetworkFixWithAddressOrWithout() throws InterruptedException {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5034);
        fix.setLongitude(-0.1276);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        GeocoderShadow.answer("10 Downing Street");
        Cursor rows = start(1);
        rows.moveToFirst();
        // The label holds two digits, a month word and a four-digit year joined by colons, then
        // the time as hh:mm:ss on a new line.
        assertTrue(rows.getString(0).matches("\\d\\d:\\w+:\\d{4}\\n\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(51.5034, rows.getDouble(1), 0);
        assertEquals(-0.1276, rows.getDouble(2), 0);
        assertEquals("10 Downing Street", rows.getString(3));

        // No address found: the entry is still recorded, without one.
        GeocoderShadow.addresses = new ArrayList<>();
        // The last known fix is still set, so the second start records the same position. The
        // empty geocoder answer leaves the address column null.
        rows = start(2);
        rows.moveToLast();
        assertEquals(51.5034, rows.getDouble(1), 0);
        assertNull(rows.getString(3));
    }

    @Test
    public void noFixRecordsNothingThenAnUpdateRecordsItsOwnPosition() throws InterruptedException {
        // With no last known fix, starting records no row.
        start(0);
        Location update = new Location(LocationManager.GPS_PROVIDER);
        update.setLatitude(48.8584);
        update.setLongitude(2.2945);
        GeocoderShadow.answer("Champ de Mars");
        // An update handed to the service's listener is recorded with its own coordinates and
        // looked-up address, even though it comes from the GPS provider.
        service.onLocationChanged(update);
        Cursor rows = recorded(1);
        rows.moveToFirst();
        assertEquals(48.8584, rows.getDouble(1), 0);
        assertEquals(2.2945, rows.getDouble(2), 0);
        assertEquals("Champ de Mars", rows.getString(3));
    }
}
