package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import s.helpers.CustomPhoneStateListener;

public class PhoneCallReceiverNew extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Every broadcast registers a new call-state listener. Nothing here unregisters earlier
        // ones, so repeated broadcasts add more listeners.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CustomPhoneStateListener customPhoneStateListener = new CustomPhoneStateListener(context);
        telephony.listen(customPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
