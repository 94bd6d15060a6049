/*
 * A Robolectric shadow of Geocoder: any test that lists it in @Config gets getFromLocation
 * answered from the static addresses list, whatever coordinates or limit are passed. Tests call
 * answer to set one London address with a chosen first line, or assign an empty list for no
 * result. The list is shared by all instances until it is replaced.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Every Geocoder answers with the address set here (Robolectric's own is set per instance). */
@Implements(Geocoder.class)
public class GeocoderShadow {
    public static List<Address> addresses = new ArrayList<>();

    public static void answer(String line) {
        Address a = new Address(Locale.UK);
        a.setAddressLine(0, line);
        a.setLocality("London");
        a.setAdminArea("England");
        a.setCountryName("United Kingdom");
        addresses = new ArrayList<>(List.of(a));
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return addresses;
    }
}
