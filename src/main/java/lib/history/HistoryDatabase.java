/*
 * Stores location history rows in location_history.db. onCreate builds the history table on first
 * open, and addEntry appends one row through the database field the caller opened.
 */
package lib.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The location history: one row per entry, with its label (date and time), coordinates and address.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    // Set by the caller (getWritableDatabase()) before addEntry.
    public SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, "location_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, "
                + "latitude REAL, longitude REAL, address TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when the insert fails. A null coordinate or address is stored
     * as SQL NULL.
     */
    public long addEntry(String label, Double latitude, Double longitude, String address) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("address", address);
        return database.insert("history", null, values);
    }
}
