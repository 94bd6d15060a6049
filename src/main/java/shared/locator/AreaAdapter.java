/*
 * Adapts STD code items to the shared code list. The city serves as the row name, so search
 * matches city names as well as codes.
 */
package shared.locator;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists STD codes, a city and its code per row.
 */
public class AreaAdapter extends CodeListAdapter<AreaItem> {

    public AreaAdapter(Context context, ArrayList<AreaItem> items) {
        super(context, items);
    }

    @Override
    public String name(AreaItem item) {
        return item.city;
    }

    @Override
    public String code(AreaItem item) {
        return item.code;
    }
}
