/*
 * Both buttons share one onClick and are told apart by view id. Only yes sets a result, so no
 * leaves the caller with the default RESULT_CANCELED.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;


/**
 * Asks whether to leave. Yes answers RESULT_OK and opens S_ThankyouActivity; no just closes.
 */
public class S_ExitActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.s_activity_exit);
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exit_yes) {
            // Set before finish so the calling screen receives RESULT_OK; the thank-you screen
            // opens on top of it.
            setResult(RESULT_OK);
            startActivity(new Intent(this, S_ThankyouActivity.class));
        }
        // Runs for both buttons.
        finish();
    }
}
