/*
 * Shows a dimmed night compass over a live back-camera preview, with a torch switch and two ad
 * banners. onCreate wires the views, lowers screen brightness to 0.1 and asks for location and
 * camera permissions. The surface callbacks open the camera once the preview surface exists and
 * release it when the surface goes. Between onResume and onPause the activity listens to the
 * orientation sensor, and each reading updates the heading text and rotates the compass image. The
 * camera field is shared by the surface callbacks and toggleFlash, and toggleFlash, restartPreview
 * and surfaceDestroyed check it for null before using it.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NightModeActivity extends Activity implements LocationListener, SensorEventListener, SurfaceHolder.Callback {

    public TextView tvHeading;
    public ImageView compassView;
    public TextView locationText;
    public SurfaceView preview;
    public Camera camera;
    public SensorManager sensorManager;
    /**
     * Start angle of the next compass animation: the negated last heading, so each rotation begins
     * where the image was left.
     */
    public float currentAzimuth = 0f;
    public SurfaceHolder surfaceHolder;
    /**
     * Whether the torch is on; it is set only after a successful setParameters and cleared when
     * the camera is released.
     */
    public boolean flashOn = false;
    public ImageView imageView;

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
        setContentView(R.layout.activity_night_mode);

        FrameLayout adView = findViewById(R.id.adview_container_adbanner);
        loadAdBanner(adView);
        FrameLayout adViewtop = findViewById(R.id.adview_container_adbanner2);
        loadAdBanner(adViewtop);


        this.preview = findViewById(R.id.surfaceView);
        this.surfaceHolder = this.preview.getHolder();
        this.surfaceHolder.addCallback(this);
        // Type 3 is the push-buffer surface type, used by older Android versions for camera
        // preview surfaces.
        this.surfaceHolder.setType(3);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Dims the window to a tenth of full brightness for night use; toggleFlash raises it and
        // puts this value back when the torch ends up off.
        attributes.screenBrightness = 0.1f;
        getWindow().setAttributes(attributes);

        this.compassView = findViewById(R.id.imageViewCompass);
        this.imageView = findViewById(R.id.flash);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFlash();
            }
        });
        ImageView imageView = this.compassView;
        ColorMatrix colorMatrix = new ColorMatrix();
        int i = 150;
        // Adds 150 to each of the red, green and blue channels and leaves alpha alone, clamped at
        // 255, which lightens the compass image: a pixel (50, 0, 0) becomes (200, 150, 150).
        colorMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, (float) i, 0.0f, 1.0f, 0.0f, 0.0f, (float) i, 0.0f, 0.0f, 1.0f, 0.0f, (float) i, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        ColorMatrix colorMatrix2 = new ColorMatrix();
        colorMatrix2.set(colorMatrix);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
        this.tvHeading = findViewById(R.id.tvHeading);
        // The check only warns; setup goes on and onResume still asks for the sensor.
        if (!getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            Toast.makeText(this, "Couldn't support your device, You have no Compass Sensors", 1).show();
        }
        this.sensorManager = (SensorManager) getSystemService("sensor");
        // Below API 23 permissions are granted at install time, so there is nothing to request at
        // run time.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // Asks for all three when any one is missing; the answer comes back to
        // onRequestPermissionsResult with request code 11.
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0 || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0 || checkSelfPermission("android.permission.CAMERA") != 0) {
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"}, 11);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (Build.VERSION.SDK_INT >= 23) {
        }
    }

    /**
     * Brightness goes to half while switching. flashOn flips only after setParameters succeeds, so
     * a failed call or a missing camera leaves flashOn false and puts the screen back at 0.1 with
     * the off icon.
     */
    public void toggleFlash() {
        // The lit icon is shown first and stays only if the torch ends up on.
        this.imageView.setImageResource(R.drawable.flash);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = 0.5f;
        getWindow().setAttributes(attributes);
        if (this.camera != null) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                // Picks the opposite of the current state: torch when off, off when on.
                parameters.setFlashMode(this.flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                this.camera.setParameters(parameters);
                this.flashOn = !this.flashOn;
            } catch (Exception unused) {
            }
        }
        if (!this.flashOn) {
            this.imageView.setImageResource(R.drawable.light_off);
            WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
            attributes2.screenBrightness = 0.1f;
            getWindow().setAttributes(attributes2);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Opens the default camera; if that throws, or returns null so the next call throws,
            // the outer catch logs it and the field holds no usable camera.
            this.camera = Camera.open();
            // Turns the preview 90 degrees to suit a portrait screen.
            this.camera.setDisplayOrientation(90);
            this.camera.setParameters(this.camera.getParameters());
            // A failure while binding the preview is logged on its own, so the opened camera is
            // kept and restartPreview can try again when the surface changes.
            try {
                this.camera.setPreviewDisplay(surfaceHolder);
                this.camera.startPreview();
            } catch (Exception e) {
                System.err.println(e);
            }
        } catch (RuntimeException e2) {
            System.err.println(e2);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Every size or format change rebinds the preview to the holder.
        restartPreview();
    }

    public void restartPreview() {
        // The camera stays null when it could not be opened.
        if (this.camera != null && this.surfaceHolder.getSurface() != null) {
            // The preview is stopped before it is rebound and restarted; errors in the rebind are
            // ignored and leave it stopped.
            this.camera.stopPreview();
            try {
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder2) {
        if (this.camera != null) {
            this.camera.stopPreview();
            // Releasing frees the camera for other apps, and its torch goes off. Clearing the field
            // makes toggleFlash and restartPreview skip it until the surface is created again.
            this.camera.release();
            this.camera = null;
            // Keeps flashOn and the icon in step with the released camera.
            this.flashOn = false;
            this.imageView.setImageResource(R.drawable.light_off);
        }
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
        // Sensor type 3 is the orientation sensor, whose values[0] is the azimuth in degrees, and
        // rate 1 is the game delay. Registering here and removing in onPause limits readings to
        // while the activity is in front.
        sensorManager2.registerListener(this, sensorManager2.getDefaultSensor(3), 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Rounds the azimuth to a whole degree so the band bounds below are exact: 22.6 becomes
        // 23, which is NE.
        float round = Math.round(sensorEvent.values[0]);
        TextView textView = this.tvHeading;
        StringBuilder sb = new StringBuilder();
        // The float is appended as is, giving text like " 45.0°NE".
        sb.append(" ");
        sb.append(round);
        sb.append("°");
        // Eight 45-degree bands centred on the compass points; N covers 338 and up and everything
        // below 23, so 337 is NW and 338 is N.
        sb.append(round < 23.0f ? "N" : round > 337.0f ? "N"
                : (round > 22.0f && round < 68.0f) ? "NE"
                : (round > 67.0f && round < 113.0f) ? "E"
                : (round > 112.0f && round < 158.0f) ? "SE"
                : (round > 157.0f && round < 203.0f) ? "S"
                : (round > 202.0f && round < 248.0f) ? "SW"
                : (round > 247.0f && round < 293.0f) ? "W"
                : (round > 292.0f && round < 338.0f) ? "NW" : "");
        textView.setText(sb.toString());
        // The image turns against the heading so its north mark points to magnetic north: at
        // heading 90 it rotates to -90.
        float f = -round;
        // Pivot type 1 with 0.5 and 0.5 turns the image about its own centre; fillAfter keeps the
        // end angle after the 210 ms animation.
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
        // The view goes into the container before loading, so each call adds its own banner;
        // onCreate calls this once per container.
        adBannerContainer.addView(adView);
        // Get an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Requests from the listed test device receive test ads.
        adRequestBuilder.state.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        // Get the ad size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the screen width to density-independent pixels for the adaptive size: 1080 px
        // at density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        // Get adaptive ad size for setting on the ad view.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


    }
}
