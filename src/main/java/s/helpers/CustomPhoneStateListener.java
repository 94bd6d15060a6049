/*
 * Tracks call state changes in order to show and remove a location overlay and to log calls. All
 * state lives in static fields, so every instance shares one view of the current call. On ringing
 * it sets rang and may show the overlay; on a direct off-hook it may show the overlay; on idle it
 * removes the overlay, logs the call and resets. recordCall must run before lastState is updated,
 * because it reads the previous state to tell an answered call from a missed one.
 */
package s.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator.NumberSearch;
import callblock.BlockDatabase;

/**
 * Shows the caller's location in a small overlay while a call rings (incoming calls) or starts
 * (outgoing calls), as call_setings allows, and records each finished call in the call log.
 */
public class CustomPhoneStateListener extends PhoneStateListener {

    // The call in progress. A change to the state it already holds is ignored.
    static int lastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set on ringing and cleared on idle; it tells an incoming call from an outgoing one.
     */
    static boolean rang;
    static String callNumber;
    /**
     * The overlay view while it is on screen and null otherwise; this stops a second overlay from
     * being added.
     */
    static TextView overlay;

    public final Context context;

    public CustomPhoneStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // The first event after startup, which is idle, is skipped because lastState already holds
        // idle.
        if (state == lastState) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        if (phoneNumber != null && phoneNumber.length() > 0) {
            callNumber = phoneNumber;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            rang = true;
            if (prefs.getBoolean("in_call_value", true)) {
                showLocation();
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // Off hook without a ring first: an outgoing call starts.
            if (lastState == TelephonyManager.CALL_STATE_IDLE && prefs.getBoolean("out_call_value", true)) {
                showLocation();
            }
        } else {
            // Idle ends the call. The overlay is removed first, then the log entry is written,
            // then rang and the number are reset for the next call.
            removeLocation();
            recordCall();
            rang = false;
            callNumber = null;
        }
        lastState = state;
    }

    private void showLocation() {
        if (overlay != null || callNumber == null) {
            return;
        }
        // Without overlay permission on API 23 and above, adding the view would fail, so nothing
        // is shown.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            return;
        }
        String place = NumberSearch.lookup(context, callNumber);
        if (place == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(callNumber + "\n" + place);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC000000);
        view.setPadding(24, 16, 24, 16);
        // API 26 and above accept only TYPE_APPLICATION_OVERLAY for app overlays, while older
        // releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touch modal, so the call screen keeps focus and touches outside
        // the box pass through to it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = 200;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        overlay = view;
    }

    private void removeLocation() {
        if (overlay != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
            overlay = null;
        }
    }

    // Rang and answered: incoming; rang only: missed; off hook without a ring: outgoing.
    private void recordCall() {
        String ownNumber = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A SecurityException leaves ownNumber null, and the call is still logged.
            ownNumber = telephony.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        BlockDatabase callLog = new BlockDatabase(context);
        // Trace: idle, ringing, off hook, idle gives rang true with lastState off hook, so
        // incoming. Idle, ringing, idle leaves lastState at ringing, so missed. Idle, off hook,
        // idle never sets rang, so outgoing, with the device's own number as caller.
        if (!rang) {
            callLog.insertCall(ownNumber, callNumber, BlockDatabase.OUTGOING_CALL);
        } else if (lastState == TelephonyManager.CALL_STATE_OFFHOOK) {
            callLog.insertCall(callNumber, ownNumber, BlockDatabase.INCOMING_CALL);
        } else {
            callLog.insertCall(callNumber, ownNumber, BlockDatabase.MISSED_CALL);
        }
        callLog.close();
    }
}
