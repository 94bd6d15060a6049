// Stand-in for the ad SDK's native-ad options wrapper; the options are unused.
package lib.adinternal;

import lib.nativeads.NativeAdOptions;

public final class NativeOptionsParcel {
    public NativeOptionsParcel(NativeAdOptions options) {}
}
