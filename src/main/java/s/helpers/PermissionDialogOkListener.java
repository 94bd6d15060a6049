/*
 * Handles the dialog's OK button by reaching the host activity through the stored callback and
 * calling openSelectedFeature, so the previously chosen feature is tried again.
 */
package s.helpers;

import android.content.DialogInterface;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileNumberHome;

/** OK of the permission-denied dialog: asks for the selected feature's permissions again. */
public class PermissionDialogOkListener implements DialogInterface.OnClickListener {

    public final MobileNumberHome.FeaturePermissionCallback callback;

    public PermissionDialogOkListener(MobileNumberHome.FeaturePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host is fetched through the callback at click time, not when the listener is built.
        callback.getHost().openSelectedFeature();
    }
}
