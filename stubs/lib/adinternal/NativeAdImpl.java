// Stand-in for the ad SDK's native-ad implementation: its images and icon.
package lib.adinternal;

import java.util.List;

import lib.nativeads.NativeAd;

public abstract class NativeAdImpl extends NativeAd {
    public List<NativeImage> images;

    public NativeImage icon;
}
