/*
 * Loads the static AppConfig.privacyUrl into the layout's WebView once, in onCreate.
 * S_FirstSplashActivity sets that field in its own onCreate.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import splashexit.common.AppConfig;

/**
 * Shows the privacy policy at AppConfig.privacyUrl.
 */
public class S_WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.s_activity_web);
        ((WebView) findViewById(R.id.webview)).loadUrl(AppConfig.privacyUrl);
    }
}
