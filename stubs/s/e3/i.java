// Stand-in for the ad SDK's interstitial: it never loads, so it is never shown.
package s.e3;

import android.content.Context;

public final class i {
    public final Manager a = new Manager();

    public i(Context context) {}

    public void a(String adUnitId) {}

    public void a(b listener) {}

    public boolean a() {
        return false;
    }

    public static final class Manager {
        public void a(d.Internal request) {}

        public void c() {}
    }
}
