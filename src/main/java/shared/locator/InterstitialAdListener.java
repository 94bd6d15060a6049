/*
 * Overrides no AdListener callback, so ad events fall to the default empty handlers. It only keeps
 * the locator menu activity it was given.
 */
package shared.locator;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator.MobileLocator;

import com.google.android.gms.ads.AdListener;

/** The locator menu's interstitial listener. The ad is shown on the next button tap, not on load. */
public class InterstitialAdListener extends AdListener {

    public final MobileLocator host;

    public InterstitialAdListener(MobileLocator host) {
        this.host = host;
    }
}
