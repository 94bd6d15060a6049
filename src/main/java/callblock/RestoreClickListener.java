/*
 * Dialog button listener that restores the blacklist from the backup file and reports the outcome
 * in a long toast.
 */
package callblock;

import android.content.DialogInterface;
import android.widget.Toast;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall.BlockCallActivity;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

public class RestoreClickListener implements DialogInterface.OnClickListener {
    public final BlockCallActivity activity;

    public RestoreClickListener(BlockCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Toast toast;
        if (activity.backupHelper.importBackup()) {
            // When the blacklist switch preference is on, or unset since it defaults to true,
            // restored numbers missing from the system table are pushed there first. System
            // numbers the restored table lacks are then pulled in, and the list is redrawn.
            if (BlockCallActivity.preferences.getBoolean("KEY_BLACKLIST_ONOFF", true)) {
                activity.blacklistDb.exportMissingToSystem();
                activity.blacklistDb.importSystemBlockedNumbers();
            }
            activity.refreshBlacklist();
            toast = Toast.makeText(activity.context, R.string.restored, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(activity.context, activity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
