/*
 * An ArrayAdapter over CurrencyRate items that adds no behaviour of its own and draws rows with
 * the given layout resource.
 */
package lib.currency;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class CurrencyRateAdapter extends ArrayAdapter<CurrencyRate> {

    public CurrencyRateAdapter(Context context, int resource, ArrayList<CurrencyRate> rates) {
        super(context, resource, rates);
    }
}
