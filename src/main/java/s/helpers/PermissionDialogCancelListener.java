/*
 * Handles the dialog's cancel button by dismissing the dialog only, so no permission is requested
 * and no feature opens.
 */
package s.helpers;

import android.content.DialogInterface;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHome;

/** Cancel of the permission-denied dialog: closes it. */
public class PermissionDialogCancelListener implements DialogInterface.OnClickListener {

    public final MobileNumberHome.FeaturePermissionCallback callback;

    public PermissionDialogCancelListener(MobileNumberHome.FeaturePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
