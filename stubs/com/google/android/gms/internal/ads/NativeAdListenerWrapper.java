// Stand-in for the ad SDK's native-ad listener wrapper; no ad ever loads, so it is never called.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdListenerWrapper {
    public NativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {}
}
