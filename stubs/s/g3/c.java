// Stand-in for the ad SDK's native-ad options and their builder: they carry nothing.
package s.g3;

import s.e3.p;

public final class c {
    public static final class a {
        public p e;

        public c a() {
            return new c();
        }
    }
}
