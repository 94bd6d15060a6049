// Stand-in for the ad SDK's native-ad options and their builder: they carry nothing.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            // The SDK's build keeps the video options; videoOptions is dropped here.
            return new NativeAdOptions();
        }
    }
}
