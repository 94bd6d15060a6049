/*
 * Shows the launch splash. It starts loading an interstitial, colours the app name, plays four
 * entrance animations, then after 5000 ms opens S_FirstSplashActivity and finishes. The
 * interstitial is shown over the next screen only if it loaded in that time. Back is ignored for
 * as long as the splash is shown.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import splashexit.listeners.SplashInterstitialListener;

public class S_SplashScreen extends AppCompatActivity {

    /**
     * Built once in onCreate and read again by the delayed runnable. It is set to null when the ad
     * was not ready.
     */
    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both are set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_splash_screen);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // The listener is attached before load() here, so it receives every callback from this
        // request.
        mInterstitialAd.setAdListener(new SplashInterstitialListener(this));
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.manager.load(adRequest.internalRequest);
        }

        for (String str : getResources().getString(R.string.app_name).split(" ")) {
            SpannableString spannableString = new SpannableString(str + " ");
            // Span 1..2 colours the second character of each word; for a one-letter word such as
            // "A" that is the trailing space. Each piece must hold at least one character, because
            // an empty piece gives " " of length 1 and index 2 would be out of range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EFA747")), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.iv_text2)).append(spannableString);
        }

        // Background, logo and both text views each run their own animation resource, and all four
        // start together.
        findViewById(R.id.iv_bg).startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
        findViewById(R.id.iv_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_1));
        findViewById(R.id.iv_text).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_2));
        findViewById(R.id.iv_text2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_3));
        // Both branches open S_FirstSplashActivity and finish this screen after 5000 ms, whatever
        // mInterstitialAd.isLoaded() returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    mInterstitialAd.manager.show();
                } else {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    mInterstitialAd = null;
                }
                // Runs on both branches, so the splash never stays in the back stack.
                finish();
            }
        }, 5000);
    }

    /**
     * Left empty so back cannot cut the splash short or leave the delayed runnable acting on a
     * closed screen.
     */
    @Override
    public void onBackPressed() {
    }
}
