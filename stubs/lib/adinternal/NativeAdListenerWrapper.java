// Stand-in for the ad SDK's native-ad listener wrapper; no ad ever loads, so it is never called.
package lib.adinternal;

import lib.nativeads.NativeAd;

public final class NativeAdListenerWrapper {
    public NativeAdListenerWrapper(NativeAd.OnLoadedListener listener) {}
}
