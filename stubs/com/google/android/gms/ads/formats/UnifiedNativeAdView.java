// Stand-in for the ad SDK's native-ad view: a frame that keeps its asset views; it shows no ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon, price, starRating, store, advertiser;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK's setMediaView and setImageView keep the view as an asset; these drop it.
     */
    public void setMediaView(MediaView view) {}

    public void setImageView(View view) {}

    public void setHeadlineView(View view) { headline = view; }
    public View getHeadlineView() { return headline; }

    public void setBodyView(View view) { body = view; }
    public View getBodyView() { return body; }

    public void setCallToActionView(View view) { callToAction = view; }
    public View getCallToActionView() { return callToAction; }

    public void setIconView(View view) { icon = view; }
    public View getIconView() { return icon; }

    public void setPriceView(View view) { price = view; }
    public View getPriceView() { return price; }

    public void setStarRatingView(View view) { starRating = view; }
    public View getStarRatingView() { return starRating; }

    public void setStoreView(View view) { store = view; }
    public View getStoreView() { return store; }

    public void setAdvertiserView(View view) { advertiser = view; }
    public View getAdvertiserView() { return advertiser; }

    /**
     * The SDK's setNativeAd binds the ad to the registered asset views; this one does nothing.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {}
}
