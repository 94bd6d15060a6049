/*
 * An AdListener subclass with no overridden callbacks, so every ad event reaches only AdListener's
 * empty defaults. It keeps the splash screen it was created for.
 */
package splashexit.listeners;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities.S_SplashScreen;

import com.google.android.gms.ads.AdListener;

/**
 * The splash screen's interstitial listener. The screen's own timer decides whether to show the
 * ad, so loading and failing need no action here.
 */
public class SplashInterstitialListener extends AdListener {

    private final S_SplashScreen activity;

    public SplashInterstitialListener(S_SplashScreen activity) {
        this.activity = activity;
    }
}
