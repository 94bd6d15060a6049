// Stand-in for the ad SDK's banner view: an empty view; no ad service is contacted.
package lib.ads;

import android.content.Context;
import android.view.View;

public final class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    public void loadAd(AdRequest request) {}
}
