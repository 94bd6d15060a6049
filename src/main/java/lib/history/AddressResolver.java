/*
 * Turns a latitude and longitude into an address without blocking the caller. The constructor
 * stores its inputs and starts the thread. run asks Geocoder for one match, joins that match's
 * address lines and posts the outcome as a Message, which the handler processes on its own thread.
 */
package lib.history;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Geocodes a point on a background thread, started at once, and sends the handler the result:
 * what 1 with the address lines under "address", what 0 when none is found.
 */
public class AddressResolver extends Thread {

    public final Context context;
    public final double latitude, longitude;
    public final Handler handler;

    public AddressResolver(Context context, double latitude, double longitude, Handler handler) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.handler = handler;
        // start comes last, so run sees every field already set. Each new object is already a
        // running thread and must not be started again.
        start();
    }

    @Override
    public void run() {
        String address = null;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address found = addresses.get(0);
                StringBuilder lines = new StringBuilder();
                // getMaxAddressLineIndex is -1 for an address with no lines, which gives an empty
                // string and still sends what 1. Two lines give "line0\nline1".
                for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                    if (i > 0) {
                        lines.append("\n");
                    }
                    lines.append(found.getAddressLine(i));
                }
                address = lines.toString();
            }
        } catch (IOException e) {
            // A Geocoder I/O failure leaves address null and is reported as what 0.
            e.printStackTrace();
        }
        Message message = Message.obtain(handler);
        if (address != null) {
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("address", address);
            message.setData(bundle);
        } else {
            message.what = 0;
        }
        message.sendToTarget();
    }
}
