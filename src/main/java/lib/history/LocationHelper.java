/*
 * Wraps the system LocationManager to read the cached location of a named provider, without
 * starting any location updates.
 */
package lib.history;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the last known location of one provider.
 */
public class LocationHelper {

    public final LocationManager locationManager;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The provider's last known location; null when it has none, is off or may not be read. */
    public Location getLocation(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                // Returns a cached fix only, which can be old.
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
