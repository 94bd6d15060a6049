/*
 * Static helpers that ask the system whether the GPS provider is on and whether a network is
 * connected, and that show a one-button message dialog.
 */
package s.common;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

import lib.network.NetworkUtils;

/** Checks of GPS and the connection, and a plain message dialog. */
public class AppUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates to NetworkUtils, so both classes follow the same connectivity rule.
        return NetworkUtils.isConnected(context);
    }

    public static void showMessage(Context context, String message) {
        // A null click listener still closes the dialog when OK is tapped.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
