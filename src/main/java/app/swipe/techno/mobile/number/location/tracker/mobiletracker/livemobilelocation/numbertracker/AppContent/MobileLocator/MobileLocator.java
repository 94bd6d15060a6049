/*
 * Acts as a hub screen that offers six actions plus a back arrow. onCreate fills two banner slots
 * and wires the buttons: five open another screen and then try to show an interstitial ad, and the
 * contacts button opens the system contact picker. onResume builds a fresh interstitial each time
 * the screen returns to the front, so showInterstitial works with whatever instance the latest
 * resume created. The contact flow takes two steps. The button either asks for READ_CONTACTS
 * through requestContactsPermission or starts the picker with code 1001, and onActivityResult
 * handles that code by reading the picked contact and calling or dialling its first number.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall.BlockCallActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.LocationHistoryActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import shared.locator.InterstitialAdListener;

public class MobileLocator extends Activity {

    public ImageView backButton;
    public ImageView searchButton;
    public ImageView areaCodesButton;
    public ImageView historyButton;
    public ImageView contactsButton;
    public ImageView callBlockerButton;
    public ImageView settingsButton;
    /**
     * Null only before the first onResume. Each resume replaces it with a new, unloaded ad, so a
     * tap soon after returning to this screen may find it not yet loaded and show nothing.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because the window throws
        // AndroidRuntimeException if a feature is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mobile_locator);


        // Each container gets its own AdView. loadBannerAd adds a new view on every call, so
        // calling it twice for one container would stack two banners in it.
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

        searchButton = findViewById(R.id.btn_search);
        areaCodesButton = findViewById(R.id.btn_area_codes);
        historyButton = findViewById(R.id.btn_history);
        contactsButton = findViewById(R.id.btn_contacts);
        callBlockerButton = findViewById(R.id.btn_call_blocker);
        settingsButton = findViewById(R.id.btn_settings);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewpush animation runs on the tapped view only as feedback and does not
                // delay the startActivity that follows.
                Animation clickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                v.startAnimation(clickAnim);
                startActivity(new Intent(MobileLocator.this, NumberSearch.class));
                // The next screen is started first. showInterstitial then acts only if
                // interstitialAd is non-null and it has loaded; otherwise the tap just
                // navigates.
                showInterstitial(MobileLocator.this);
            }
        });

        areaCodesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation clickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                v.startAnimation(clickAnim);
                startActivity(new Intent(MobileLocator.this, AreaCodes.class));
                showInterstitial(MobileLocator.this);

            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation clickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                v.startAnimation(clickAnim);
                startActivity(new Intent(MobileLocator.this, LocationHistoryActivity.class));
                showInterstitial(MobileLocator.this);

            }
        });

        contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation clickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                v.startAnimation(clickAnim);
                // The grant is checked through the PackageManager against the app's own package
                // name.
                int permissionCheck = getApplicationContext().getPackageManager()
                        .checkPermission(Manifest.permission.READ_CONTACTS, getApplicationContext().getPackageName());

                if (permissionCheck != PackageManager.PERMISSION_GRANTED){

                    // The picker is not opened in this tap. Once access is granted, a later tap
                    // reaches the else branch.
                    requestContactsPermission();

                }else{

                    Intent contactPickerIntent = new Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);

                    // onActivityResult matches on 1001 and ignores any other request code.
                    startActivityForResult(contactPickerIntent, 1001);
                }
            }
        });

        callBlockerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation clickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                v.startAnimation(clickAnim);
                startActivity(new Intent(MobileLocator.this, BlockCallActivity.class));
                showInterstitial(MobileLocator.this);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation clickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                v.startAnimation(clickAnim);
                startActivity(new Intent(MobileLocator.this, Settings.class));
                showInterstitial(MobileLocator.this);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new InterstitialAd is built on every resume and replaces the previous one, so an ad is
        // requested again each time the user comes back from a child screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.manager.load(adRequest.internalRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    // Shows the interstitial only once it has finished loading.
    public static void showInterstitial(MobileLocator activity){
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.manager.show();
        }

    }

    /**
     * Creates one adaptive banner per call and attaches it to the given container before the
     * request is built. The width passed to the size call is in dp, not pixels.
     */
    public final void loadBannerAd(FrameLayout adContainerView){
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

        // Converts pixels to dp. A 1080 px wide screen at density 2.625 gives 1080 / 2.625 =
        // 411.4, and the cast truncates this to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * The request uses code 1, not the picker's 1001. After a denial, when ActivityCompat asks for a
     * rationale, the reason is shown first.
     */
    public void requestContactsPermission() {
        // shouldShowRequestPermissionRationale returns false both on the very first request and
        // after the user chose not to be asked again, so the toast appears only after an earlier
        // plain denial.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_CONTACTS)) {
            Toast.makeText(getApplicationContext(), getString(R.string.app_name) + " "
                    + getString(R.string.compass_require_loca_permission), Toast.LENGTH_LONG).show();
        }
        // The system dialog is requested whether or not the toast was shown.
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.READ_CONTACTS}, 1);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);

        // Only a completed pick from the 1001 picker is handled. A cancelled pick returns
        // RESULT_CANCELED and does nothing.
        if (reqCode == 1001 && resultCode == Activity.RESULT_OK) {

            // The returned URI points at the single picked contact row, and the null projection
            // asks for all of its columns.
            Uri contactData = data.getData();
            Cursor c = getContentResolver().query(contactData, null, null, null, null);

            // moveToNext places the cursor on the first row, which for a single-contact URI is the
            // only one.
            if (c.getCount() > 0 && c.moveToNext()) {
                String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                Toast.makeText(getApplicationContext(), name + "", Toast.LENGTH_SHORT).show();
                // HAS_PHONE_NUMBER holds 1 when the contact has at least one number and 0
                // otherwise, so the phone lookup runs only for contacts that have numbers.
                if (Integer.parseInt(c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    // Query the contact's phone numbers
                    Cursor phoneCursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                    // The contact's first number is called. ACTION_CALL needs the CALL_PHONE
                    // permission at runtime, or startActivity throws SecurityException, so without
                    // it the number is only dialled.
                    if (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        boolean mayCall = getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                        Intent callIntent = new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
                        // FLAG_ACTIVITY_NEW_TASK starts the call or dial screen in its own task.
                        // FLAG_ACTIVITY_NO_USER_ACTION stops this activity's onUserLeaveHint from
                        // firing as it is paused.
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The number goes into the tel: URI exactly as stored, without
                        // reformatting.
                        callIntent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(callIntent);
                    }
                    // Closed whether or not a phone row was found.
                    phoneCursor.close();
                }
            }


            // The contact cursor is closed after both the found and the empty case.
            c.close();

        }
    }

    /**
     * Only delegates to the default, which finishes this activity. The back arrow calls this too,
     * so tapping it behaves like the system Back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
