package splashexit.listeners;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities.S_SplashScreen;

/**
 * The splash screen's interstitial listener. The screen's own timer decides whether to show the
 * ad, so loading and failing need no action here.
 */
public class SplashInterstitialListener extends s.e3.b {

    private final S_SplashScreen activity;

    public SplashInterstitialListener(S_SplashScreen activity) {
        this.activity = activity;
    }
}
