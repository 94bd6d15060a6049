/*
 * Copies the app's blacklist SQLite database file to a fixed file on external storage and back.
 * The constructor fills three static File fields that both directions share, so every instance
 * points at the same paths and each new instance overwrites them. Export copies the live database
 * file unchanged. Import first opens the backup read-only and checks that it has the blacklist
 * table with each expected column, then copies it over the live file. Both directions return false
 * when external storage is not mounted.
 */
package callblock;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupManager {
    public Context context;
    public static File databaseFile;
    public static File exportDir;
    /**
     * The same directory and file name that exportBackup writes to, so import reads what export
     * produced.
     */
    public static File exportFile;

    /**
     * Returns false when external storage is not mounted, or when the backup file cannot be
     * created, or when the copy itself fails.
     */
    public boolean exportBackup() {

        String sdCardState = Environment.getExternalStorageState();
        if (!sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }

        File externalPublicDirectory = new File(exportDir,
                context.getString(R.string.export_file_name));
        // The result of mkdirs is not checked; if the directory still does not exist,
        // createNewFile below throws IOException and the method returns false.
        if (!exportDir.exists())
            exportDir.mkdirs();
        try {
            externalPublicDirectory.createNewFile();
            copyFile(databaseFile, externalPublicDirectory);
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    public boolean importBackup() {
        String sdCardState = Environment.getExternalStorageState();
        if (!sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }

        boolean isValid = false;
        // Try-with-resources closes the cursor and the read-only database before the file is
        // copied over the live one. Any exception here, such as a missing file, a file that is not
        // a database or a missing table, leaves isValid false.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(exportFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.query(true, BlockListDatabase.DATABASE_TABLE, null, null, null, null, null, null, null)) {
            // Throws if the backup lacks one of the blacklist columns
            for (String name : BlockListDatabase.columns) {
                cursor.getColumnIndexOrThrow(name);
            }
            isValid = true;
        } catch (Exception ignored) {
        }
        if (isValid && exportFile.exists()) {
            try {
                databaseFile.createNewFile();
                copyFile(exportFile, databaseFile);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    public BackupManager(Context context) {
        this.context = context;
        // This app's blacklist database file, shared by export and import.
        databaseFile = context.getDatabasePath(BlockListDatabase.DATABASE_NAME);
        exportDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.export_directory_name));
        exportFile = new File(exportDir, context.getString(R.string.export_file_name));
    }

    // A missing source and failures while copying are reported
    public static void copyFile(File source, File dest) throws IOException {
        FileChannel inChannel = new FileInputStream(source).getChannel();
        FileChannel outChannel;
        try {
            outChannel = new FileOutputStream(dest).getChannel();
            try {
                // Copies the whole source, from offset 0 to its current size, in one transferTo
                // call; the output channel is closed before the input one.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                if (outChannel != null)
                    outChannel.close();
            }
        } finally {
            inChannel.close();
        }
    }

    public boolean backupExists() {
        // Rebuilds the same path as exportFile from the string resources and checks only that the
        // file is present, not that it is a valid backup.
        File directory = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.export_directory_name));
        File file = new File(directory, context.getResources().getString(R.string.export_file_name));
        return file.exists();
    }
}
