/*
 * Robolectric tests cover MobileLocator's menu buttons and its contact-pick flow, which ends in a
 * call. Contacts7 is registered as the contacts provider and serves one contact with id 7 that has
 * two numbers. The helpers tap, next and opens come from MobileNumberHomeTest; tap clicks, idles
 * the main looper and returns the next started intent, skipping permission prompts. Robolectric
 * grants every permission in the manifest's requested list. So the tests deny a permission by
 * overwriting its entry in that list in place, and grant it again by restoring the entry.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHomeTest.*;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall.BlockCallActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.LocationHistoryActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileLocatorTest {

    // Contact 7, Ann, with two numbers.
    public static class Contacts7 extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A path of exactly "/contacts/7" yields id, name and has-phone columns with one row. Any
         * other URI yields a single number column, filled with "111" then "222" only when the
         * selection text is exactly Phone.CONTACT_ID followed by " = 7". Any other selection gives
         * an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String selection, String[] a, String s) {
            boolean contact = uri.getPath().equals("/contacts/7");
            MatrixCursor rows = new MatrixCursor(contact
                    ? new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER} : new String[]{Phone.NUMBER});
            if (contact) rows.addRow(new Object[]{7, "Ann", "1"});
            if (!contact && (Phone.CONTACT_ID + " = 7").equals(selection)) {
                rows.addRow(new Object[]{"111"});
                rows.addRow(new Object[]{"222"});
            }
            return rows;
        }
        /**
         * Writes and type lookups are inert; the screen only queries.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MobileLocator locator = Robolectric.buildActivity(MobileLocator.class).setup().get();
        // The buttons and screens arrays are paired by index.
        int[] buttons = {R.id.btn_search, R.id.btn_area_codes, R.id.btn_history, R.id.btn_call_blocker, R.id.btn_settings};
        Class<?>[] screens = {NumberSearch.class, AreaCodes.class, LocationHistoryActivity.class,
                BlockCallActivity.class, Settings.class};
        for (int i = 0; i < buttons.length; i++) {
            opens(screens[i], tap(locator, buttons[i]));
        }
        locator.findViewById(R.id.img_back).performClick();
        assertTrue(locator.isFinishing());
    }

    @Test
    public void contactsAsksForThePermissionThenCallsTheFirstNumberOfThePick() {
        // Registering under ContactsContract.AUTHORITY routes the screen's contact queries to
        // Contacts7.
        Robolectric.setupContentProvider(Contacts7.class, ContactsContract.AUTHORITY);
        // Robolectric's package manager grants every permission the manifest lists: unlist it.
        var app = RuntimeEnvironment.getApplication();
        // This is the live requestedPermissions array, so writing to it changes what counts as
        // granted without rebuilding the activity.
        String[] listed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        int contacts = Arrays.asList(listed).indexOf(Manifest.permission.READ_CONTACTS);
        listed[contacts] = "none";
        MobileLocator locator = Robolectric.buildActivity(MobileLocator.class).setup().get();
        // Without READ_CONTACTS the tap starts only a permission prompt, which next skips, so no
        // screen intent remains and the result is null.
        assertNull(tap(locator, R.id.btn_contacts));
        var asked = shadowOf(locator).getLastRequestedPermission();
        // The contacts request uses code 1 and asks for READ_CONTACTS alone.
        assertEquals(1, asked.requestCode);
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(asked.requestedPermissions));

        // Restoring the entry grants the permission, so the same button now starts the picker on
        // the contacts URI.
        listed[contacts] = Manifest.permission.READ_CONTACTS;
        Intent pick = tap(locator, R.id.btn_contacts);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.getData());

        // A cancelled pick does nothing; a picked contact gets one call, to its first number,
        // and without the call permission that number is dialled.
        shadowOf(locator).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled result starts nothing.
        assertNull(next(locator));
        Intent ann = new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7));
        shadowOf(locator).receiveResult(pick, Activity.RESULT_OK, ann);
        // The picked contact's display name is shown as a toast.
        assertEquals("Ann", ShadowToast.getTextOfLatestToast());
        int call = Arrays.asList(listed).indexOf(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is revoked before the second pick, so that pick must dial instead of call.
        listed[call] = "none";
        shadowOf(locator).receiveResult(pick, Activity.RESULT_OK, ann);
        // The first pick, made while CALL_PHONE was granted, started ACTION_CALL and the second
        // started ACTION_DIAL. Both use tel:111, the first of the two numbers.
        for (String action : new String[]{Intent.ACTION_DIAL, Intent.ACTION_CALL}) { // latest first
            Intent started = next(locator);
            assertEquals(action, started.getAction());
            assertEquals("tel:111", started.getDataString());
        }
        // No third intent exists, so each pick started exactly one call or dial.
        assertNull(next(locator));
    }

    @Test
    public void contactsAfterADenialExplainsAndAsksAgain() {
        var app = RuntimeEnvironment.getApplication();
        String[] listed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        listed[Arrays.asList(listed).indexOf(Manifest.permission.READ_CONTACTS)] = "none";
        // With the rationale flag set, the screen shows a toast that ends with the rationale
        // string before it requests READ_CONTACTS again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        MobileLocator locator = Robolectric.buildActivity(MobileLocator.class).setup().get();
        assertNull(tap(locator, R.id.btn_contacts));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(locator.getString(R.string.compass_require_loca_permission)));
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(shadowOf(locator).getLastRequestedPermission().requestedPermissions));
    }
}
