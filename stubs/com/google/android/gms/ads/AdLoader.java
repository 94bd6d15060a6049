// Stand-in for the ad SDK's native-ad loader: every load ends in no fill; no ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderBuilder;

public final class AdLoader {
    private final AdLoaderBuilder.Loader loader;

    public AdLoader(Context context, AdLoaderBuilder.Loader loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        // The SDK's loadAd sends the request to its ad service.
        loader.load();
    }
}
