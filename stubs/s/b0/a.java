// Stand-in for the support library's activity permission helpers, handing on to androidx.core.
package s.b0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a {
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
