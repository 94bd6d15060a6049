package lib.currency;

import android.text.Editable;
import android.text.TextWatcher;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.CurrencyConverter.CurrencyConverter;

/**
 * Fills the result field as the amount is typed: amount * to-rate / from-rate, two decimals. Like
 * convert(), a missing rate or unparsable amount leaves the result field unchanged.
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
        if (s.toString().equals("")) {
            return;
        }
        try {
            Double r = Double.valueOf(activity.rates.get(activity.fromCurrency));
            Double t = Double.valueOf(activity.rates.get(activity.toCurrency));
            Double f = Double.valueOf(s.toString());
            activity.resultField.setText(String.format("%.2f", (t * f) / r));
        } catch (Exception e) {
        }
    }
}
