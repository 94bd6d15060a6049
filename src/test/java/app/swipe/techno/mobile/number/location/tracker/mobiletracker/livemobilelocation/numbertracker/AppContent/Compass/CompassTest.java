/*
 * Robolectric tests for the two compass screens. Before each test a fake orientation sensor is
 * added; turnTo then pushes a heading to every registered listener. The asserts read back the
 * heading text, the dial angle and the ad banners, and for the night screen the torch state and
 * window brightness. The night test opens the camera by calling the preview's surface callbacks
 * itself.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Before
    public void addOrientationSensor() {
        // Robolectric's SensorManager starts with no sensors, so without this the screens would
        // find no orientation sensor to listen to.
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    private static void turnTo(Activity activity, float heading) {
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        // values[0] carries the heading in degrees; the other two axes stay 0.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{heading, 0f, 0f}).setTimestamp(1).build());
    }

    private static void assertEmptyBanners(Activity activity) {
        // Each banner container must hold exactly one child, and it must be an AdView.
        for (int id : new int[]{R.id.adview_container_adbanner, R.id.adview_container_adbanner2}) {
            ViewGroup container = activity.findViewById(id);
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void standardCompassShowsHeadingTurnsDialAndGoesBack() {
        StandardModeCompass compass = Robolectric.buildActivity(StandardModeCompass.class).setup().get();
        assertEmptyBanners(compass);

        // 44.6 is shown rounded as 45.0 with sector NE. The dial's currentAzimuth is the negated
        // rounded heading, -45.
        turnTo(compass, 44.6f);
        assertEquals(" 45.0°NE", ((TextView) compass.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(-45f, compass.currentAzimuth, 0f);
        // 350 falls in the N sector.
        turnTo(compass, 350f);
        assertEquals(" 350.0°N", compass.tvHeading.getText().toString());

        compass.findViewById(R.id.img_back).performClick();
        assertTrue(compass.isFinishing());
    }

    @Test
    public void nightCompassTogglesTorch() {
        NightModeActivity night = Robolectric.buildActivity(NightModeActivity.class).setup().get();
        assertEmptyBanners(night);
        turnTo(night, 200f);
        assertEquals(" 200.0°S", night.tvHeading.getText().toString());

        // No camera opened yet: the torch stays off at a tenth of full brightness.
        night.findViewById(R.id.flash).performClick();
        assertFalse(night.flashOn);
        assertEquals(0.1f, night.getWindow().getAttributes().screenBrightness, 0f);

        SurfaceView preview = night.findViewById(R.id.surfaceView);
        // Robolectric's fake SurfaceHolder only stores its callbacks, so surfaceCreated is called
        // here to let the screen open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // With a camera open, the first press turns on flash mode TORCH, brightness 0.5 and the
        // flash drawable; the second press reverses all three.
        night.findViewById(R.id.flash).performClick();
        assertTrue(night.flashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, night.camera.getParameters().getFlashMode());
        assertEquals(0.5f, night.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(R.drawable.flash, shadowOf(night.imageView.getDrawable()).getCreatedFromResId());

        night.findViewById(R.id.flash).performClick();
        assertFalse(night.flashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, night.camera.getParameters().getFlashMode());
        assertEquals(0.1f, night.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(R.drawable.light_off, shadowOf(night.imageView.getDrawable()).getCreatedFromResId());
    }
}
