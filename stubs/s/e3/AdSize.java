// Stand-in for the ad SDK's ad size: carries nothing.
package s.e3;

import android.content.Context;

public final class AdSize {
    public static AdSize a(Context context, int widthDp) {
        return new AdSize();
    }
}
