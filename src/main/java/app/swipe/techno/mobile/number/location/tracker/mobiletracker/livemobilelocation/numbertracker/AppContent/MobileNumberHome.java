/*
 * Runs the home screen, whose three buttons open the mobile locator, traffic finder and travel
 * tools screens after permission and GPS checks. onCreate fills a native ad slot, requests every
 * missing permission in one batch, sends the user to the overlay settings screen when drawing over
 * other apps is not allowed, wires the buttons and starts LocationHistoryService. A button tap
 * stores its label in selectedFeature and calls openSelectedFeature, which hands a
 * FeaturePermissionCallback to PermissionManager; when the grant result returns,
 * onRequestPermissionsResult either calls that callback's onPermissionsGranted or shows a
 * permission dialog. onPermissionsGranted starts the matching screen and then shows the
 * interstitial that onResume loaded.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.LocationHistory.LocationHistoryService;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator.MobileLocator;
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

import java.util.ArrayList;
import java.util.List;

import s.common.AppUtils;
import s.helpers.InterstitialAdListener;
import s.helpers.PermissionDialogCancelListener;
import s.helpers.PermissionDialogOkListener;
import s.helpers.PermissionManager;

public class MobileNumberHome extends Activity {

    public InterstitialAd interstitialAd;
    /**
     * Set at field initialisation to the activity itself; the dialogs and the isFinishing checks
     * cast and use it.
     */
    public Context context = this;
    public final PermissionManager permissionManager = new PermissionManager();
    public LinearLayout numberSearchButton;
    public LinearLayout trafficAlertsButton;
    public LinearLayout travelToolsButton;
    /**
     * Holds the string-resource label of the last tapped button and is null until a tap;
     * onPermissionsGranted and showEnableGpsDialog read it, so each click handler sets it before
     * calling openSelectedFeature.
     */
    public String selectedFeature;

    /**
     * Shows the interstitial only when one is loaded; otherwise the call does nothing and nothing
     * is retried.
     */
    public static void showInterstitialAd(MobileNumberHome mobileNumberHome) {
        if (mobileNumberHome.interstitialAd != null && mobileNumberHome.interstitialAd.isLoaded()) {
            mobileNumberHome.interstitialAd.manager.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_mobile_number_home);

        LinearLayout adContainerView2 = findViewById(R.id.native_ad_container2);

        loadNativeAd(adContainerView2);

        // permissionsNeeded receives every permission not yet granted; collectMissingPermission
        // adds to it as a side effect, whatever it returns.
        List<String> permissionsList = new ArrayList<String>();
        List<String> permissionsNeeded = new ArrayList<String>();

        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsList.add("Location");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsList.add("Location Coarse");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsList.add("READ_EXTERNAL_STORAGE");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsList.add("Write Exteranal");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.CAMERA))
            permissionsList.add("CAMERA");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.READ_CONTACTS))
            permissionsList.add("Contacts");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.WRITE_CONTACTS))
            permissionsList.add("WContacts");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.READ_PHONE_STATE))
            permissionsList.add("Phone State");
        if (!collectMissingPermission(permissionsNeeded, Manifest.permission.CALL_PHONE))
            permissionsList.add("CALL phone");
        // All missing permissions go out in one request under code 124; onRequestPermissionsResult
        // acts only on codes found in permissionManager.callbacks.
        if (permissionsNeeded.size() > 0) {
            requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    124);
        }

        numberSearchButton = findViewById(R.id.btn_number_search);
        trafficAlertsButton = findViewById(R.id.btn_traffic_alerts);
        travelToolsButton = findViewById(R.id.btn_travel_tools);

        // Runtime overlay checks exist from API 23; below that, this step is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                // Builds a package: URI for this app so the settings screen opens on its own
                // entry, and starts it with request code 1234.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(new StringBuilder().append("package:").append(getPackageName()).toString()));
                startActivityForResult(intent, 1234);
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        numberSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button plays the push animation, records its label in selectedFeature, then
                // goes through the same permission gate.
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                selectedFeature = getResources().getString(R.string.mobile_locator);
                openSelectedFeature();
            }
        });

        trafficAlertsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                selectedFeature = getResources().getString(R.string.traffic_alerts);
                openSelectedFeature();
            }
        });

        travelToolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                selectedFeature = getResources().getString(R.string.traveltools);
                openSelectedFeature();
            }
        });

        // The history service is started on every onCreate, whether or not the permissions above
        // were granted.
        Intent i = new Intent(getApplicationContext(), LocationHistoryService.class);
        startService(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes registered in permissionManager's callbacks map are handled; any
        // other code is ignored here.
        if (permissionManager.callbacks.keySet().contains(requestCode)) {
            PermissionManager.PermissionCallback callback = permissionManager.callbacks.get(requestCode);
            if (callback == null) {
                throw new RuntimeException("find no PermissionRequestCallback for requestCode: " + requestCode);
            }
            // Counts granted entries; success needs at least one permission and every one granted,
            // e.g. 9 requested with 8 granted falls to the dialog, and an empty result also falls
            // to the dialog.
            int passNum = 0;
            int length = permissions.length;
            for (int passed : grantResults) {
                if (passed == PackageManager.PERMISSION_GRANTED) {
                    passNum++;
                }
            }
            if (permissions.length > 0 && length == passNum) {
                // Both branches cast the stored callback to FeaturePermissionCallback, so any
                // other callback type under a handled code would throw ClassCastException.
                FeaturePermissionCallback grantedCallback = (FeaturePermissionCallback) callback;
                grantedCallback.onPermissionsGranted();
            } else {
                FeaturePermissionCallback deniedCallback = (FeaturePermissionCallback) callback;
                // The dialog takes its context and strings from the callback's host activity, and
                // its OK and Cancel buttons hand the same callback to the listener classes.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(deniedCallback.getHost().context);
                alertDialogBuilder.setTitle(deniedCallback.getHost().getResources().getString(R.string.app_name));
                alertDialogBuilder
                        .setMessage(deniedCallback.getHost().getResources().getString(R.string.app_name) + " "
                                + deniedCallback.getHost().getResources().getString(R.string.compass_require_loca_permission))
                        .setPositiveButton(deniedCallback.getHost().getResources().getString(R.string.compass_ok), new PermissionDialogOkListener(deniedCallback));
                alertDialogBuilder.setNegativeButton(deniedCallback.getHost().getResources().getString(R.string.compass_cancel), new PermissionDialogCancelListener(deniedCallback));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // After this call, back presses and outside touches no longer dismiss the dialog,
                // so the user must pick a button.
                alertDialog.setCancelable(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is built and loaded on each resume, replacing any earlier one, so
        // showInterstitialAd always uses the newest instance.
        interstitialAd = new InterstitialAd(MobileNumberHome.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.manager.load(adRequest.internalRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(MobileNumberHome.this));
    }

    /**
     * Fills the inflated native ad layout: a video ad uses the media view, and any other ad uses
     * the image view with the first image from images, so a non-video ad must carry at least one
     * image.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(((NativeImage) ((NativeAdImpl) nativeAd).images.get(0)).drawable);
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
        NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
        // A missing icon removes the view from layout (GONE), while a missing price or store only
        // hides it (INVISIBLE) and keeps its space.
        if (nativeAdImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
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
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // The advertiser view is hidden whether or not text was set on it just above.
        adView.getAdvertiserView().setVisibility(View.GONE);
        // Called after every asset view is registered, so the ad binds to the complete layout.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a native ad loader through AdClients.instance's loaderFactory, attaching the
     * native-ad listener, default video options and an AdListener; a RemoteException at any step
     * only skips that step. If build() fails, adLoader stays null, no request is made and the
     * container keeps its current content.
     */
    public void loadNativeAd(final LinearLayout container) {
        String adUnitID = getString(R.string.admob_native);
        final MobileNumberHome mHostActivity = this;

        Preconditions.checkNotNull(mHostActivity, "context cannot be null");
        AdLoaderBuilder adLoaderBuilder = AdClients.instance.loaderFactory.newLoaderBuilder(mHostActivity, adUnitID, new AdapterCreator());

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Each loaded ad gets a freshly inflated layout with no parent, which is filled
                // and then placed into the container.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);

                populateNativeAdView(ad, adView);
                // Clearing first keeps a single ad view in the container if this listener fires
                // more than once.
                container.removeAllViews();
                container.addView(adView);
            }
        };
        try {
            adLoaderBuilder.setUnifiedListener(new NativeAdListenerWrapper(unifiedNativeAdListener));
        } catch (RemoteException unused) {
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        builder.videoOptions = videoOptions;
        NativeAdOptions nativeAdOptions = builder.build();

        try {
            adLoaderBuilder.setNativeOptions(new NativeOptionsParcel(nativeAdOptions));
        } catch (RemoteException unused) {
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // These views are looked up on the whole activity, not in the container: a loaded
                // ad shows the native card and hides the fallback banner, and a failure does the
                // reverse.
                findViewById(R.id.cv_native_ad2).setVisibility(View.VISIBLE);
                findViewById(R.id.ad_banner).setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                findViewById(R.id.cv_native_ad2).setVisibility(View.GONE);
                findViewById(R.id.ad_banner).setVisibility(View.VISIBLE);
            }
        };
        try {
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException unused) {
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(mHostActivity, adLoaderBuilder.build());
        } catch (RemoteException unused) {
            adLoader = null;
        }

        if (adLoader != null) {
            adLoader.loadAd((new AdRequest.Builder().build()));
        }
    }

    /**
     * Asks PermissionManager for nine permissions under request code 0 with a new
     * FeaturePermissionCallback; the grant result comes back through onRequestPermissionsResult.
     */
    public void openSelectedFeature() {
        permissionManager.checkPermissions(this, 0, new FeaturePermissionCallback(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    // Opens the selected feature once all requested permissions are granted
    public class FeaturePermissionCallback implements PermissionManager.PermissionCallback {

        /**
         * Gives the permission dialog in onRequestPermissionsResult the outer activity's context
         * and resources.
         */
        public MobileNumberHome getHost() {
            return MobileNumberHome.this;
        }

        @Override
        public void onPermissionsGranted() {
            // The mobile locator needs GPS and a network connection, while traffic alerts and
            // travel tools check GPS only.
            if (selectedFeature.equals(getResources().getString(R.string.mobile_locator))) {
                if (AppUtils.isGpsEnabled(context)) {
                    if (AppUtils.isNetworkAvailable(context)) {
                        Intent intent = new Intent(MobileNumberHome.this, MobileLocator.class);
                        startActivity(intent);
                        // The interstitial is shown right after the new screen is started, so it
                        // appears over that screen.
                        showInterstitialAd(MobileNumberHome.this);
                    } else {
                        // Nothing is shown once the activity is finishing, so no toast or dialog
                        // is raised on a closing window.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        AppUtils.showMessage(context, getResources().getString(R.string.no_internet));
                    }
                } else {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    showEnableGpsDialog();
                }
            } else if (selectedFeature.equalsIgnoreCase(getResources().getString(R.string.traffic_alerts))) {
                if (AppUtils.isGpsEnabled(context)) {
                    Intent intent = new Intent(MobileNumberHome.this, TrafficFinder.class);
                    startActivity(intent);
                    showInterstitialAd(MobileNumberHome.this);
                } else {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    showEnableGpsDialog();
                }
            } else if (selectedFeature.equals(getResources().getString(R.string.traveltools))) {

                if (AppUtils.isGpsEnabled(context)) {
                    Intent intent = new Intent(MobileNumberHome.this, TravelTools.class);
                    startActivity(intent);
                    showInterstitialAd(MobileNumberHome.this);
                } else {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    showEnableGpsDialog();
                }
            } else {
                if (AppUtils.isNetworkAvailable(context)) {
                    Toast.makeText(getApplicationContext(), "No internet connection..", Toast.LENGTH_LONG).show();
                } else {
                    AppUtils.showMessage(context, getResources().getString(R.string.no_internet));
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final boolean collectMissingPermission(List<String> strings, String permission) {
        // Below API 23 permissions are granted at install, so the permission is reported as
        // present and never added to the list.
        if (Build.VERSION.SDK_INT < 23) return true; // No need to ask, if less then Marshmallow
        int checkSelfPermission = checkSelfPermission(permission);
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean checkResult = checkSelfPermission == 0;
        if (!checkResult) {
            strings.add(permission);
            // For a missing permission the result is the rationale flag, e.g. a first-time request
            // returns false and a previously denied one usually returns true.
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * The message starts with the selectedFeature label; the positive button opens the system
     * location settings and the negative one only closes the dialog.
     */
    public void showEnableGpsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(selectedFeature + " " + getResources().getString(R.string.no_gps))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.enable_gps),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                startActivity(new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
        builder.setNegativeButton(getResources().getString(R.string.compass_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        builder.setCancelable(false);
        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
