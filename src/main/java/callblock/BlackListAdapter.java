/*
 * Feeds rows of the blacklist cursor into a list view, one blacklist_item per row. The adapter
 * reads the cursor in place by moving it to each requested position, so the cursor must stay open
 * while the list is shown. A row's highlight comes from the static selectedPositions collection in
 * BlockCallActivity, which holds positions as strings.
 */
package callblock;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall.BlockCallActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

public class BlackListAdapter extends BaseAdapter {
    public Context context;
    public Cursor cursor;

    public BlackListAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed; getView reads the data straight from the cursor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, not the row's _id column.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cursor.moveToPosition(position);
        ViewHolder holder;
        // The three views are inflated, looked up and cached in a ViewHolder tag only for a new
        // view; a recycled view reuses its holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.blacklist_item, parent, false);
            holder = new ViewHolder();
            holder.number = convertView.findViewById(R.id.blacklistNumber);
            holder.callerName = convertView.findViewById(R.id.blacklistCallerName);
            holder.itemLayout = convertView.findViewById(R.id.blacklistItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final KeypadMapper keypadMapper = new KeypadMapper();
        // Position 3 is highlighted only if selectedPositions contains the string "3". Both
        // branches set a colour, so a recycled view never keeps an old highlight.
        if (BlockCallActivity.selectedPositions.contains(String.valueOf(position))) {
            holder.itemLayout.setBackgroundColor(context.getColor(R.color.list_item_selected_background));
        } else {
            holder.itemLayout.setBackgroundColor(context.getColor(R.color.list_item_background));
        }
        try {
            String number = cursor.getString(cursor.getColumnIndexOrThrow(BlockListDatabase.KEY_NUMBER));
            holder.number.setText(number);
            // An empty number makes charAt throw here and the catch swallows it, so the
            // caller-name view keeps whatever state the recycled view had.
            int numberDigit = keypadMapper.toKeypadDigit(Character.toString(number.charAt(number.length() - 1)));
            context.getResources();
            String drawableDigit = "round_" + numberDigit;
            String callerName = cursor.getString(cursor.getColumnIndexOrThrow(BlockListDatabase.KEY_CALLER_NAME));
            // A null caller name throws on length() and is handled the same way. An empty name
            // hides the view with GONE, so it takes no space.
            if (callerName.length() > 0) {
                holder.callerName.setVisibility(View.VISIBLE);
                holder.callerName.setText(callerName);
            } else {
                holder.callerName.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView number, callerName;
        public RelativeLayout itemLayout;
    }
}
