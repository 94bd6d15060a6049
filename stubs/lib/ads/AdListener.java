// Stand-in for the ad SDK's ad listener base: empty callbacks for subclasses to override.
package lib.ads;

public class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
