/*
 * Lets the user switch two call options, incoming and outgoing, on or off and saves each choice in
 * the private preferences file call_setings. onCreate first loads two banners, then reads both
 * stored values into the checkboxes, treating a missing value as true. After that, each checkbox
 * change writes its own key back at once through one shared editor.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Settings extends Activity {

    public CheckBox inCheckBox, outCheckBox;
    public SharedPreferences prefs;
    /**
     * One editor is shared by both listeners. Each commit writes every pending change, so one
     * box's commit also saves anything the other has put but not yet committed.
     */
    public SharedPreferences.Editor prefsEditor;
    public ImageView backButton;

    public final void loadBannerAd(FrameLayout adContainerView) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        adContainerView.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Registers a test device.
        adRequestBuilder.state.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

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
        // requestFeature precedes setContentView as required, and FLAG_FULLSCREEN hides the status
        // bar while this screen is shown.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        FrameLayout adContainerView = findViewById(R.id.adview_container_adbanner);
        loadBannerAd(adContainerView);

        adContainerView = findViewById(R.id.adview_container_adbanner2);
        loadBannerAd(adContainerView);

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Anything that reads these settings has to use exactly this file name and the keys
        // in_call_value and out_call_value.
        prefs = getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        inCheckBox = findViewById(R.id.in_check);
        outCheckBox = findViewById(R.id.out_check);

        // With nothing saved, both boxes start checked. The values are set before the listeners
        // are attached, so this first load does not trigger a write.
        inCheckBox.setChecked(prefs.getBoolean("in_call_value", true));
        outCheckBox.setChecked(prefs.getBoolean("out_call_value", true));

        inCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                prefsEditor.putBoolean("in_call_value", b);
                // commit writes synchronously, so the new value is stored before the handler
                // returns.
                prefsEditor.commit();
            }
        });

        outCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                prefsEditor.putBoolean("out_call_value", b);
                prefsEditor.commit();
            }
        });

    }
}
