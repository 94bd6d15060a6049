/*
 * Keeps an SQLite log of calls and of SMS in two tables of one database file, created on first
 * open. insertCall and insertSms stamp each row with the current time from now() and return the
 * new row id. getCallLog and getSmsLog return cursors over a whole table, newest row first. The
 * column and kind constants are public so that readers of those cursors can find columns by name
 * and compare kind values.
 */
package callblock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of calls and of SMS from blacklisted senders, one table each. Dates are stored as
 * yyyy-MM-dd HH:mm:ss, the form CallLogAdapter and SmsLogAdapter parse.
 */
public class BlockDatabase extends SQLiteOpenHelper {
    public static final String KEY_ID = "_id";
    public static final String KEY_FROM_NUMBER = "FromNumber";
    public static final String KEY_TO_NUMBER = "ToNumber";
    public static final String KEY_CALL_FIELD = "CallField";
    public static final String KEY_DATE = "Date";
    public static final String KEY_SMS_FROM_FIELD = "SmsFrom";
    public static final String KEY_SMS_DATE = "SmsDate";
    public static final String KEY_SMS_BODY = "SmsBody";
    public static final String KEY_SMS_TYPE = "SmsType";

    // Call kinds; CallLogAdapter builds the icon name ic_call_<value> from them
    public static final String OUTGOING_CALL = "outgoing";
    public static final String MISSED_CALL = "missed";
    public static final String INCOMING_CALL = "incoming";
    public static final String REJECTED_CALL = "rejected";

    // SMS kinds
    public static final String INBOX = "inbox";
    public static final String OUTBOX = "outbox";

    static final String DATABASE_NAME = "BlockLog";
    static final String CALL_TABLE = "CallLog";
    static final String SMS_TABLE = "SmsLog";
    /**
     * Raising this makes onUpgrade run, which drops both tables and every logged row.
     */
    private static final int DATABASE_VERSION = 1;

    public BlockDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the key column that Android cursor adapters expect. Autoincrement keeps ids
        // rising, so sorting by it gives insertion order.
        db.execSQL("create table " + CALL_TABLE + " (" + KEY_ID + " integer primary key autoincrement, "
                + KEY_FROM_NUMBER + " text, " + KEY_TO_NUMBER + " text, " + KEY_CALL_FIELD + " text, " + KEY_DATE + " text);");
        db.execSQL("create table " + SMS_TABLE + " (" + KEY_ID + " integer primary key autoincrement, "
                + KEY_SMS_FROM_FIELD + " text, " + KEY_SMS_DATE + " text, " + KEY_SMS_BODY + " text, " + KEY_SMS_TYPE + " text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: both logs are dropped and then made again, empty.
        db.execSQL("DROP TABLE IF EXISTS " + CALL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SMS_TABLE);
        onCreate(db);
    }

    private static String now() {
        // A new formatter is made on each call. Locale.ENGLISH keeps the fixed yyyy-MM-dd HH:mm:ss
        // shape in ASCII digits whatever the device language, and the time zone is the device
        // default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    // Records a call dated now; callField is one of the call kinds above. Returns the row id.
    public long insertCall(String fromNumber, String toNumber, String callField) {
        ContentValues values = new ContentValues();
        values.put(KEY_FROM_NUMBER, fromNumber);
        values.put(KEY_TO_NUMBER, toNumber);
        values.put(KEY_CALL_FIELD, callField);
        values.put(KEY_DATE, now());
        // insert returns -1 when the row cannot be written, rather than throwing.
        return getWritableDatabase().insert(CALL_TABLE, null, values);
    }

    // All calls, newest first. The caller closes the cursor.
    public Cursor getCallLog() {
        // Null columns and a null selection give every column of every row, and _id DESC puts the
        // latest insert first.
        return getReadableDatabase().query(CALL_TABLE, null, null, null, null, null, KEY_ID + " DESC");
    }

    // Records an SMS dated now; type is INBOX or OUTBOX. Returns the row id.
    public long insertSms(String fromNumber, String body, String type) {
        ContentValues values = new ContentValues();
        values.put(KEY_SMS_FROM_FIELD, fromNumber);
        values.put(KEY_SMS_DATE, now());
        values.put(KEY_SMS_BODY, body);
        values.put(KEY_SMS_TYPE, type);
        return getWritableDatabase().insert(SMS_TABLE, null, values);
    }

    // All SMS, newest first. The caller closes the cursor.
    public Cursor getSmsLog() {
        return getReadableDatabase().query(SMS_TABLE, null, null, null, null, null, KEY_ID + " DESC");
    }
}
