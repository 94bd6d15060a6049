/*
 * Shows the device's current latitude, longitude and reverse-geocoded street address, city, state
 * and country, with two adaptive banner ads above and below. onCreate loads both ads and binds the
 * text views, and each onResume either calls updateLocation or asks for the two location
 * permissions. updateLocation reads a fix from GpsTracker and keeps reposting itself through
 * retryHandler until a usable fix exists, then asks Geocoder for one address and fills the views.
 * onPause clears retryHandler, so the retry loop runs only while the screen is in the foreground.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import s.helpers.BackButtonClickListener;
import s.helpers.GpsTracker;

public class LocationHistoryActivity extends AppCompatActivity {

    public Activity activity = null;
    public TextView latitudeText;
    public TextView longitudeText;
    public double latitude = 0.0, longitude = 0.0;
    public TextView addressText;
    public TextView cityText;
    public TextView stateText;
    public TextView countryText;
    public Handler retryHandler = new Handler();

    /**
     * Each call creates a new AdView and adds it to the given container before its size is known;
     * onCreate calls this once for each of the two containers.
     */
    public final void loadBannerAd(FrameLayout FrameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        FrameLayout.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Registers one device id as a test device on the builder's state before the request is
        // built.
        adRequestBuilder.state.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size call takes a width in dp, so pixels are divided by density, e.g. 1080
        // px at density 2.75 gives 392 dp, truncated by the int cast.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_address);

        FrameLayout adContainerView = findViewById(R.id.adview_container_adbanner);

        loadBannerAd(adContainerView);

        FrameLayout adContainerView2 = findViewById(R.id.adview_container_adbanner2);

        loadBannerAd(adContainerView2);

        // updateLocation hands this field to GpsTracker, so it must be set before any
        // updateLocation call; onResume always follows onCreate, so that holds.
        activity = this;
        findViewById(R.id.ivBack).setOnClickListener(new BackButtonClickListener(this));
        latitudeText = findViewById(R.id.txtLatitude);
        longitudeText = findViewById(R.id.txtLongitude);
        addressText = findViewById(R.id.txtAddress);
        cityText = findViewById(R.id.txtCity);
        stateText = findViewById(R.id.txtState);
        countryText = findViewById(R.id.txtCountry);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fine and coarse grants are required; if either is missing, both are requested again
        // under code 200, and the location is read on a later onResume, such as the one that
        // follows the permission dialog closing.
        boolean hasFineLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasFineLocation) {
            updateLocation();//Call location
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null token matches every pending runnable, so all queued 700 ms retries are dropped.
        retryHandler.removeCallbacksAndMessages(null);
    }

    public void updateLocation() {
        // A fresh tracker is built on every call, including each 700 ms retry.
        GpsTracker gps = new GpsTracker(activity);//Constructor of location class
        // If the tracker cannot locate or the provider is off, nothing is shown and no retry is
        // posted, so the screen waits for the next onResume.
        if (gps.canGetLocation && gps.providerEnabled) {
            // When the tracker holds a Location object, its coordinates overwrite the tracker's
            // own latitude and longitude fields before they are copied.
            if (gps.location != null)
                gps.latitude = gps.location.getLatitude();
            latitude = gps.latitude;
            if (gps.location != null)
                gps.longitude = gps.location.getLongitude();
            longitude = gps.longitude;

            // A latitude of exactly 0 counts as no fix yet. The method reposts itself every 700 ms
            // with no retry limit until a non-zero latitude arrives, the tracker stops reporting it
            // can locate, or the screen pauses; onResume starts it again.
            if (latitude == 0) {
                // Location not available yet, try again shortly
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateLocation();//Call location
                    }
                }, 700);
            } else {
                try {
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    // Asks for at most one address for the fix.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    // A null or empty result leaves every view, including the coordinates, showing
                    // its previous text.
                    if (addresses != null && addresses.size() > 0) {

                        // An empty or null first address line also skips all updates, and because
                        // latitude is non-zero no retry follows.
                        if (addresses.get(0).getAddressLine(0) != null && addresses.get(0).getAddressLine(0).length() > 0) {
                            String adderss = addresses.get(0).getAddressLine(0);
                            String city = addresses.get(0).getLocality();
                            String zip = addresses.get(0).getPostalCode();
                            String state = addresses.get(0).getAdminArea();
                            String knowName = addresses.get(0).getFeatureName();
                            String country = addresses.get(0).getCountryName();

                            // The coordinates are shown only once an address has been found, so
                            // they always appear together with it.
                            String currentLatitude = "" + latitude;
                            latitudeText.setText(currentLatitude.toString());

                            String currentLongitude = "" + longitude;
                            longitudeText.setText(currentLongitude.toString());

                            // Each field is set only when present; a null city, state or country
                            // leaves that view's earlier text in place.
                            if (adderss != null) {
                                String currentAddress = "" + adderss;
                                addressText.setText(currentAddress.toString());
                            }
                            if (city != null) {
                                String currentCity = "" + city;
                                cityText.setText(currentCity.toString());
                            }
                            if (state != null) {
                                String currentState = "" + state;
                                stateText.setText(currentState.toString());
                            }
                            if (country != null) {
                                String currentCountry = "" + country;
                                countryText.setText(currentCountry.toString());
                            }
                        }
                    }
                } catch (IOException e) {
                    // A geocoder I/O failure is only logged; the views stay as they were and no
                    // retry is scheduled.
                    e.printStackTrace();
                }
            }
        }
    }

}
