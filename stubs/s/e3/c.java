// Stand-in for the ad SDK's native-ad loader: every load ends in no fill; no ad service is contacted.
package s.e3;

import android.content.Context;

import s.g4.q82;

public final class c {
    private final q82.Loader loader;

    public c(Context context, q82.Loader loader) {
        this.loader = loader;
    }

    public void a(d request) {
        loader.load();
    }
}
