/*
 * A menu screen without a title bar: a back image and three buttons, each wired through open to
 * start one activity by explicit Intent. This screen stays beneath the one it opens, so back
 * returns here. Nothing is passed to or returned from the opened screens.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass.NightModeActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.Compass.StandardModeCompass;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

/** Menu of the travel tools: the two compasses and the currency converter. */
public class TravelTools extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android refuses them once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_travel_tools);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image acts like the system back key and closes this menu.
                onBackPressed();
            }
        });
        open(R.id.btn_standard_compass, StandardModeCompass.class);
        open(R.id.btn_night_compass, NightModeActivity.class);
        open(R.id.btn_currency_converter, CurrencyConverter.class);
    }

    // A tap on the button opens the given screen.
    private void open(int buttonId, final Class<?> screen) {
        // screen is final so the anonymous listener can capture it; each call wires its own
        // button, and every tap starts a fresh instance.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TravelTools.this, screen));
            }
        });
    }
}
