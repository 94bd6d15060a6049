// Stand-in for the ad SDK's native-ad image.
package lib.adinternal;

import android.graphics.drawable.Drawable;

public final class NativeImage {
    public Drawable drawable;
}
