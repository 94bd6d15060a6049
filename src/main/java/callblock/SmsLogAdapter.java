/*
 * Renders SMS log rows from a cursor over BlockDatabase columns into smslog_item views. Each row
 * shows the sender on a round_N background from KeypadMapper, the raw date string, the body, an
 * inbox or outbox label and a relative date. Everything runs in one try block, so the first
 * failure stops the rest of that row.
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

public class SmsLogAdapter extends BaseAdapter {
    public Context context;
    public Cursor cursor;

    public SmsLogAdapter(Context context, Cursor cursor) {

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
            view = inflater.inflate(R.layout.smslog_item, parent, false);
        }

        // Moves the shared cursor to this row before any column is read; the cursor must stay open
        // for the adapter's lifetime.
        cursor.moveToPosition(position);

        String smsFromField = "";
        String smsDate = "";
        String smsBody = "";
        String smsType = "";

        KeypadMapper keypadMapper = new KeypadMapper();
        try {
            smsFromField = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_SMS_FROM_FIELD));
            TextView smsFromFieldTV = view.findViewById(R.id.smsFromField);
            smsFromFieldTV.setText(smsFromField);
            // An empty sender makes charAt(-1) throw, so no further field of the row is updated
            // and a recycled view still shows the previous row's text.
            int smsFromFieldDigit = keypadMapper.toKeypadDigit(Character.toString(smsFromField.charAt(smsFromField.length() - 1)));
            smsFromFieldTV.setBackground(this.context.getResources().getDrawable(
                    this.context.getResources().getIdentifier("round_" + smsFromFieldDigit, "drawable", this.context.getPackageName())));

            TextView smsDateTV = view.findViewById(R.id.smsDate);
            smsDate = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_SMS_DATE));
            // smsDate shows the stored string unchanged; the relative form goes to the separate
            // smsLogDate view below.
            smsDateTV.setText(smsDate);

            TextView smsBodyTV = view.findViewById(R.id.smsBody);
            smsBody = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_SMS_BODY));
            smsBodyTV.setText(smsBody);

            TextView smsTypeTV = view.findViewById(R.id.smsType);
            smsType = cursor.getString(cursor.getColumnIndexOrThrow(BlockDatabase.KEY_SMS_TYPE));
            // Only inbox and outbox get labels; any other type leaves the view's earlier text.
            if (smsType.equalsIgnoreCase(BlockDatabase.INBOX)) {
                smsTypeTV.setText(R.string.text_inbox);
            } else if (smsType.equalsIgnoreCase(BlockDatabase.OUTBOX)) {
                smsTypeTV.setText(R.string.text_outbox);
            }

            TextView dateTV = view.findViewById(R.id.smsLogDate);
            // The stored date must match yyyy-MM-dd HH:mm:ss. Otherwise ParseException leaves
            // smsLogDate unchanged, though the other fields are already set by then.
            Date dateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(smsDate);
            CharSequence relativeDate = DateUtils.getRelativeDateTimeString(this.context, dateObj.getTime(),
                    DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE);
            dateTV.setText(relativeDate);
        } catch (Exception ignored) {
        }

        return view;
    }
}
