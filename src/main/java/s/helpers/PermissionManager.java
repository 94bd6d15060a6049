/*
 * Checks a group of runtime permissions for one feature. When all are held, it runs the callback
 * at once. Otherwise it stores the callback in callbacks under the request code and asks only for
 * the missing permissions.
 */
package s.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a callback once a set of runtime permissions is granted. Missing ones are requested, and the
 * callback waits under the request code for the host's onRequestPermissionsResult.
 */
public class PermissionManager {

    /**
     * Keyed by request code, so a later request with the same code replaces the callback that is
     * waiting.
     */
    public final Map<Integer, PermissionCallback> callbacks = new HashMap<Integer, PermissionCallback>();

    public interface PermissionCallback {
        void onPermissionsGranted();
    }

    public void checkPermissions(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions list also reaches this branch, so the callback runs synchronously.
        if (missing.isEmpty()) {
            callback.onPermissionsGranted();
            return;
        }
        callbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
    }
}
