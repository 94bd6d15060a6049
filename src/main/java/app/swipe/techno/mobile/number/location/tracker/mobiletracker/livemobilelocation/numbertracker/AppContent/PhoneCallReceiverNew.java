/*
 * Registers a CustomPhoneStateListener for call-state changes the first time any broadcast reaches
 * this receiver.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import s.helpers.CustomPhoneStateListener;

public class PhoneCallReceiverNew extends BroadcastReceiver
{
    // The one call-state listener, registered on the first broadcast and kept for later ones.
    static CustomPhoneStateListener customPhoneStateListener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The null check on a static field is what keeps a single listener; the field lasts only
        // as long as the process, so a new process registers a new listener on its first
        // broadcast.
        if (customPhoneStateListener == null) {
            customPhoneStateListener = new CustomPhoneStateListener(context);
            telephony.listen(customPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
