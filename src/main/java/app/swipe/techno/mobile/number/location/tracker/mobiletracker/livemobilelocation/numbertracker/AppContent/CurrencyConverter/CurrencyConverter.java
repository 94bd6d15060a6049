/*
 * Converts an amount between two currencies using rates fetched over the network for today's date.
 * onCreate wires the views, shows a progress dialog the user cannot cancel, and calls
 * loadCurrentDate. That method passes today's yyyy-MM-dd string to fetchRates, which queues a
 * Volley GET; the reply fills the shared rates map, currencyCodes and rateList, then gives both
 * spinners one adapter of the codes. The convert button runs convert, which calls showConversion
 * only when both amount fields hold text; showConversion looks up fromCurrency and toCurrency in
 * rates. The two codes also go through the "currency" SharedPreferences under the keys first and
 * second.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lib.currency.AmountWatcher;
import lib.currency.ConversionWatcher;
import lib.currency.CurrencyRate;
import lib.currency.CurrencyRateAdapter;
import lib.currency.FirstCurrencyListener;
import lib.currency.SecondCurrencyListener;
import lib.dates.DateUtils;
import lib.network.NetworkUtils;
import lib.util.AppUtils;

public class CurrencyConverter extends Activity implements View.OnClickListener {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String baseUrl = "https://api.exchangeratesapi.io/latest?base=";
    public ImageView convertButton;
    /**
     * date holds the yyyy-MM-dd string set by loadCurrentDate. fromCurrency and toCurrency are the
     * codes showConversion looks up in rates. currencyKey and currentRate are overwritten for each
     * key while a response is parsed, so afterwards they hold only the last entry.
     */
    public String date, fromCurrency, toCurrency, currencyKey, currentRate, apiUrl;
    public CurrencyRateAdapter currencyAdapter;
    public CurrencyRate rateItem;
    public EditText firstAmount, resultField;
    public ProgressDialog loadingDialog;
    /**
     * Maps each currency code to its rate, kept as the response's text. fetchRates only adds to
     * it, and showConversion parses the two values it needs with Double.valueOf.
     */
    public HashMap<String, String> rates;
    public Spinner fromSpinner, toSpinner;
    public ImageView backButton;
    public LinearLayout mainLayout;
    public FrameLayout noInternetLayout;
    public TextView dateText;
    public String baseCurrency = "";
    /**
     * currencyCodes and rateList are filled in the key order of the response, so spinner positions
     * follow that order. fetchRates only appends to them, so a second call would add each code
     * again.
     */
    public ArrayList<String> currencyCodes = new ArrayList<>();
    public ArrayList<CurrencyRate> rateList = new ArrayList<>();

    /**
     * Creates a new ad view, adds it to the given container, and loads an anchored adaptive banner
     * as wide as the screen in dp for the current orientation. Each call builds its own view and
     * request, so the two calls in onCreate give two separate banners.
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

        // For example, 1080 px at density 2.75 gives 392.7, which the int cast cuts to 392 dp; the
        // SDK then picks the banner height for that width.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_converter_new);
        loadBannerAd(findViewById(R.id.adview_container_adbanner));
        loadBannerAd(findViewById(R.id.adview_container_adbanner2));
        backButton = findViewById(R.id.img_back);
        convertButton = findViewById(R.id.img_convert);
        mainLayout = findViewById(R.id.ll_main);
        noInternetLayout = findViewById(R.id.no_internet);
        prefs = getSharedPreferences("currency", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog is shown before any request starts and cannot be cancelled. It stays up until
        // a fetchRates callback or the offline branch below dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Please Wait");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        rates = new HashMap<>();
        dateText = findViewById(R.id.tv_date);
        firstAmount = findViewById(R.id.et_firstCountry);
        resultField = findViewById(R.id.et_secondCountry);
        fromSpinner = findViewById(R.id.spinner_firstCountry);
        toSpinner = findViewById(R.id.spinner_secondChose);
        fromSpinner.setPrompt("Select Currency...");
        firstAmount.addTextChangedListener(new AmountWatcher(this));
        String url = baseUrl + baseCurrency;
        // Starts the rate request for today. Volley delivers the reply later on the main thread,
        // after onCreate has returned, so the spinners are still empty for the rest of this
        // method.
        loadCurrentDate();
        fromSpinner.setOnItemSelectedListener(new FirstCurrencyListener(this));
        toSpinner.setOnItemSelectedListener(new SecondCurrencyListener(this));
        firstAmount.addTextChangedListener(new ConversionWatcher(this));
        // Writes whatever fromCurrency and toCurrency hold at this point under first and second.
        // The convert button reads them back, with USD and INR as defaults.
        prefsEditor.putString("first", fromCurrency);
        prefsEditor.putString("second", toCurrency);
        prefsEditor.commit();
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // convert runs with the codes already in the fields. The two reads after it only
                // replace those codes from the preferences, so what they load takes effect on the
                // next press.
                convert();
                fromCurrency = prefs.getString("first", "USD");
                toCurrency = prefs.getString("second", "INR");
            }
        });
        // The rate request was queued above whatever the result here. This check only chooses
        // which layout is visible and, when offline, closes the dialog at once.
        if (NetworkUtils.isConnected(this)) {
            mainLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);

        } else {
            mainLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();

        }
    }

    /**
     * Requests the rates for the given yyyy-MM-dd date as a GET (method 0) with an empty JSON
     * body, and queues it on the queue from AppUtils. Both callbacks close the loading dialog;
     * only the success path touches the rate collections and the spinners.
     */
    public void fetchRates(String date) {
        apiUrl = "https://api.exchangeratesapi.io/" + date;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, apiUrl, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(JSONObject object) {
                        JSONObject response = (JSONObject) object;
                        loadingDialog.dismiss();
                        response.toString();
                        try {
                            // The label shows the date field of the response, not the date that
                            // was requested.
                            String date = response.getString("date");
                            JSONObject jsonObjectRates = response.getJSONObject("rates");
                            dateText.setText("Updated: " + date);
                            Bundle bundle = new Bundle();
                            // For each key of the rates object, the code and its rate string go
                            // into currencyCodes, rateList and rates together, so the three stay
                            // in step. A JSONException stops the loop at that key and keeps the
                            // entries added before it.
                            for (Iterator<String> iter = jsonObjectRates.keys(); iter.hasNext(); ) {
                                currencyKey = iter.next();
                                currentRate = jsonObjectRates.getString(currencyKey);
                                bundle.putString(currencyKey, currentRate);
                                currencyCodes.add(currencyKey);
                                rateList.add(new CurrencyRate(currencyKey, currentRate));
                                rates.put(currencyKey, currentRate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Adapters are set only when at least one rate was stored. An empty or
                        // unparsable reply leaves both spinners without items.
                        if (rates.size() > 0) {
                            currencyAdapter = new CurrencyRateAdapter(getApplicationContext(),
                                    android.R.layout.simple_spinner_dropdown_item, rateList);
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    android.R.layout.simple_spinner_dropdown_item, currencyCodes);
                            // Both spinners share one adapter over currencyCodes. Positions 11 and
                            // 26 index that list, so which currencies start selected depends on
                            // the key order of the response.
                            toSpinner.setAdapter(dataAdapter);
                            toSpinner.setSelection(11);
                            fromSpinner.setAdapter(dataAdapter);
                            fromSpinner.setSelection(26);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a failed request only the dialog closes. The spinners stay empty and
                // showConversion finds no rates.
                loadingDialog.dismiss();
            }
        });
        AppUtils.getRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Does nothing when either field is empty.
     */
    public void convert() {
        // Because the result field must hold text as well, the button recalculates only once that
        // field already shows something.
        if (firstAmount.getText().toString().equals("") || resultField.getText().toString().equals("")) {

        } else {
            showConversion();
        }
    }

    /**
     * Shows the amount in the "to" currency. A missing rate or unparsable amount is swallowed,
     * and the result field is left unchanged.
     */
    public void showConversion() {
        try {
            Double r = (Double.valueOf(rates.get(fromCurrency)));
            Double t = (Double.valueOf(rates.get(toCurrency)));
            Double f = (Double.valueOf(firstAmount.getText().toString()));

            // Both rates share one base currency: amount * to / from
            Double result = (t * f) / r;
            // For example, a from rate of 1.25, a to rate of 90 and an amount of 10 give 90 * 10 /
            // 1.25 = 720, shown as 720.00. A from rate of 0 gives Infinity rather than an
            // exception. The format uses the default locale, so the decimal separator can be a
            // comma.
            resultField.setText(String.format("%.2f", result));
        } catch (Exception e) {

        }
    }

    /**
     * Formats the current time as yyyy-MM-dd with Locale.US, so the digits stay ASCII for the URL
     * path. It stores the result in date and then fetches that day's rates.
     */
    public void loadCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat df2 = new SimpleDateFormat("MM-dd-yyyy");
        String formattedDate = df.format(c);
        String todayDate = df2.format(c);
        DateUtils.parse(todayDate, "MM-dd-yyyy");
        date = formattedDate;
        fetchRates(date);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

}
