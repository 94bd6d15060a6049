// Stand-in for the image library's application-version signature, under the name the code uses.
package s.y2;

import android.content.Context;
import android.content.pm.PackageManager;

public class a {

    // A key from the app's version.
    public static s.c2.f a(Context context) {
        try {
            return new s.c2.f(context.getPackageName() + ":" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new s.c2.f(context.getPackageName());
        }
    }
}
