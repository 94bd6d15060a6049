// Stand-in for the ad SDK's ad listener base: empty callbacks for subclasses to override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
