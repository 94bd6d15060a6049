/*
 * Matches the name shown in the dialog against the shared AppItem list and sends a store-view
 * Intent for the first app with that name. The dialog's name TextView is the only link between
 * what the user sees and which AppItem is chosen.
 */
package splashexit.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;
import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities.S_SecondSplashActivity;

import splashexit.model.AppItem;

/**
 * The download button of the "more apps" dialog: opens the store page of the app the dialog
 * shows (found by its name) and closes the dialog.
 */
public class MoreAppDownloadListener implements View.OnClickListener {

    private final S_SecondSplashActivity activity;
    private final ArrayList<AppItem> apps;
    private final Dialog dialog;

    public MoreAppDownloadListener(S_SecondSplashActivity activity, ArrayList<AppItem> apps, Dialog dialog) {
        this.activity = activity;
        this.apps = apps;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener keeps no index into the list, so the text on screen is the key, and it must
        // equal an AppItem's name exactly.
        String shown = ((TextView) dialog.findViewById(R.id.tv_dialog_app_name)).getText().toString();
        for (AppItem app : apps) {
            if (shown.equals(app.name)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
                // Stopping at the first match means two items with the same name never open two
                // store pages; the earlier one wins.
                break;
            }
        }
        // The dialog closes whether or not a match was found, so an unknown name just closes it.
        dialog.dismiss();
    }
}
