/*
 * Dialog button listener that cancels its dialog whichever button is pressed; the activity passed
 * to the constructor is ignored.
 */
package callblock;

import android.content.DialogInterface;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall.BlockCallActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(BlockCallActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
