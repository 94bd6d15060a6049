package shared.locator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists STD codes, a city and its code per row. filter keeps the rows whose city or code
 * holds the (lowercased) text; empty text shows all again.
 */
public class AreaAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<AreaItem> items;
    public ArrayList<AreaItem> shown;

    public AreaAdapter(Context context, ArrayList<AreaItem> items) {
        this.context = context;
        this.items = items;
        this.shown = new ArrayList<>(items);
    }

    public void filter(String text) {
        shown.clear();
        for (AreaItem item : items) {
            if (text.isEmpty() || item.city.toLowerCase(Locale.getDefault()).contains(text)
                    || item.code.contains(text)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AreaItem item = shown.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.city);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.code);
        return convertView;
    }
}
