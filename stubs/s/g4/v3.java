// Stand-in for the ad SDK's native-ad listener wrapper; no ad ever loads, so it is never called.
package s.g4;

import s.g3.j;

public final class v3 {
    public v3(j.a listener) {}
}
