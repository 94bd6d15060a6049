// Stand-in for Android's blocked-number provider, which the Robolectric host lacks.
package blockednumbers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;

/**
 * Stands in for Android's blocked-number provider (BlockedNumberContract), which Robolectric lacks.
 * An in-memory table of original_number. Not declared in the app's manifest: tests and runs
 * register it with Robolectric.setupContentProvider(BlockedNumberProvider.class,
 * BlockedNumberContract.AUTHORITY).
 */
public class BlockedNumberProvider extends ContentProvider {
    private static final String TABLE = "blocked";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table " + TABLE + " (" + BlockedNumbers.COLUMN_ID + " integer primary key autoincrement, "
                + BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " text not null)");
        return true;
    }

    // The row's uri; a number already blocked gives its existing row's uri. Like Android's, a
    // missing or empty number is refused
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String number = values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        if (number == null || number.isEmpty()) {
            throw new IllegalArgumentException("Missing a required column " + BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        }
        long id;
        try (Cursor cursor = db.query(TABLE, new String[]{BlockedNumbers.COLUMN_ID},
                BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?", new String[]{number}, null, null, null)) {
            id = cursor.moveToFirst() ? cursor.getLong(0) : db.insert(TABLE, null, values);
        }
        return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, id);
    }

    // The selection is used as given
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    // Deletes the row the uri names
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection is ignored here. Android's provider deletes by it on the list uri, where
        // parseId here throws because the last segment is not a number.
        return db.delete(TABLE, BlockedNumbers.COLUMN_ID + " = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Android's provider throws here, as it does not support updates.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Android's provider gives the blocked-number list or item content type.
        return null;
    }
}
