// Stand-in for the ad SDK's ad size: carries nothing.
package s.e3;

import android.content.Context;

public final class e {
    public static e a(Context context, int widthDp) {
        return new e();
    }
}
