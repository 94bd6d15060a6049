/*
 * Overrides no AdListener callback, so it reacts to no ad event. It only holds the home activity
 * passed to it.
 */
package s.helpers;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHome;

import com.google.android.gms.ads.AdListener;

/** The home screen's interstitial listener. The ad is shown on the next feature launch, not on load. */
public class InterstitialAdListener extends AdListener {

    public final MobileNumberHome host;

    public InterstitialAdListener(MobileNumberHome host) {
        this.host = host;
    }
}
