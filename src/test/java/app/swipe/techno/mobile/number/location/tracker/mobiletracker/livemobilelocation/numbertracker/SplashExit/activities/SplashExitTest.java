/*
 * Robolectric tests walk the splash and exit screens. The first splash opens the second for a
 * result and closes once it returns. The second splash's buttons start home, the store page, a
 * share chooser, the privacy page or the more-apps dialog, and its back key opens the exit screen
 * for a result. Exit leads to a thank-you screen that rates, restarts or leaves. AppConfig.apps
 * and Glide are static, so @After clears both between tests.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHome;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import splashexit.common.AppConfig;
import splashexit.model.AppItem;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearApps() {
        // A leftover item would stop the more-apps test from reaching its empty-list toast.
        AppConfig.apps.clear();
        Glide.tearDown(); // its singleton would keep this test's application
    }

    /**
     * start checks the intent targets the expected class, then builds that screen from the same
     * intent so its extras reach it.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static S_SecondSplashActivity second() {
        return Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
    }

    private static void assertStorePage(String pkg, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The rate and download buttons open the store page for the given package through a market
        // URI.
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    // Glide decodes on its own threads and posts the drawable to the main looper.
    private static void awaitDrawable(ImageView view) throws InterruptedException {
        // This tries at most 250 times with 20 ms sleeps, about 5 seconds, and returns early once
        // a drawable is set. It never fails itself; the caller asserts.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getDrawable() == null) {
                Thread.sleep(20);
            }
        }
    }

    private void goOffline() {
        // A null active network makes the screens treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstSplashOpensSecondAndClosesWhenItLeaves() {
        S_FirstSplashActivity first = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        first.findViewById(R.id.btn_start).performClick();
        IntentForResult started = shadowOf(first).getNextStartedActivityForResult();
        start(S_SecondSplashActivity.class, started.intent);
        // Returning RESULT_OK to the first splash finishes it.
        shadowOf(first).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
    }

    @Test
    public void secondSplashStartsHomeAndRates() {
        S_SecondSplashActivity s = second();
        s.findViewById(R.id.iv_start).performClick();
        assertEquals(MobileNumberHome.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        s.findViewById(R.id.iv_rate).performClick();
        assertStorePage(s.getPackageName(), shadowOf(s).getNextStartedActivity());
        // With checkActivities(true), starting an intent that no activity resolves throws, and the
        // rate button then shows a connection toast instead.
        shadowOf(app).checkActivities(true);
        s.findViewById(R.id.iv_rate).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsBannerThroughFileProvider() throws Exception {
        S_SecondSplashActivity s = second();
        s.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text is the app's store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + s.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a FileProvider whose authority is the package name plus
        // ".provider".
        assertEquals(s.getPackageName() + ".provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/image.png"));
        // The shared banner must actually be written, non-empty, as image.png in the external
        // cache directory.
        assertTrue(new File(s.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void privacyOpensWebScreenOnlyOnline() {
        S_FirstSplashActivity first = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        first.findViewById(R.id.btn_start).performClick();
        S_SecondSplashActivity s = start(S_SecondSplashActivity.class, shadowOf(first).getNextStartedActivity());
        s.findViewById(R.id.iv_privacy).performClick();
        S_WebActivity web = start(S_WebActivity.class, shadowOf(s).getNextStartedActivity());
        // The privacy screen loads the privacy_url string into its WebView.
        assertEquals(s.getString(R.string.privacy_url), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        goOffline();
        s.findViewById(R.id.iv_privacy).performClick();
        // Offline, the privacy button starts nothing and only shows a toast.
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsShowsDialogOrToastWhenListEmpty() {
        S_SecondSplashActivity s = second();
        s.findViewById(R.id.iv_more).performClick();
        // With no apps listed, more-apps shows a toast instead of a dialog.
        assertEquals("Something went wrong. Try after some time.", ShadowToast.getTextOfLatestToast());

        AppItem atlas = new AppItem();
        atlas.name = "Atlas";
        atlas.packageName = "org.example.atlas";
        AppConfig.apps.add(atlas);
        s.findViewById(R.id.iv_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Atlas", ((TextView) dialog.findViewById(R.id.tv_dialog_app_name)).getText().toString());
        // The dialog fills the app's name and shows an icon.
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_dialog_app_icon)).getDrawable());
        dialog.findViewById(R.id.btn_dialog_download).performClick();
        assertStorePage("org.example.atlas", shadowOf(s).getNextStartedActivity());
        // Download opens the store page for the item's package and dismisses the dialog.
        assertFalse(dialog.isShowing());

        s.findViewById(R.id.iv_more).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Close dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.iv_dialog_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void backAsksToExitNoReturnsYesThanks() {
        S_SecondSplashActivity s = second();
        s.onBackPressed();
        IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        // The exit screen is started for result with request code 3.
        assertEquals(3, asked.requestCode);
        shadowOf(s).clearNextStartedActivities(); // started screens are recorded app-wide

        S_ExitActivity no = start(S_ExitActivity.class, asked.intent);
        no.findViewById(R.id.exit_no).performClick();
        assertTrue(no.isFinishing());
        assertNull(shadowOf(no).getNextStartedActivity());
        // Exit's "no" finishes without starting anything, and its result code leaves the second
        // splash running.
        shadowOf(s).receiveResult(asked.intent, shadowOf(no).getResultCode(), null);
        assertFalse(s.isFinishing());

        S_ExitActivity yes = start(S_ExitActivity.class, asked.intent);
        yes.findViewById(R.id.exit_yes).performClick();
        assertTrue(yes.isFinishing());
        start(S_ThankyouActivity.class, shadowOf(yes).getNextStartedActivity());
        // Exit's "yes" starts the thank-you screen, and its result code makes the second splash
        // finish.
        shadowOf(s).receiveResult(asked.intent, shadowOf(yes).getResultCode(), null);
        assertTrue(s.isFinishing());
    }

    @Test
    public void thankYouShowsRatingAndLeaves() throws InterruptedException {
        S_ThankyouActivity thanks = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
        // Glide loads the rating image off the main thread, so the test waits for the drawable
        // before asserting.
        awaitDrawable((ImageView) thanks.findViewById(R.id.ratingbar));
        assertNotNull(((ImageView) thanks.findViewById(R.id.ratingbar)).getDrawable());
        thanks.findViewById(R.id.exit_rate).performClick();
        assertStorePage(thanks.getPackageName(), shadowOf(thanks).getNextStartedActivity());
        // Cancel starts the first splash again and finishes; the exit button on a fresh screen
        // only finishes.
        thanks.findViewById(R.id.exit_dialog_cancel).performClick();
        start(S_FirstSplashActivity.class, shadowOf(thanks).getNextStartedActivity());
        assertTrue(thanks.isFinishing());

        S_ThankyouActivity leaving = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
        leaving.findViewById(R.id.exit_dialog_exit).performClick();
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void connectivityChangeLoadsNativeAdOnlyOnline() {
        S_SecondSplashActivity online = second();
        // The connectivity broadcast makes the online screen request a native ad; a no-fill answer
        // hides the card.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The ad stand-in answers no fill, which hides the card.
        assertEquals(View.GONE, online.findViewById(R.id.cv_native_ad2).getVisibility());

        S_SecondSplashActivity offline = second();
        goOffline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the card stays visible, so it is hidden only after an online load.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cv_native_ad2).getVisibility());
    }
}
