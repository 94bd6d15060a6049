/*
 * Keeps the app's own blacklist table in SQLite and mirrors it against the system blocked-numbers
 * provider. open() must run before any method that touches database, because that field stays null
 * until then. The sync methods read one side into a comma-separated list of SQL-quoted numbers and
 * query the other side with NOT IN to find numbers that exist only there, then insert those. When
 * the first side is empty, they copy everything instead. Every sync method swallows all
 * exceptions, so a missing permission or a provider failure ends the pass early.
 */
package callblock;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;

public class BlockListDatabase {
    static final String KEY_ID = "_id";
    static final String KEY_NUMBER = "PhoneNumber";
    static final String KEY_CALLER_NAME = "CallerName";
    static final String DATABASE_TABLE = "BlackList";
    static final String DATABASE_NAME = "SuperCallBlocker";
    public BlockListDbHelper helper;
    public SQLiteDatabase database;
    public final Context context;
    /**
     * BackupManager.importBackup requires a backup to have each of these columns before it
     * restores it.
     */
    public static final String[] columns = {KEY_ID, KEY_NUMBER, KEY_CALLER_NAME};

    public BlockListDatabase(Context ctx) {
        context = ctx;
    }

    // This adds whole blacklist to system block table
    public final void exportToSystem() {
        // The cursor is closed by try-with-resources even when an insert throws. No check is made
        // for numbers already in the system table; exportMissingToSystem does that.
        try (Cursor cursor = getBlackList()) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //put it in system block table
                    String numberInString = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NUMBER));
                    ContentValues values = new ContentValues();
                    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numberInString);
                    context.getContentResolver().insert(
                            BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                }
            }
        } catch (Exception ignored) {
        }
    }

    // This adds missing only blacklist to system block table
    public void exportMissingToSystem() {
        StringBuilder actualNumberExist = new StringBuilder();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().
                    query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                            new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER},
                            null,
                            null,
                            null);
            if (cursor != null && cursor.getCount() > 0) {
                // For numbers 111, 222 and 333 the loop builds '111','222','333'. Each number is
                // quoted by sqlEscapeString, and a comma goes between items only, never after the
                // last.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    String number = cursor.getString(cursor.getColumnIndexOrThrow(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
                    actualNumberExist.append(DatabaseUtils.sqlEscapeString(number));
                    //This shouldn't be tail
                    if (i != cursor.getCount() - 1)
                        actualNumberExist.append(",");
                }
            }
            if (cursor != null)
                cursor.close();
            // With nothing in the system table, every blacklist number is exported through
            // exportToSystem instead of through the NOT IN query.
            if (actualNumberExist.length() > 0) {
                // Selects only local numbers absent from the system table; with the list above, a
                // local 444 is exported and 222 is skipped.
                cursor = database.query(DATABASE_TABLE, new String[]{KEY_NUMBER}, KEY_NUMBER + " NOT IN" + " (" + actualNumberExist + ")", null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        //put it in system block table
                        String numberInString = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NUMBER));
                        ContentValues values = new ContentValues();
                        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numberInString);
                        context.getContentResolver().insert(
                                BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                    }
                }
                if (cursor != null)
                    cursor.close();
            } else {
                exportToSystem();
            }
        } catch (Exception ignored) {
        }
    }

    // This adds system blocked numbers missing from the blacklist to blacklist database
    public void importSystemBlockedNumbers() {
        StringBuilder actualNumberExist = new StringBuilder();
        Cursor cursor;
        try {
            cursor = getBlackList();
            // Same list building as exportMissingToSystem but from the local table, so the
            // provider query below returns only system numbers the blacklist lacks.
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    String number = cursor.getString(cursor.getColumnIndexOrThrow(BlockListDatabase.KEY_NUMBER));
                    actualNumberExist.append(DatabaseUtils.sqlEscapeString(number));
                    //This shouldn't be tail
                    if (i != cursor.getCount() - 1)
                        actualNumberExist.append(",");
                }
            }
            cursor.close();
            if (actualNumberExist.length() > 0) {
                cursor = context.getContentResolver().query(
                        BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                        new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER},
                        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " NOT IN" + " (" + actualNumberExist + ")",
                        null,
                        null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String number = cursor.getString(cursor.getColumnIndexOrThrow(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
                        String callerName = "";
                        Cursor nameCursor;
                        // Without READ_CONTACTS the caller name stays empty; with it, the display
                        // name of the first PhoneLookup match is used.
                        if (context.checkSelfPermission(
                                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            nameCursor = context.getContentResolver().query(
                                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                            if (nameCursor != null) {
                                if (nameCursor.moveToFirst()) {
                                    callerName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                }
                                nameCursor.close();
                            }
                        }
                        // insertNumber also writes the number to the system provider before it
                        // adds the local row.
                        insertNumber(number, callerName);
                    }
                }
                if (cursor != null)
                    cursor.close();
            } else {
                // Get all blocked numbers
                cursor = context.getContentResolver().query(
                        BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                        new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER},
                        null,
                        null,
                        null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String number = cursor.getString(cursor.getColumnIndexOrThrow(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
                        String callerName = "";
                        Cursor nameCursor;
                        if (context.checkSelfPermission(
                                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            nameCursor = context.getContentResolver().query(
                                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                            if (nameCursor != null) {
                                if (nameCursor.moveToFirst()) {
                                    callerName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                }
                                nameCursor.close();
                            }
                        }
                        insertNumber(number, callerName);
                    }
                }
                if (cursor != null)
                    cursor.close();

            }
        } catch (Exception ignored) {
        }
    }

    // ---insert a number into the database---
    public long insertNumber(String number, String callerName) {
        //---values to insert---
        ContentValues values;

        // The system provider insert comes first. If it returns null, nothing is written locally
        // and 0 is returned.
        ContentValues contentValues = new ContentValues();
        contentValues.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        Uri uri = context.getContentResolver().insert(
                BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
        if (uri == null) {
            return 0;
        }

        values = new ContentValues();
        //---insert the data into the table---
        values.put(KEY_NUMBER, number);
        values.put(KEY_CALLER_NAME, callerName);
        // Returns the new row id, or -1 when SQLite rejects the row, for instance a number already
        // present, since PhoneNumber is UNIQUE.
        return database.insert(DATABASE_TABLE, null, values);
    }

    // ---retrieves all the numbers---
    public Cursor getBlackList() {
        // Rows come newest first, ordered by _id descending. The caller owns the returned cursor
        // and must close it.
        return database.query(DATABASE_TABLE, new String[]{KEY_ID, KEY_NUMBER, KEY_CALLER_NAME}, null, null, null, null, KEY_ID + " DESC");
    }

    // ---deletes a particular number---
    public boolean deleteNumber(long rowId, String number) {
        // Returns true only when the system insert gives a URI and at least one local row with
        // this _id is deleted. A null URI leaves the local row in place.
        boolean status = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        Uri uri = context.getContentResolver().insert(
                BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
        if (uri != null) {

            //Immediately delete it from system provider table
            context.getContentResolver().delete(
                    uri, null, null);

            // rowId is a long, so concatenating it keeps the where clause a plain numeric
            // comparison.
            status = database.delete(DATABASE_TABLE, KEY_ID +
                    "=" + rowId, null) > 0;
        }
        return status;
    }

    // Open Database
    public void open() {
        // Creates the helper, which runs onCreate on first use, and keeps a writable handle.
        // Callers such as ExportToSystemTask close the helper; this method does not.
        helper = new BlockListDbHelper(context);
        database = helper.getWritableDatabase();
    }

    public static class BlockListDbHelper extends SQLiteOpenHelper {
        // Database creation SQL statement
        private static final int DATABASE_VERSION = 1;
        /**
         * PhoneNumber is UNIQUE and NOT NULL, so a duplicate or null number fails to insert. _id
         * autoincrements and drives the newest-first order.
         */
        private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE + " (" + KEY_ID + " integer primary key autoincrement, " + KEY_NUMBER + " text UNIQUE not null, " + KEY_CALLER_NAME + " text);";

        public BlockListDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table and recreates it, discarding every blacklisted
            // number.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            db.execSQL(DATABASE_CREATE);
        }
    }
}
