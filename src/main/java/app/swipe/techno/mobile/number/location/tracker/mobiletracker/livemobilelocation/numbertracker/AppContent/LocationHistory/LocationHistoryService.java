/*
 * Records places in a history database: whenever a location arrives, an address lookup is started,
 * and the handler that receives its result appends an entry. onCreate opens the writable database.
 * onStartCommand takes the network provider's location from LocationHelper, and onLocationChanged
 * does the same with each update passed to it. Both store the coordinates in the shared latitude
 * and longitude fields and construct an AddressResolver with a new AddressHandler, which reads
 * those fields when it writes. onDestroy closes the database.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.LocationHistory;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import lib.history.AddressResolver;
import lib.history.HistoryDatabase;
import lib.history.LocationHelper;

public class LocationHistoryService extends Service implements LocationListener {

    public HistoryDatabase historyDb;
    public LocationHelper locationHelper;
    public Double latitude, longitude;

    /**
     * Set once, when the service object is built. Every entry's date part is therefore the day the
     * service started, while the time part is read when each address message is handled.
     */
    public Calendar startCalendar = Calendar.getInstance();

    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT < 23) {

        }
        // The database opened here is closed and reopened by AddressHandler for each entry, and
        // closed for good in onDestroy.
        historyDb = new HistoryDatabase(getApplicationContext());
        try {
            historyDb.database = historyDb.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locationHelper = new LocationHelper(getApplicationContext());
        // The resolver is only constructed here. The AddressHandler passed to it leads to
        // handleMessage, which writes the entry using the latitude and longitude set just above.
        AddressResolver localAddressHelper = new AddressResolver(getApplicationContext(), latitude, longitude, new AddressHandler());
        String.valueOf(localAddressHelper);
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {
        if (Build.VERSION.SDK_INT < 23) {

        }
        locationHelper = new LocationHelper(getApplicationContext());

        // A null location from the network provider means no lookup and no entry for this start.
        Location location = locationHelper.getLocation("network");
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String.valueOf(new AddressResolver(getApplicationContext(), latitude, longitude, new AddressHandler()));
        }
        return super.onStartCommand(intent, i, i1);
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that creates it,
     * which in these callbacks is the main thread. A message with what == 1 carries the address
     * under the key address; any other what stores the entry with a null address.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            if (message.what == 1) {
                Bundle bundle = message.getData();
                locationAddress = bundle.getString("address");
            } else {
                locationAddress = null;
            }

            // The open database is closed and a fresh writable one opened before each insert. If
            // opening or inserting throws, the catch prints the trace and no entry is added.
            historyDb.close();
            historyDb = new HistoryDatabase(getApplicationContext());
            try {
                historyDb.database = historyDb.getWritableDatabase();
                Calendar endCalendar = Calendar.getInstance();
                SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat dateFormatDate = new SimpleDateFormat("dd:MMM:yyyy");
                String startDate = dateFormatDate.format(startCalendar.getTime());
                String endTime = dateFormatTime.format(endCalendar.getTime());
                // The label is the "dd:MMM:yyyy" date, a newline, then the "HH:mm:ss" time. The
                // coordinates are the fields last set in onStartCommand or onLocationChanged.
                historyDb.addEntry(startDate +
                        "\n" +
                        endTime, latitude, longitude, locationAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDestroy() {
        historyDb.close();
        super.onDestroy();
    }
}
