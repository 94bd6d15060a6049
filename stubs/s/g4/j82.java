// Stand-in for the ad SDK's client registry: hands out native-ad loader builders.
package s.g4;

import android.content.Context;

public final class j82 {
    public static final j82 j = new j82();

    public final Factory b = new Factory();

    public static final class Factory {
        public q82 a(Context context, String adUnitId, t9 adapterCreator) {
            return new q82();
        }
    }
}
