/*
 * Menu screen with two buttons that open the STD and ISD code lists, shown alongside ads. onCreate
 * requests a full-screen window with no title and loads a native ad through loadNativeAd. When
 * that ad loads, its callback inflates a small ad layout, fills it with populateNativeAd and swaps
 * it into the container. onResume builds a new interstitial and starts loading it each time the
 * screen comes forward. The button handlers start the next screen and show that interstitial only
 * if it has finished loading.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdClients;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeImage;
import com.google.android.gms.internal.ads.NativeOptionsParcel;

import lib.locator.InterstitialListener;

public class AreaCodes extends Activity {
    public ImageView stdButton, isdButton;
    public InterstitialAd interstitialAd;

    /**
     * Binds the ad's assets to the views of the inflated layout. The media area is settled first;
     * then each asset view is registered and filled, and any optional asset that is null is
     * hidden.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        // With video, the MediaView is used and the image view hidden. Otherwise the first entry
        // of the ad's image list is drawn, so an ad without video needs at least one image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(ImageView.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(MediaView.GONE);
            NativeImage image = (NativeImage) ((NativeAdImpl) nativeAd).images.get(0);
            mainImageView.setImageDrawable(image.drawable);
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon collapses its view with GONE. Missing price, store, rating and advertiser
        // use INVISIBLE instead and keep their space in the layout.
        if (((NativeAdImpl) nativeAd).icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((NativeAdImpl) nativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());

        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so the ad view has all of them
        // when it binds the ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView; Android throws if a feature is
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_area_codes);
        loadNativeAd(findViewById(R.id.native_ad_container));
        stdButton = findViewById(R.id.btn_std);
        isdButton = findViewById(R.id.btn_isd);
        stdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts first, and the interstitial then shows over it if it has
                // already loaded. An ad that is still loading is skipped, not waited for.
                startActivity(new Intent(AreaCodes.this, STDCodes.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.manager.show();
                    }
                }
            }
        });
        isdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AreaCodes.this, ISDCodes.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.manager.show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards the previous interstitial and starts a new load, so an ad must
        // finish loading again before a button can show it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.manager.load(adRequest.internalRequest);
        interstitialAd.setAdListener(new InterstitialListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a native ad loader for the native unit id through the loader factory. It attaches the
     * unified-ad listener, default video options and an ad listener, then starts one request. A
     * RemoteException from any of these setters is caught and ignored.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        String adUnitId = getString(R.string.admob_native);
        Preconditions.checkNotNull(this, "context cannot be null");
        AdLoaderBuilder loaderBuilder;
        loaderBuilder = AdClients.instance.loaderFactory.newLoaderBuilder(this, adUnitId, new AdapterCreator());

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.s_ad_unit_admob_small, null);
                populateNativeAd(ad, adView);
                // Clearing the container first means a later ad replaces the current one instead
                // of stacking beside it.
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
            }
        };

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = optionsBuilder.build();

        try {
            loaderBuilder.setUnifiedListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {

        }

        try {
            loaderBuilder.setNativeOptions(new NativeOptionsParcel(adOptions));
        } catch (RemoteException e) {

        }

        // Controls the card around the native ad: hidden when loading fails, shown once an ad
        // loads.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                findViewById(R.id.cv_native_ad).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
            }
        };

        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {

        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, loaderBuilder.build());
        } catch (RemoteException ex) {

        }
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
