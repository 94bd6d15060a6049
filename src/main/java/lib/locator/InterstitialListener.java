/*
 * Overrides no AdListener callback, so ad events reach only the default empty handlers. It only
 * holds the AreaCodes activity it was given.
 */
package lib.locator;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator.AreaCodes;

import com.google.android.gms.ads.AdListener;

/** The area-codes screen's interstitial listener; the screen shows the ad itself when loaded. */
public class InterstitialListener extends AdListener {
    public final AreaCodes activity;

    public InterstitialListener(AreaCodes activity) {
        this.activity = activity;
    }
}
