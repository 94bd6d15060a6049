/*
 * Reacts to a choice in the source-currency spinner by storing it on the activity, saving it and
 * converting again.
 */
package lib.currency;

import android.view.View;
import android.widget.AdapterView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;

// The "from" spinner: keeps the chosen code in fromCurrency and prefs "first", then converts again.
public class FirstCurrencyListener implements AdapterView.OnItemSelectedListener {

    private final CurrencyConverter activity;

    public FirstCurrencyListener(CurrencyConverter activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.fromCurrency = parent.getItemAtPosition(position).toString();
        // commit writes the preference synchronously before convert runs. The spinner also calls
        // this method for its first selection, so one conversion runs at startup.
        activity.prefsEditor.putString("first", activity.fromCurrency);
        activity.prefsEditor.commit();
        activity.convert();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
