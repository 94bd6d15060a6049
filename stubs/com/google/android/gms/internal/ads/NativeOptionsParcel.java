// Stand-in for the ad SDK's native-ad options wrapper; the options are unused.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class NativeOptionsParcel {
    public NativeOptionsParcel(NativeAdOptions options) {}
}
