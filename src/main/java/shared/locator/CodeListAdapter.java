/*
 * A shared list adapter for code tables. Subclasses say how to read a row's name and code. The
 * base keeps the full list plus the filtered copy that the list view shows.
 */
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
 * Lists code rows, a name and its code per row, for the ISD and STD lists. filter keeps the rows
 * whose name or code holds the (lowercased) text; empty text shows all again.
 */
public abstract class CodeListAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list itself, not a copy, so later changes to it appear after the next
     * filter call.
     */
    private final ArrayList<T> items;
    private final ArrayList<T> shown;

    public CodeListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
        // Starts as a copy of items, so every row shows before any filter is applied.
        this.shown = new ArrayList<>(items);
    }

    // The row's name (country or city) and its code.
    public abstract String name(T item);

    public abstract String code(T item);

    public void filter(String text) {
        shown.clear();
        for (T item : items) {
            // Only the name is lowercased, while the code is matched as stored, so the text 91
            // matches the code +91.
            if (text.isEmpty() || name(item).toLowerCase(Locale.getDefault()).contains(text)
                    || code(item).contains(text)) {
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
        // The id is the position in the filtered list, so it changes whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the two-line layout only for new
        // rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        T item = shown.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name(item));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(code(item));
        return convertView;
    }
}
