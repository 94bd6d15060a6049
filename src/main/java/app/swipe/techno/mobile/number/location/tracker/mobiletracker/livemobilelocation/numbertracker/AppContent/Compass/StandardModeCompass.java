/*
 * Shows a plain compass with a back button and two ad banners. onCreate wires the views and gets
 * the sensor manager, onResume and onPause start and stop orientation readings, and
 * onSensorChanged turns each reading into heading text and a rotation of the compass image.
 * currentAzimuth carries the last angle from one reading to the next, so each animation starts
 * where the previous one ended.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StandardModeCompass extends Activity implements LocationListener, SensorEventListener {

    public TextView tvHeading;
    public ImageView compassView;
    public TextView locationText;
    public SensorManager sensorManager;
    /**
     * Negated last heading in degrees, used as the start angle of the next rotation.
     */
    public float currentAzimuth = 0f;
    public ImageView imgBack;
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_standard_mode_compass);



        FrameLayout adView = findViewById(R.id.adview_container_adbanner);
        loadAdBanner(adView);
         FrameLayout adViewbottom = findViewById(R.id.adview_container_adbanner2);
        loadAdBanner(adViewbottom);


        this.imgBack = findViewById(R.id.img_back);
        // The on-screen back arrow behaves like the system back key.
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.compassView = findViewById(R.id.imageViewCompass);

        this.tvHeading = findViewById(R.id.tvHeading);
        // Only a warning; the activity keeps running without a compass sensor.
        if (!getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            Toast.makeText(this, "Couldn't support your device, You have no Compass Sensors", 1).show();
        }
        // Must be set here, because onResume uses it right after onCreate.
        this.sensorManager = (SensorManager) getSystemService("sensor");
    }


    @Override
    public void onLocationChanged(Location location) {
        TextView textView = this.locationText;
        StringBuilder sb = new StringBuilder();
        sb.append("Latitude:");
        sb.append(location.getLatitude());
        sb.append(", Longitude:");
        sb.append(location.getLongitude());
        textView.setText(sb.toString());
    }

    @Override
    public void onProviderDisabled(String str) {
    }

    @Override
    public void onProviderEnabled(String str) {
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorManager sensorManager2 = this.sensorManager;
        // Type 3 is the orientation sensor and rate 1 the game delay; paired with onPause,
        // readings arrive only while the activity is in front.
        sensorManager2.registerListener(this, sensorManager2.getDefaultSensor(3), 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Whole degrees make the band tests exact: 112.4 rounds to 112, which is E, while 112.6
        // rounds to 113, which is SE.
        float round = Math.round(sensorEvent.values[0]);
        TextView textView = this.tvHeading;
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(round);
        sb.append("°");
        // N is below 23 or above 337, and each other point spans 45 whole degrees, for example NE
        // from 23 to 67.
        sb.append(round < 23.0f ? "N" : round > 337.0f ? "N"
                : (round > 22.0f && round < 68.0f) ? "NE"
                : (round > 67.0f && round < 113.0f) ? "E"
                : (round > 112.0f && round < 158.0f) ? "SE"
                : (round > 157.0f && round < 203.0f) ? "S"
                : (round > 202.0f && round < 248.0f) ? "SW"
                : (round > 247.0f && round < 293.0f) ? "W"
                : (round > 292.0f && round < 338.0f) ? "NW" : "");
        textView.setText(sb.toString());
        // The image turns against the heading: at heading 270 it rotates to -270, so its north
        // mark stays toward north.
        float f = -round;
        // Rotates about the image centre from the previous angle; fillAfter holds the end angle
        // once the 210 ms animation finishes.
        RotateAnimation rotateAnimation = new RotateAnimation(this.currentAzimuth, f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(210);
        rotateAnimation.setFillAfter(true);
        this.compassView.startAnimation(rotateAnimation);
        this.currentAzimuth = f;
    }

    public final void loadAdBanner(FrameLayout adBannerContainer) {
        // Create a new ad view.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        adBannerContainer.addView(adView);
        // Get an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Requests from the listed test device receive test ads.
        adRequestBuilder.state.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width in dp for the adaptive banner size: 720 px at density 2.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
}
