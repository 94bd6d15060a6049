package s.helpers;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHome;

import s.e3.b;

/** The home screen's interstitial listener. The ad is shown on the next feature launch, not on load. */
public class InterstitialAdListener extends b {

    public final MobileNumberHome host;

    public InterstitialAdListener(MobileNumberHome host) {
        this.host = host;
    }
}
