/*
 * Forwards every broadcast it receives to the activity given at construction, without reading the
 * intent; the online test is left to showNativeAdIfOnline.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities.S_SecondSplashActivity;

/**
 * Registered by S_SecondSplashActivity while it is resumed: each connectivity change asks it to
 * load its native ad if the device is online.
 */
public class S_NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * The single screen this receiver serves, set once in the constructor.
     */
    private final S_SecondSplashActivity activity;

    public S_NetworkChangeReceiver(S_SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every connectivity change calls this again, so it may run several times while the screen
        // is resumed.
        activity.showNativeAdIfOnline();
    }
}
