/*
 * An AdListener subclass that overrides none of the callbacks, so every ad event falls through to
 * AdListener's empty defaults. It keeps the second splash activity it was built for.
 */
package splashexit.listeners;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities.S_SecondSplashActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The second splash's interstitial listener. Its buttons check whether the ad has loaded before
 * showing it, so loading and failing need no action here.
 */
public class SecondSplashInterstitialListener extends AdListener {

    private final S_SecondSplashActivity activity;

    public SecondSplashInterstitialListener(S_SecondSplashActivity activity) {
        this.activity = activity;
    }
}
