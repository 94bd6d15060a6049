/*
 * Lists STD area codes and their cities from a local database table and lets the user narrow the
 * list by typing. onCreate opens the database, reads every row of stdcodes into areaItems, and
 * hands that list to an AreaAdapter. Each edit of the search box is then passed to the adapter's
 * filter method as lower-case text. The empty-state view is chosen once, from the row count at
 * load time, and the filter listener does not change it.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.util.ArrayList;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import shared.locator.AreaAdapter;
import shared.locator.AreaItem;
import shared.locator.LocatorDatabase;

public class STDCodes extends Activity {

    public ArrayList<AreaItem> areaItems = new ArrayList<>();
    public ListView areaList;
    public AreaAdapter adapter;
    public EditText searchBox;
    public View noResultView;
    public ImageView backButton;

    /**
     * Uses the same banner set-up as the hub screen: one adaptive AdView per call, with its width
     * in dp taken as screen pixels divided by density, so 720 px at density 2.0 gives 360 dp.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stdcodes);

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

        // The database is initialised with this context and name before the query below is issued.
        LocatorDatabase.init(this, "locatordatabase");
        areaList = findViewById(R.id.area_list);
        noResultView = findViewById(R.id.no_result_found);

        // A null divider removes the separator lines between rows.
        areaList.setDivider(null);

        areaItems = new ArrayList<>();
        areaItems.clear();
        // A null cursor or a table with no rows leaves areaItems empty, which selects the
        // no-result view further down.
        Cursor cur = LocatorDatabase.query("SELECT * FROM stdcodes");

        if (cur != null){
            if (cur.getCount() != 0){
                if (cur.moveToFirst()) {

                    // The do/while loop starts after moveToFirst, so every row is read, including
                    // the first, in the order the cursor returns them.
                    do{

                        AreaItem item = new AreaItem();
                        item.code = cur.getString(cur.getColumnIndex("stdcode"));
                        item.city = cur.getString(cur.getColumnIndex("city"));
                        areaItems.add(item);

                    }while(cur.moveToNext());
                }
            }
            cur.close();
        }
        // The adapter receives the same list object built above. Which items count as a match when
        // filtering is decided inside AreaAdapter.
        adapter = new AreaAdapter(STDCodes.this, areaItems);
        areaList.setAdapter(adapter);

        searchBox = findViewById(R.id.area_search);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the box rather than from s and lower-cased with the device
                // locale, so typing "Delhi" passes "delhi" to filter.
                String text = searchBox.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });

        // This is decided only from the full list at load time. If a later search matches nothing,
        // noResultView is not shown.
        if (areaItems.size() < 1){

            areaList.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);

        }else{

            areaList.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
