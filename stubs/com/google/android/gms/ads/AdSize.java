// Stand-in for the ad SDK's ad size: carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The SDK's size carries the computed banner width and height.
        return new AdSize();
    }
}
