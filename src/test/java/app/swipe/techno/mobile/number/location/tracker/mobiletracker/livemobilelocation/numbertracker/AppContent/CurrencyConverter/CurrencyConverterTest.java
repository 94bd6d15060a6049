/*
 * Runs CurrencyConverter against a local rates server. setUp starts RatesServer on a free port
 * serving stubs/rates.json. It also installs a Volley queue in AppUtils.requestQueue that rewrites
 * the screen's request URLs to that server and sets finished when a request ends. open() builds
 * the screen and polls until the flag is set, idling the main looper so Volley's responses are
 * delivered. stopServer tears down the queue and the server so each test starts fresh.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ratesserver.RatesServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterTest {

    private HttpServer server;
    private boolean finished;

    @Before
    public void pointQueueAtRatesServer() throws Exception {
        // Port 0 lets the system pick any free port; the real port is read back from the server's
        // address.
        server = RatesServer.start(0, Paths.get("stubs/rates.json"));
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        // The HurlStack's URL rewriter replaces the exchange-rate API's base URL with the local
        // server's, keeping the rest of the path, so every request the screen sends through this
        // queue reaches the stub.
        AppUtils.requestQueue = Volley.newRequestQueue(app,
                new HurlStack(url -> url.replace("https://api.exchangeratesapi.io/", local)));
        // REQUEST_FINISHED fires on success and on error alike, so the flag also ends the wait
        // when the server is down.
        AppUtils.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished = true;
            }
        });
    }

    @After
    public void stopServer() {
        // Stopping the queue and clearing the static field keep one test's queue out of the next.
        AppUtils.requestQueue.stop();
        AppUtils.requestQueue = null;
        server.stop(0);
    }

    // Opens the screen and idles the main looper until the rates request is delivered.
    private CurrencyConverter open() throws InterruptedException {
        CurrencyConverter screen = Robolectric.buildActivity(CurrencyConverter.class).setup().get();
        // Up to 200 passes of 25 ms, about five seconds. Each pass idles the looper so responses
        // posted to the main thread are delivered.
        for (int i = 0; i < 200 && !finished; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished);
        // A final idle runs any work the response handling posted after the flag was set.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void openingFetchesTheDaysRatesIntoBothSpinners() throws Exception {
        CurrencyConverter screen = open();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The date line reads "Updated: " plus the current day as yyyy-MM-dd, and the loading
        // dialog is gone once the rates have arrived.
        assertEquals("Updated: " + today, screen.dateText.getText().toString());
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main).getVisibility());
        // The stub's 32 currencies fill the spinners. The defaults are USD to INR, with USD at
        // position 26.
        assertEquals(32, screen.toSpinner.getCount());
        assertEquals("INR", screen.toSpinner.getSelectedItem());
        assertEquals("USD", screen.fromSpinner.getSelectedItem());
        assertEquals(26, screen.fromSpinner.getSelectedItemPosition());
        // The spinners' listeners took the pair and kept it for the convert button.
        assertEquals("USD", screen.fromCurrency);
        assertEquals("INR", screen.prefs.getString("second", null));
    }

    @Test
    public void localeWithOtherDigitsStillAsksForTheDaysRates() throws Exception {
        // The default locale switches to ar-EG, yet the date the screen requests must still equal
        // the Locale.US yyyy-MM-dd form.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        CurrencyConverter screen = open();
        assertEquals(32, screen.toSpinner.getCount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), screen.date);
    }

    @Test
    public void amountConvertsAsTypedOnChoiceOnButtonAndClears() throws Exception {
        CurrencyConverter screen = open();
        // Typing converts at once: 100 USD to INR gives 7200.00, so the stub puts 72 INR to one
        // USD.
        screen.firstAmount.setText("100");
        assertEquals("7200.00", screen.resultField.getText().toString());

        screen.toSpinner.setSelection(29); // GBP 0.85 against USD 1.25
        // Spinner selection is delivered through posted work, hence the idle. The result becomes
        // 100 × 0.85 / 1.25 = 68.00.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("68.00", screen.resultField.getText().toString());

        // The result is overwritten first, so the button press is seen to recompute 68.00 rather
        // than leave the old text.
        screen.resultField.setText("1");
        screen.findViewById(R.id.img_convert).performClick();
        assertEquals("68.00", screen.resultField.getText().toString());
        assertEquals("GBP", screen.toCurrency);

        // Clearing the amount clears the result too.
        screen.firstAmount.setText("");
        assertEquals("", screen.resultField.getText().toString());
    }

    @Test
    public void withoutConnectionShowsNoInternetView() throws Exception {
        // With a disconnected Wi-Fi network as the active one, the screen sends no request: the
        // main layout is GONE, no_internet shows and no loading dialog stays up. open() is not
        // used because no request would ever finish.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        CurrencyConverter screen = Robolectric.buildActivity(CurrencyConverter.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_internet).getVisibility());
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void missingRateOrEmptyFieldLeavesResultAlone() throws Exception {
        CurrencyConverter screen = open();
        // Convert with both fields empty leaves the result empty.
        screen.findViewById(R.id.img_convert).performClick(); // both fields empty
        assertEquals("", screen.resultField.getText().toString());

        // Once the from-currency's rate is gone, typing leaves the result empty. A direct
        // convert() call also leaves the set text "1" in place.
        screen.rates.remove("USD");
        screen.firstAmount.setText("5");
        assertEquals("", screen.resultField.getText().toString());
        screen.resultField.setText("1");
        screen.convert();
        assertEquals("1", screen.resultField.getText().toString());
    }

    @Test
    public void failedRequestLeavesSpinnersEmptyAndTakesTheDialogDown() throws Exception {
        // With the server stopped the request fails. The finished flag still ends open()'s wait,
        // and the screen ends with empty spinners, no date, no dialog and no chosen from-currency.
        server.stop(0);
        CurrencyConverter screen = open();
        assertEquals(0, screen.toSpinner.getCount());
        assertEquals("", screen.dateText.getText().toString());
        assertFalse(screen.loadingDialog.isShowing());
        assertNull(screen.fromCurrency);
    }
}
