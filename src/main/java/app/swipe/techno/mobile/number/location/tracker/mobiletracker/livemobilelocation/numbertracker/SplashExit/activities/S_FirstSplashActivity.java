/*
 * Publishes the privacy address to a static field in onCreate, before the second splash can read
 * it, then waits on that screen's result. Only request 2 returning RESULT_OK closes this screen.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import splashexit.common.AppConfig;

/**
 * The app's name and a start button. It opens S_SecondSplashActivity for a result and closes
 * when that screen passes the exit screen's OK up.
 */
public class S_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.s_activity_first_splash);
        // The privacy button of the second splash reads this address.
        AppConfig.privacyUrl = getString(R.string.privacy_url);
        findViewById(R.id.btn_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Request code 2 ties the result to this launch; onActivityResult checks the same number.
        startActivityForResult(new Intent(this, S_SecondSplashActivity.class), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Backing out of the second splash gives RESULT_CANCELED, so this screen stays and start
        // can be tapped again.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
