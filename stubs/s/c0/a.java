// Stand-in for the support library's permission check, handing on to androidx.core.
package s.c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
