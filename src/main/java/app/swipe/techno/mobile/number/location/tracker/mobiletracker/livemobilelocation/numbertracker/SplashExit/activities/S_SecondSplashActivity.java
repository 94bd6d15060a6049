/*
 * Runs the second splash screen. It colours the first letter of each word of the app name, and for
 * as long as the screen is resumed it keeps a connectivity receiver registered and a fresh
 * interstitial loading. onClick handles the more-apps, privacy, rate, share and start buttons; the
 * start and back paths show the interstitial over the next screen only if it has already loaded.
 * Back opens S_ExitActivity with request code 3, and an OK result from it makes this screen finish
 * with OK as well. A native ad is loaded only through showNativeAdIfOnline. Its loaded callback
 * inflates a layout and fills it through attachNativeAd and populateNativeAdView.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.content.FileProvider;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHome;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.Receiver.S_NetworkChangeReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import splashexit.common.AppConfig;
import splashexit.listeners.MoreAppCloseListener;
import splashexit.listeners.MoreAppDownloadListener;
import splashexit.listeners.SecondSplashInterstitialListener;
import splashexit.model.AppItem;

public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only by the share branch of onClick: a FileProvider content URI on API 23 and above, a
     * plain file URI below that. It points at the same cache file each time.
     */
    public Uri shareUri;
    /**
     * Created and registered in onResume and unregistered in onPause. Each resume replaces it, so
     * onPause always unregisters the instance that was last registered.
     */
    public S_NetworkChangeReceiver networkReceiver;

    /**
     * Rebuilt on every onResume, so each return to this screen starts a new load. onBackPressed
     * and the start button show it only when isLoaded() is true, and a null check guards both.
     */
    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for the full-screen splash look.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);
        for (String str : getResources().getString(R.string.app_name).split(" ")) {
            SpannableString spannableString = new SpannableString(str + " ");
            // Span 0..1 colours only each word's first character. An empty word from doubled
            // spaces still yields " ", so the range stays valid.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2655")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_appname)).append(spannableString);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause ties connectivity updates to the visible
        // lifetime. Unregistering a receiver that was never registered throws
        // IllegalArgumentException, and the onResume-before-onPause order prevents that.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A new interstitial is built and its load is started on each resume. The listener is
        // attached after load() is called, and it receives the ad's later callbacks.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.manager.load(adRequest.internalRequest);
        mInterstitialAd.setAdListener(new SecondSplashInterstitialListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Loads the native ad only when AppConfig.isOnline reports a connection; otherwise
     * native_ad_container2 keeps whatever it already holds.
     */
    public void showNativeAdIfOnline() {
        if (AppConfig.isOnline(this)) {
            loadNativeAd(findViewById(R.id.native_ad_container2));
        }
    }

    /**
     * Builds a loader for admob_native that fills linearLayout and toggles cv_native_ad2. Each
     * builder step sits in its own try, so a RemoteException skips only that step.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        Preconditions.checkNotNull(this, "context cannot be null");
        // Creates the loader builder for the admob_native unit ID with this activity as context.
        // The three configuration steps below all act on this builder before build().
        AdLoaderBuilder builder = AdClients.instance.loaderFactory.newLoaderBuilder(this, getString(R.string.admob_native), new AdapterCreator());
        try {
            // Runs once per loaded ad, building the ad view and swapping it into the container
            // passed to loadNativeAd.
            builder.setUnifiedListener(new NativeAdListenerWrapper(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // Inflated with a null parent because it is added to linearLayout by hand two
                    // lines below.
                    UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
                    S_SecondSplashActivity.attachNativeAd(S_SecondSplashActivity.this, nativeAd, unifiedNativeAdView);
                    // Clearing the container first means that it holds at most one ad view, even
                    // if the callback fires again.
                    linearLayout.removeAllViews();
                    linearLayout.addView(unifiedNativeAdView);
                }
            }));
        } catch (RemoteException e) {
        }
        // Default video options, wrapped into native ad options and then into the parcel that the
        // builder accepts.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        try {
            builder.setNativeOptions(new NativeOptionsParcel(optionsBuilder.build()));
        } catch (RemoteException e) {
        }
        try {
            builder.setAdListener(new AdListenerWrapper(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Hides the whole ad card on failure, so no empty frame is left on screen.
                        findViewById(R.id.cv_native_ad2).setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdLoaded() {
                        // onAdLoaded() makes the card visible again.
                        findViewById(R.id.cv_native_ad2).setVisibility(View.VISIBLE);
                    }
                }));
        } catch (RemoteException e) {
        }
        // build() can throw RemoteException, which is the only way adLoader ends up null.
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            adLoader = null;
        }
        // Sends the request. The unified listener and the AdListener above then handle success or
        // failure.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static bridge that the anonymous loaded-callback uses to reach the instance method on this
     * activity.
     */
    public static void attachNativeAd(S_SecondSplashActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        activity.populateNativeAdView(nativeAd, unifiedNativeAdView);
    }

    /**
     * Binds one loaded ad to the inflated ad view: it picks video or image media, registers each
     * asset view, fills the text fields and hides any asset the ad lacks.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.ad_image);
        // Exactly one of ad_media and ad_image stays visible. Without video content
        // the ad's image list must hold at least one entry, because entry 0 is read.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // The image path reads the ad's internal image list directly and uses the drawable of
            // entry 0.
            NativeAdImpl imageAd = (NativeAdImpl) nativeAd;
            imageView.setImageDrawable(((NativeImage) imageAd.images.get(0)).drawable);
        }
        // Each asset view is registered with the ad view before any text is set, and the getters
        // below return these same views.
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
        // With no icon the icon view is removed from the layout (GONE); with an icon its drawable
        // is set and the view is shown.
        NativeAdImpl iconAd = (NativeAdImpl) nativeAd;
        if (iconAd.icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(iconAd.icon.drawable);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store use INVISIBLE rather than GONE, so the layout keeps their space when
        // they are missing.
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
        // A null star rating hides the bar entirely; otherwise the Double is narrowed to float for
        // RatingBar.
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The advertiser text is filled in when it is present, but the next line hides the view in
        // every case.
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // Called last, after every asset view is registered and filled, so the ad view is bound to
        // the ad with its final set of views.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Request code 3 is the one that onActivityResult checks. The exit screen starts first,
        // and any loaded interstitial is then shown over it.
        startActivityForResult(new Intent(this, S_ExitActivity.class), 3);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.manager.show();
        }
    }

    @Override
    public void onClick(View view) {
        Toast toast;
        switch (view.getId()) {
            case R.id.iv_more:

                // The more-apps dialog opens only when AppConfig.apps holds at least one entry.
                // Otherwise the branch falls through to the error toast.
                if (AppConfig.apps.size() > 0) {
                    final ArrayList<AppItem> allApps = AppConfig.apps;
                    // A full-screen, transparent, non-cancelable dialog, so back does not dismiss
                    // it. Only the close listener on iv_dialog_close can do that.
                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.s_DialogAnimation;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_more_app);
                    dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new MoreAppCloseListener(this, dialog));
                    // Takes the first six apps at most. For a list of 4, get(4) and get(5) throw
                    // and are skipped, which leaves 4 entries.
                    ArrayList dynamic_apps = new ArrayList();
                    for (int i = 0; i < 6; i++) {
                        try {
                            dynamic_apps.add(allApps.get(i));
                        } catch (Exception e) {
                        }
                    }
                    // After shuffling, entry 0 is a random pick from those first six. The earlier
                    // size check guarantees that at least one entry exists.
                    Collections.shuffle(dynamic_apps);
                    RequestManager requestManager = Glide.with(this);
                    String iconUrl = ((AppItem) dynamic_apps.get(0)).iconUrl;
                    RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                    // set the icon URL as the model to load
                    requestBuilder = requestBuilder.load(iconUrl);
                    // Glide shows the launcher icon as a placeholder until the app icon loads from
                    // iconUrl.
                    requestBuilder.apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into((ImageView) dialog.findViewById(R.id.iv_dialog_app_icon));
                    ((TextView) dialog.findViewById(R.id.tv_dialog_app_name)).setText(((AppItem) dynamic_apps.get(0)).name);
                    // The download listener receives the full AppConfig list and the dialog, not
                    // the shuffled subset.
                    dialog.findViewById(R.id.btn_dialog_download).setOnClickListener(new MoreAppDownloadListener(this, allApps, dialog));
                    ((RatingBar) dialog.findViewById(R.id.rating)).setRating(Float.parseFloat(("" + (Math.random() * 0.78999996f + 4.3f)).substring(0, 3)));
                    // The rating bar set just above shows a random value. Math.random() times
                    // about 0.79 plus 4.3 falls between 4.3 and just under 5.09, and substring(0,
                    // 3) cuts it to one decimal without rounding. For 0.5 the sum is 4.695...,
                    // which becomes "4.6".
                    dialog.show();
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT. The toast is shown after the switch, by the
                // shared show() call.
                toast = Toast.makeText(this, "Something went wrong. Try after some time.", 0);
                break;
            case R.id.iv_privacy:
                // Needs a connection and a non-null AppConfig.privacyUrl before it opens
                // S_WebActivity; otherwise it shows the connection toast.
                if (!AppConfig.isOnline(this) || AppConfig.privacyUrl == null) {
                    toast = Toast.makeText(getApplicationContext(), "Please Check Internet Connection", 0);
                } else {
                    startActivity(new Intent(this, S_WebActivity.class));
                    return;
                }
                break;
            case R.id.iv_rate:
                rateApp();
                return;
            case R.id.iv_share:

                // Fetching the app package name
                final String appPackageName = getPackageName();
                // Decodes the banner resource and writes it as image.png in the external cache,
                // replacing any earlier copy. The quality value of 100 has no effect on lossless
                // PNG.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);

                File file = new File(getExternalCacheDir() + "/image.png");
                try (FileOutputStream fOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);

                    fOutputStream.flush();
                } catch (Exception e) {
                    // Any failure to write the file is rethrown unchecked, so the share intent is
                    // never built.
                    throw new RuntimeException(e);
                }

                // Sharing intent work
                Intent share = new Intent(Intent.ACTION_SEND);
                // Sends both the store link as text and the image as a stream in the same intent.
                share.setType("image/*");

                // Extra text for the sharing intent
                share.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + appPackageName);
                // Check for build version to get the URI for the image
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The authority, package name plus ".provider", must match a FileProvider
                    // declared in the manifest, or getUriForFile throws.
                    shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                } else {
                    shareUri = Uri.fromFile(file);
                }
                share.putExtra(Intent.EXTRA_STREAM, shareUri);

                // Sharing the intent.
                startActivity(Intent.createChooser(share, "Share Image using"));
                return;

            case R.id.iv_start:
                // Unlike back, this leaves the second splash in the back stack. Any loaded
                // interstitial is shown over MobileNumberHome.
                startActivity(new Intent(this, MobileNumberHome.class));
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.manager.show();
                }
                return;
            default:
                return;
        }
        // Reached only by the branches that break: more-apps with an empty list, and privacy when
        // offline or with no URL.
        toast.show();
    }

    /**
     * Opens the store page through the market: scheme. If no installed app handles it,
     * ActivityNotFoundException is caught and a toast is shown instead.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK. When the exit screen started with code 3 returns OK, this screen passes
        // OK to its own caller and closes.
        if (resultCode == -1 && requestCode == 3) {
            setResult(-1);
            finish();
        }
    }
}
