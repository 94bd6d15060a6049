// Stand-in for the image library's entry point, under the name the code uses.
package s.z1;

import android.content.Context;

public class b {

    // The request manager for a context.
    public static k a(Context context) {
        return new k(context);
    }
}
