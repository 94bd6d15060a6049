/*
 * Recomputes the conversion through the activity each time the amount text changes to something
 * non-empty.
 */
package lib.currency;

import android.text.Editable;
import android.text.TextWatcher;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;

/**
 * Fills the result field as the amount is typed (CurrencyConverter.showConversion); an emptied
 * amount is left to AmountWatcher.
 */
public class ConversionWatcher implements TextWatcher {

    private final CurrencyConverter activity;

    public ConversionWatcher(CurrencyConverter activity) {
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
        // Empty text is skipped, so showConversion never receives an empty amount from this
        // watcher. Each keystroke that leaves a non-empty amount triggers a new conversion.
        if (!s.toString().equals("")) {
            activity.showConversion();
        }
    }
}
