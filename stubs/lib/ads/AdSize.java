// Stand-in for the ad SDK's ad size: carries nothing.
package lib.ads;

import android.content.Context;

public final class AdSize {
    public static AdSize forWidth(Context context, int widthDp) {
        return new AdSize();
    }
}
