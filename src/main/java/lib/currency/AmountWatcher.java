/*
 * Clears the converter's result field whenever the amount text becomes empty, and does nothing for
 * any other edit. Only afterTextChanged acts, so it sees the final text of each edit, and
 * ConversionWatcher handles the non-empty case.
 */
package lib.currency;

import android.text.Editable;
import android.text.TextWatcher;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;

// Empties the result field when the amount is cleared.
public class AmountWatcher implements TextWatcher {

    private final CurrencyConverter activity;

    public AmountWatcher(CurrencyConverter activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals("")) {
            activity.resultField.setText("");
        }
    }
}
