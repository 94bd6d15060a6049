// Stand-in for the ad SDK's video controller: there is never any video.
package lib.ads;

public final class VideoController {
    public void setVideoLifecycleCallbacks(Callbacks callbacks) {}

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class Callbacks {
        public void onVideoEnd() {}
    }
}
