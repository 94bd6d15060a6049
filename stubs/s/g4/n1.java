// Stand-in for the ad SDK's native-ad image.
package s.g4;

import android.graphics.drawable.Drawable;

public final class n1 {
    public Drawable b;
}
