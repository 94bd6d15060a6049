// Stand-in for the ad SDK's video controller: there is never any video.
package com.google.android.gms.ads;

public final class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public boolean hasVideoContent() {
        // The SDK's gives true for ads that carry video.
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
