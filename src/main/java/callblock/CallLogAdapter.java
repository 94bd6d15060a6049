/*
 * Renders call log rows from a cursor over BlockDatabase columns into calllog_item views. Each row
 * shows the from and to numbers on round_N backgrounds, which KeypadMapper picks from each
 * number's last character. It also shows a call-type label with an ic_call_ icon, and a date given
 * either as the today string or as a relative date. The from part and the to part sit in separate
 * try blocks, so a failure in one still lets the other render.
 */
package callblock;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CallLogAdapter extends BaseAdapter {
    public Context context;
    public Cursor cursor;

    public CallLogAdapter(Context context, Cursor cursor) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.calllog_item, parent, false);
        }

        // The cursor is shared and moved for every row, so column values are read only after this
        // call.
        cursor.moveToPosition(position);

        String callField = "";
        String fromNumber = "";
        String toNumber = "";
        String date = "";

        KeypadMapper keypadMapper = new KeypadMapper();
        try {
            fromNumber = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_FROM_NUMBER));
            TextView fromNumberTV = view.findViewById(R.id.calllogFromNumber);
            fromNumberTV.setText(fromNumber);
            // For a from number ending in 7, toKeypadDigit returns 7 and the background is
            // round_7. The mapper only returns 0 to 9, so only round_0 to round_9 are looked up.
            int fromNumberDigit = keypadMapper.toKeypadDigit(Character.toString(fromNumber.charAt(fromNumber.length() - 1)));
            fromNumberTV.setBackground(this.context.getResources().getDrawable(
                    this.context.getResources().getIdentifier("round_" + fromNumberDigit, "drawable", this.context.getPackageName())));

        } catch (Exception ignored) {
        }
        // A blank to number throws below, so the call type, icon and date start empty and a
        // recycled view keeps none of an earlier row's.
        ((TextView) view.findViewById(R.id.calllogCallField)).setText("");
        // Resource id 0 removes any icon background left from a recycled row.
        view.findViewById(R.id.calllogIcon).setBackgroundResource(0);
        ((TextView) view.findViewById(R.id.calllogDate)).setText("");
        try {

            toNumber = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_TO_NUMBER));
            TextView toNumberTV = view.findViewById(R.id.calllogToNumber);
            toNumberTV.setText(toNumber);
            int toNumberDigit = keypadMapper.toKeypadDigit(Character.toString(toNumber.charAt(toNumber.length() - 1)));
            toNumberTV.setBackground(this.context.getResources().getDrawable(
                    this.context.getResources().getIdentifier("round_" + toNumberDigit, "drawable", this.context.getPackageName())));

            TextView callFieldTV = view.findViewById(R.id.calllogCallField);
            callField = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_CALL_FIELD));
            // A blank to number leaves both the label and the icon empty.
            if (toNumber != null && toNumber.trim().length() > 0) {
                // Call field values other than the four known types leave the label empty from the
                // reset above, though the icon lookup below still runs.
                if (callField.equalsIgnoreCase(BlockDatabase.OUTGOING_CALL)) {
                    callFieldTV.setText(R.string.text_outgoing);
                } else if (callField.equalsIgnoreCase(BlockDatabase.MISSED_CALL)) {
                    callFieldTV.setText(R.string.text_missed);
                } else if (callField.equalsIgnoreCase(BlockDatabase.INCOMING_CALL)) {
                    callFieldTV.setText(R.string.text_incoming);
                } else if (callField.equalsIgnoreCase(BlockDatabase.REJECTED_CALL)) {
                    callFieldTV.setText(R.string.text_rejected);
                }
                // The icon name is ic_call_ plus the stored field value. With no matching
                // drawable, getIdentifier gives 0, which clears the icon.
                int iconId = this.context.getResources().getIdentifier("ic_call_" + callField, "drawable", context.getPackageName());
                view.findViewById(R.id.calllogIcon).setBackgroundResource(iconId);
            }

            date = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_DATE));

            TextView dateTV = view.findViewById(R.id.calllogDate);
            // Dates must be stored as yyyy-MM-dd HH:mm:ss; any other form throws ParseException
            // and the date stays blank.
            Date dateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            // Comparing yyyyMMdd strings tests for the same calendar day in the default time zone,
            // ignoring the time of day.
            SimpleDateFormat toDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            String actualDate = toDateFormat.format(dateObj);
            String today = toDateFormat.format(new Date(System.currentTimeMillis()));
            CharSequence relativeDate;
            if (actualDate.equalsIgnoreCase(today)) {
                relativeDate = this.context.getString(R.string.today);
            } else {
                // Other days get a relative string at day resolution that includes the date.
                relativeDate = DateUtils.getRelativeDateTimeString(this.context, dateObj.getTime(),
                        DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE);
            }

            dateTV.setText(relativeDate);
        } catch (Exception e) {
        }

        return view;
    }
}
