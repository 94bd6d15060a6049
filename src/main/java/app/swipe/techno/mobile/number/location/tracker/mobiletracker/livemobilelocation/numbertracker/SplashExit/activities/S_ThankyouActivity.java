/*
 * Shows the thank-you exit screen. On creation it loads a native ad into native_ad_container
 * without checking connectivity, colours the heading, and uses Glide to load the s_rating raw
 * resource into the ratingbar image. The ad path follows the one in the second splash: the loaded
 * callback in loadNativeAd inflates the exit layout and fills it through attachNativeAd and
 * populateNativeAdView. Back does nothing, so the screen is left only through onClick. Cancel
 * returns to S_FirstSplashActivity, exit closes the task's activities, and rate opens the store
 * page.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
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

public class S_ThankyouActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle bundle) {
        // Window features are requested before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.s_activity_thankyou);
        // The ad request starts right after the layout is set, because the container and the
        // cv_native_ad card must already exist.
        loadNativeAd(findViewById(R.id.native_ad_container));

        for (String str : "Thank You".split(" ")) {
            SpannableString spannableString = new SpannableString(str + " ");
            // "Thank You" splits into "Thank " and "You ", so span 1..2 colours h and o.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2655")), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_thankyou)).append(spannableString);
        }

        // Loads the raw s_rating resource through Glide rather than setting it directly on the
        // ImageView.
        RequestManager requestManager = Glide.with(this);
        Integer ratingResource = R.raw.s_rating;
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        // set the raw resource as the model to load
        requestBuilder = requestBuilder.load(ratingResource);
        // The app-version signature keys Glide's cache entry to the installed version, so a
        // resource changed in an update is not served from an older cache entry.
        Key signature = ApplicationVersionSignature.obtain(this);
        requestBuilder.apply(new RequestOptions().signature(signature)).into((ImageView) findViewById(R.id.ratingbar));


    }

    /**
     * Builds a loader for admob_native that inflates s_ad_unit_admob_exit and toggles
     * cv_native_ad. Each builder step is in its own try, so one RemoteException skips only that
     * step.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        Preconditions.checkNotNull(this, "context cannot be null");
        // Builder for the admob_native unit ID. Each configuration step below changes it before
        // build().
        AdLoaderBuilder builder = AdClients.instance.loaderFactory.newLoaderBuilder(this, getString(R.string.admob_native), new AdapterCreator());
        try {
            builder.setUnifiedListener(new NativeAdListenerWrapper(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_exit, null);
                    S_ThankyouActivity.attachNativeAd(S_ThankyouActivity.this, nativeAd, unifiedNativeAdView);
                    // Clearing first keeps a single ad view in the container, even if the callback
                    // runs more than once.
                    linearLayout.removeAllViews();
                    linearLayout.addView(unifiedNativeAdView);
                }
            }));
        } catch (RemoteException e) {
        }
        // Default video options, wrapped into native ad options and then into the parcel form that
        // the builder takes.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        try {
            builder.setNativeOptions(new NativeOptionsParcel(optionsBuilder.build()));
        } catch (RemoteException e) {
        }
        try {
            // onAdFailedToLoad hides cv_native_ad, and onAdLoaded shows it again.
            builder.setAdListener(new AdListenerWrapper(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    findViewById(R.id.cv_native_ad).setVisibility(View.GONE);
                }
                @Override
                public void onAdLoaded() {
                    findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
                }
            }));
        } catch (RemoteException e) {
        }
        AdLoader adLoader;
        try {
            // A RemoteException from build() leaves adLoader null, and the null check below then
            // skips the request.
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            adLoader = null;
        }
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Static bridge that the anonymous callback uses to reach populateNativeAdView on this
     * activity.
     */
    public static void attachNativeAd(S_ThankyouActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        activity.populateNativeAdView(nativeAd, unifiedNativeAdView);
    }

    /**
     * Every ad_* id must exist in s_ad_unit_admob_exit. Without video content the
     * image list must hold at least one entry.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // The empty onVideoEnd callback takes no action when a video finishes.
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.ad_image);
        // Exactly one of ad_media and ad_image stays visible, depending on whether the ad has
        // video.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // Reads the ad's internal image list and uses the drawable of entry 0.
            imageView.setImageDrawable(((NativeImage) ((NativeAdImpl) nativeAd).images.get(0)).drawable);
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // With no icon the icon view is GONE; otherwise it gets the drawable and is made visible.
        if (((NativeAdImpl) nativeAd).icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store become INVISIBLE, not GONE, when missing, so the layout keeps their
        // space.
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // A null rating hides the stars; otherwise the Double is narrowed to float for the
        // RatingBar.
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // The advertiser view is hidden in every case, even after its text has been set above.
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // Called last, once every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Back is disabled, so the screen is left only through the buttons handled in onClick.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.exit_dialog_cancel:
                // Cancel reopens S_FirstSplashActivity and closes this screen.
                startActivity(new Intent(this, S_FirstSplashActivity.class));
                finish();
                return;
            case R.id.exit_dialog_exit:
                // finishAffinity finishes this activity and those below it in the current task
                // that share its affinity.
                finishAffinity();
                return;
            case R.id.exit_rate:
                // Opens the store listing through the market: scheme. If no app handles it, the
                // caught ActivityNotFoundException shows a toast instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                return;
        }
    }
}
