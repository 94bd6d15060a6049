/*
 * Takes a one-time snapshot of the device location in the constructor. It checks that a provider
 * is on and that a location permission is held, then reads a cached fix from GPS and falls back to
 * the network provider. Callers read the public fields afterwards, and no updates are requested.
 */
package s.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import lib.history.LocationHelper;

/**
 * Reads the last known location of an enabled provider, GPS first, then network.
 */
public class GpsTracker {

    // True when a provider is on and the app may read it.
    public boolean canGetLocation;
    // True when the GPS or the network provider is on.
    public boolean providerEnabled;
    // The last known location, or null when there is none yet.
    public Location location;
    /**
     * Both stay 0 when no location was found, so check location for null first.
     */
    public double latitude;
    public double longitude;

    public GpsTracker(Activity activity) {
        LocationHelper helper = new LocationHelper(activity);
        boolean gpsEnabled = helper.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = helper.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        providerEnabled = gpsEnabled || networkEnabled;
        canGetLocation = providerEnabled
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (!canGetLocation) {
            return;
        }
        location = helper.getLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // The network fix is read only when GPS gives null, whether because GPS is off or
            // because it has no cached fix.
            location = helper.getLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}
