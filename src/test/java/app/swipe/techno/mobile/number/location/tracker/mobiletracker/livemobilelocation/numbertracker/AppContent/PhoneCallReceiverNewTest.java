/*
 * Robolectric tests drive PhoneCallReceiverNew the way the platform does: they set the
 * TelephonyManager call state and number, broadcast ACTION_PHONE_STATE_CHANGED and idle the main
 * looper. The receiver's listener shows a TextView overlay through WindowManager while a call
 * rings, removes it when the phone goes idle, and writes one row to BlockDatabase's call log.
 * Setup resets the receiver's static listener, allows overlays, grants READ_PHONE_STATE and sets
 * this phone's own number. That number must appear as the log's to-number.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import static callblock.BlockDatabase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import callblock.BlockDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverNewTest {
    private static final String CALLER = "+442079460000";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void phone() {
        // The static listener would outlive the test in the same JVM, and later broadcasts would
        // reuse it.
        PhoneCallReceiverNew.customPhoneStateListener = null; // a new process for each test
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+15550100");
    }

    // The phone changes state and broadcasts it, as Android does.
    private void call(int state) {
        // The state and caller are set before the broadcast, so the listener reads the new state
        // together with the caller's number.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, CALLER);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Idling delivers the broadcast and runs the listener's work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> overlays() {
        // The overlay views are the views added to the shadow WindowManager.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    private void assertLogged(String field) {
        // Exactly one row must exist, holding the caller, this phone's number and the expected
        // call kind.
        Cursor log = new BlockDatabase(app).getCallLog();
        assertEquals(1, log.getCount());
        log.moveToFirst();
        for (String[] column : new String[][]{{KEY_FROM_NUMBER, CALLER}, {KEY_TO_NUMBER, "+15550100"}, {KEY_CALL_FIELD, field}}) {
            assertEquals(column[1], log.getString(log.getColumnIndexOrThrow(column[0])));
        }
    }

    @Test
    public void ringingShowsLocationUntilMissedCallEnds() {
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(1, overlays().size());
        // The overlay text holds the caller's country from the +44 number.
        assertTrue(((TextView) overlays().get(0)).getText().toString().contains("United Kingdom"));
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(0, overlays().size());
        // Ringing then idle, with no off-hook in between, is logged as a missed call and removes
        // the overlay.
        assertLogged(MISSED_CALL);
    }

    @Test
    public void laterBroadcastsKeepTheOneListener() {
        call(TelephonyManager.CALL_STATE_RINGING);
        // The listener is captured after the first broadcast; it must be the same object after two
        // more, so later broadcasts do not register another.
        var listener = shadowOf(app.getSystemService(TelephonyManager.class)).getListener();
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertSame(listener, shadowOf(app.getSystemService(TelephonyManager.class)).getListener());
        // Ringing, off-hook, then idle is logged as incoming.
        assertLogged(INCOMING_CALL);
    }

    @Test
    public void incomingOffShowsNothingAndAnsweredCallIsIncoming() {
        // The same preference key Settings writes turns incoming display off; nothing is shown,
        // but the call is still logged.
        app.getSharedPreferences("call_setings", Context.MODE_PRIVATE).edit().putBoolean("in_call_value", false).commit();
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(0, overlays().size());
        call(TelephonyManager.CALL_STATE_IDLE);
        assertLogged(INCOMING_CALL);
    }
}
