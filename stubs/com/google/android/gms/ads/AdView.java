// Stand-in for the ad SDK's banner view: an empty view; no ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    /**
     * The SDK's loadAd fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {}
}
