/*
 * Holds ISD and STD code tables behind static methods. init opens or reuses one helper per
 * database file and keeps the writable handle in a static field. query runs raw SQL against that
 * handle, so init must be called first. The tables are filled only in onCreate, so an existing
 * file is never reloaded from the assets.
 */
package shared.locator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The locator database: table isdcodes (isdcode, country) and table stdcodes (stdcode, city). On
 * first open the tables are made and filled from the CSV assets isdcodes.csv and stdcodes.csv
 * ("code,name" lines).
 */
public class LocatorDatabase extends SQLiteOpenHelper {
    /**
     * One helper, path and handle are shared across the whole process.
     */
    private static LocatorDatabase helper;
    private static String path;
    private static SQLiteDatabase database;

    public final Context context;

    private LocatorDatabase(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    /** Opens the database file of that name, making it on first open. */
    public static void init(Context context, String name) {
        String file = context.getDatabasePath(name).getPath();
        // A new helper only when another file is asked for.
        if (helper == null || !file.equals(path)) {
            helper = new LocatorDatabase(context.getApplicationContext(), name);
            path = file;
        }
        // Each init fetches the handle again, and getWritableDatabase returns the already open one
        // when the helper has it.
        database = helper.getWritableDatabase();
    }

    /** Runs a query on the database opened by init. */
    public static Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE isdcodes (isdcode TEXT, country TEXT)");
        db.execSQL("CREATE TABLE stdcodes (stdcode TEXT, city TEXT)");
        load(db, "isdcodes.csv", "INSERT INTO isdcodes (isdcode, country) VALUES (?, ?)");
        load(db, "stdcodes.csv", "INSERT INTO stdcodes (stdcode, city) VALUES (?, ?)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts each "code,name" line of the asset; the name is all after the first comma. */
    private void load(SQLiteDatabase db, String asset, String insert) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int comma = line.indexOf(',');
                // comma > 0 skips lines that have no comma or an empty code, such as ",x".
                if (comma > 0) {
                    db.execSQL(insert, new Object[]{line.substring(0, comma), line.substring(comma + 1)});
                }
            }
        } catch (IOException e) {
            // The exception aborts onCreate. Its transaction is rolled back, so no half-filled
            // tables remain and the next open tries again.
            throw new IllegalStateException("cannot read " + asset, e);
        }
    }
}
