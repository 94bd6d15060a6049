/*
 * Dismisses the "more apps" dialog when its close button is clicked. The listener acts only on the
 * Dialog given to its constructor, so it must be created with the dialog it is attached to.
 */
package splashexit.listeners;

import android.app.Dialog;
import android.view.View;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.SplashExit.activities.S_SecondSplashActivity;

/**
 * The close button of the "more apps" dialog.
 */
public class MoreAppCloseListener implements View.OnClickListener {

    private final S_SecondSplashActivity activity;
    private final Dialog dialog;

    public MoreAppCloseListener(S_SecondSplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
