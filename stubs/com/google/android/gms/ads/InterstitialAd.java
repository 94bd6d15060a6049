// Stand-in for the ad SDK's interstitial: it never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public final Manager manager = new Manager();

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {}

    public boolean isLoaded() {
        // The SDK's isLoaded turns true once an ad arrives.
        return false;
    }

    public static final class Manager {
        public void load(AdRequest.Internal request) {}

        public void show() {}
    }
}
