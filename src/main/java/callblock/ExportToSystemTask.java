/*
 * Runs on an AsyncTask worker and opens its own BlockListDatabase. For each blacklisted number, it
 * inserts the number into the system blocked-numbers provider, then deletes the row that insert
 * returned. The result is 1 when the loop finishes and -1 when anything throws before that.
 */
package callblock;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.BlockedNumberContract;

public class ExportToSystemTask extends AsyncTask {

    @SuppressLint("StaticFieldLeak")
    public Context context;

    @Override
    public Object doInBackground(Object... params) {
        int status = -1;
        BlockListDatabase dbAdapter = new BlockListDatabase(context);
        Cursor cursor = null;
        try {

            dbAdapter.open();

            cursor = dbAdapter.getBlackList();
            // An empty blacklist skips the loop and still returns 1.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //put it into system provider table
                    String numberInString = cursor.getString(cursor.getColumnIndexOrThrow(BlockListDatabase.KEY_NUMBER));
                    ContentValues values = new ContentValues();
                    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numberInString);
                    Uri uri = context.getContentResolver().insert(
                            BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                    //Immediately delete it from system provider table
                    if (uri != null)
                        context.getContentResolver().delete(
                                uri, null, null);
                }
            }
            status = 1;

        } catch (Exception ignored) {
        } finally {
            if (cursor != null)
                cursor.close();
            // helper is null when open() failed before creating it, so this check keeps the
            // finally block from throwing. Closing the helper also closes the database it opened.
            if (dbAdapter.helper != null)
                dbAdapter.helper.close();
        }

        return status;
    }

    public ExportToSystemTask(Context context) {
        this.context = context;
    }
}
