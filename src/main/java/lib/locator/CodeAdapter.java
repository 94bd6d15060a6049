package lib.locator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists ISD codes, a country and its code per row. filter keeps the rows whose country or code
 * holds the (lowercased) text; empty text shows all again.
 */
public class CodeAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CodeItem> items;
    public ArrayList<CodeItem> shown;

    public CodeAdapter(Context context, ArrayList<CodeItem> items) {
        this.context = context;
        this.items = items;
        this.shown = new ArrayList<>(items);
    }

    public void filter(String text) {
        shown.clear();
        for (CodeItem item : items) {
            if (text.isEmpty() || item.country.toLowerCase(Locale.getDefault()).contains(text)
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
        CodeItem item = shown.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.country);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.code);
        return convertView;
    }
}
