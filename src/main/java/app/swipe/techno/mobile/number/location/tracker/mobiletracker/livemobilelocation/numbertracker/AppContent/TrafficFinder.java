/*
 * Has no layout. onCreate reads the location GpsTracker holds once, hands a maps URL centred on it
 * with the traffic layer to whatever app handles ACTION_VIEW, and finishes.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import s.helpers.GpsTracker;

/**
 * Opens the map app at the current location with the traffic layer, then finishes. Without a
 * known location it only tells so.
 */
public class TrafficFinder extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GpsTracker gpsTracker = new GpsTracker(this);
        if (gpsTracker.location == null) {
            Toast.makeText(this, getResources().getString(R.string.traffic_no_location), Toast.LENGTH_LONG).show();
        } else {
            // Zoom 15 and the traffic layer are fixed; only the coordinates come from the tracker.
            Uri uri = Uri.parse("https://www.google.com/maps/@?api=1&map_action=map&center="
                    + gpsTracker.latitude + "," + gpsTracker.longitude + "&zoom=15&layer=traffic");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        // Both branches finish, so this screen never stays on top; the toast stays up after it
        // closes.
        finish();
    }
}
