// Stand-in for the ad SDK's native-ad implementation: its images and icon.
package com.google.android.gms.internal.ads;

import java.util.List;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAdImpl extends UnifiedNativeAd {
    public List<NativeImage> images;

    public NativeImage icon;
}
