/*
 * Lazily creates a single Volley request queue that the whole app shares.
 */
package lib.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppUtils {

    // The app's one request queue, made on first use.
    public static RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Using the application context lets the static queue outlive any activity without
            // holding a reference to it.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
