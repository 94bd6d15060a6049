/*
 * Robolectric tests cover MobileNumberHome and two screens it opens, TrafficFinder and
 * TravelTools. Opening the home screen requests missing permissions, starts LocationHistoryService
 * and asks for overlay permission. Its feature buttons then check permissions, GPS and
 * connectivity before starting anything. home() allows overlay drawing before setup and sets GPS
 * and network state afterwards; set() can be called again on a live screen because the checks run
 * at click time. next, tap and opens are public static so MobileLocatorTest reuses them.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass.NightModeActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass.StandardModeCompass;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.LocationHistory.LocationHistoryService;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator.MobileLocator;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MobileNumberHomeTest {

    /**
     * The nine permissions the home screen asks for; granting all of them lets the feature buttons
     * go straight to their screens.
     */
    static final String[] ALL = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE, CAMERA, READ_CONTACTS, WRITE_CONTACTS, READ_PHONE_STATE, CALL_PHONE};

    private static MobileNumberHome home(boolean gps, boolean online) {
        // Allowing overlays first keeps the overlay-settings intent out of the started queue, so
        // tap sees only the feature screen.
        ShadowSettings.setCanDrawOverlays(true);
        MobileNumberHome home = Robolectric.buildActivity(MobileNumberHome.class).setup().get();
        set(home, gps, online);
        return home;
    }

    private static void set(Activity home, boolean gps, boolean online) {
        shadowOf(home.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        // A connected Wi-Fi NetworkInfo stands for online, and a null active network stands for
        // offline.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    // The next started screen, passing over the system's permission prompts.
    public static Intent next(Activity activity) {
        // Started intents are popped until one is not a permission prompt; null means nothing else
        // was started.
        Intent intent;
        do intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    public static Intent tap(Activity activity, int view) {
        activity.findViewById(view).performClick();
        // Idling runs work the click posted before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        return next(activity);
    }

    private static Intent click(AlertDialog dialog, int button, Activity host) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(host);
    }

    public static void opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void openingAsksForMissingPermissionsStartsHistoryAndShowsBannerOnNoFill() {
        // Only CAMERA is granted, so the startup request with code 124 lists the other 8 of the 9.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        MobileNumberHome home = Robolectric.buildActivity(MobileNumberHome.class).setup().get();

        var asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(124, asked.requestCode);
        assertEquals(8, asked.requestedPermissions.length);
        assertFalse(Arrays.asList(asked.requestedPermissions).contains(CAMERA));
        opens(LocationHistoryService.class, shadowOf(home).getNextStartedService());
        // This test skips home(), so overlays are not allowed and the overlay-settings screen is
        // started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next(home).getAction());
        assertEquals(View.GONE, home.findViewById(R.id.cv_native_ad2).getVisibility());
        // On no fill the native card is hidden and the banner is shown instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_banner).getVisibility());
    }

    @Test
    public void locatorButtonNeedsGpsAndConnection() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        MobileNumberHome home = home(true, true);
        opens(MobileLocator.class, tap(home, R.id.btn_number_search));

        set(home, false, true);
        assertNull(tap(home, R.id.btn_number_search));
        AlertDialog gpsDialog = ShadowAlertDialog.getLatestAlertDialog();
        // With GPS off the tap starts nothing and a dialog opens whose message is "Mobile Locator
        // " plus the no-GPS text; its positive button opens location settings.
        assertEquals("Mobile Locator " + home.getString(R.string.no_gps), shadowOf(gpsDialog).getMessage().toString());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(gpsDialog, AlertDialog.BUTTON_POSITIVE, home).getAction());

        set(home, true, false);
        // With GPS on but no connection a different dialog shows the no-internet text.
        assertNull(tap(home, R.id.btn_number_search));
        assertEquals(home.getString(R.string.no_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void refusedPermissionShowsDialogWhoseOkAsksAgain() {
        MobileNumberHome home = home(true, true);
        // With nothing granted the tap only requests all nine permissions, with code 0.
        assertNull(tap(home, R.id.btn_number_search));
        var asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertEquals(9, asked.requestedPermissions.length);

        // Eight zeros (PERMISSION_GRANTED) and one denial are enough to trigger the refusal
        // dialog.
        int[] oneRefused = {0, 0, 0, 0, 0, 0, 0, 0, PackageManager.PERMISSION_DENIED};
        home.onRequestPermissionsResult(0, asked.requestedPermissions, oneRefused);
        // The dialog's OK sends a new request object with the same code 0.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE, home);
        var again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(0, again.requestCode);

        // Refused again, cancel only closes the dialog; all granted opens the feature.
        home.onRequestPermissionsResult(0, again.requestedPermissions, oneRefused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_NEGATIVE, home);
        assertFalse(dialog.isShowing());
        // Cancel dismisses the dialog and sends no new request, so the last request is still the
        // same object.
        assertSame(again, shadowOf(home).getLastRequestedPermission());
        // new int[9] is all zeros, that is every permission granted, which opens MobileLocator
        // directly.
        home.onRequestPermissionsResult(0, again.requestedPermissions, new int[9]);
        opens(MobileLocator.class, next(home));
    }

    @Test
    public void trafficAlertsOpenTheMapWithTheTrafficLayer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        // Only GPS is needed, not a connection.
        opens(TrafficFinder.class, tap(home(true, false), R.id.btn_traffic_alerts));

        // With no last-known location, TrafficFinder starts nothing, shows the no-location toast
        // and finishes.
        TrafficFinder unknown = Robolectric.buildActivity(TrafficFinder.class).setup().get();
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals(unknown.getString(R.string.traffic_no_location), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        // The controller is built without setup so the last-known location can be set before
        // onCreate reads it.
        var controller = Robolectric.buildActivity(TrafficFinder.class);
        var locations = shadowOf(controller.get().getSystemService(LocationManager.class));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6);
        here.setLongitude(77.2);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        TrafficFinder finder = controller.setup().get();
        Intent map = shadowOf(finder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The view intent's map URL carries the fix as "28.6,77.2" with zoom 15 and the traffic
        // layer, and TrafficFinder finishes right after starting it.
        assertEquals("https://www.google.com/maps/@?api=1&map_action=map&center=28.6,77.2&zoom=15&layer=traffic",
                map.getDataString());
        assertTrue(finder.isFinishing());
    }

    @Test
    public void travelToolsOpenTheCompassesAndTheConverter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        // Travel tools open with GPS on and no connection.
        opens(TravelTools.class, tap(home(true, false), R.id.btn_travel_tools));

        TravelTools tools = Robolectric.buildActivity(TravelTools.class).setup().get();
        int[] buttons = {R.id.btn_standard_compass, R.id.btn_night_compass, R.id.btn_currency_converter};
        Class<?>[] screens = {StandardModeCompass.class, NightModeActivity.class, CurrencyConverter.class};
        for (int i = 0; i < buttons.length; i++) {
            opens(screens[i], tap(tools, buttons[i]));
        }
        tools.findViewById(R.id.img_back).performClick();
        assertTrue(tools.isFinishing());
    }
}
