/*
 * Reacts to a choice in the target-currency spinner by storing it on the activity, saving it and
 * converting again.
 */
package lib.currency;

import android.view.View;
import android.widget.AdapterView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;

// The "to" spinner: keeps the chosen code in toCurrency and prefs "second", then converts again.
public class SecondCurrencyListener implements AdapterView.OnItemSelectedListener {

    private final CurrencyConverter activity;

    public SecondCurrencyListener(CurrencyConverter activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.toCurrency = parent.getItemAtPosition(position).toString();
        // commit stores the choice before convert runs. The spinner's initial selection also
        // arrives here, which triggers a conversion when the screen first lays out.
        activity.prefsEditor.putString("second", activity.toCurrency);
        activity.prefsEditor.commit();
        activity.convert();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
