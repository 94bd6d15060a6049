/*
 * Lists country dialing codes from the isdcodes table of a local database and filters them as the
 * user types. onCreate adds two banners, opens the database and reads every row into countryCodes
 * as CodeItem objects. It then hands that list to a CodeAdapter on the ListView. On each change,
 * the search field lowercases its text and passes it to the adapter's filter. Whether the list or
 * the no-result view shows is decided once, from the full row count.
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

import lib.locator.CodeAdapter;
import lib.locator.CodeItem;
import shared.locator.LocatorDatabase;

public class ISDCodes extends Activity {
    public CodeAdapter countryAdapter;
    public ArrayList<CodeItem> countryCodes = new ArrayList<>();
    public EditText searchField;
    public ListView listView;
    public ImageView backButton;
    public View noResultView;

    /**
     * Adds an anchored adaptive banner to the container, as wide as the screen in dp. For example,
     * 1440 px at density 3.5 gives 411.4, which the int cast cuts to 411.
     */
    public final void loadBannerAd(FrameLayout frameLayout) {
        AdView mAdView;
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        frameLayout.addView(mAdView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.state.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in dp
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isdcodes);
        loadBannerAd(findViewById(R.id.adview_container_adbanner));
        loadBannerAd(findViewById(R.id.adview_container_adbanner2));
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The database has to be initialised under this name before the query below uses it.
        LocatorDatabase.init(this, "locatordatabase");
        listView = findViewById(R.id.list);
        noResultView = findViewById(R.id.no_result_found);
        listView.setDivider(null);
        countryCodes = new ArrayList<>();
        countryCodes.clear();
        // Reads every row of isdcodes; each row becomes one CodeItem built from its isdcode and
        // country columns.
        Cursor res = LocatorDatabase.query("SELECT * FROM " + "isdcodes");
        if (res != null) {
            // With no rows, an adapter over the empty list is set here, and set again after the
            // loop below, which adds nothing.
            if (res.getCount() == 0) {
                countryAdapter = new CodeAdapter(ISDCodes.this, countryCodes);
                listView.setAdapter(countryAdapter);
            }

            if (res.moveToFirst()) {
                do {
                    CodeItem countries = new CodeItem();
                    String isdcode = res.getString(res.getColumnIndex("isdcode"));
                    String country = res.getString(res.getColumnIndex("country"));
                    countries.code = isdcode;
                    countries.country = country;
                    countryCodes.add(countries);
                } while (res.moveToNext());
            }
            // The cursor is closed once the rows are copied, before the adapter is built on the
            // list.
            res.close();

            countryAdapter = new CodeAdapter(ISDCodes.this, countryCodes);
            listView.setAdapter(countryAdapter);
        }
        searchField = findViewById(R.id.isd_search);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is lowercased with the default locale before filtering, and an empty
                // field passes an empty string.
                String text = searchField.getText().toString().toLowerCase(Locale.getDefault());
                countryAdapter.filter(text);

            }
        });

        // Based on the full row count at creation; the text watcher above does not change these
        // visibilities.
        if (countryCodes.size() < 1) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);

        } else {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
