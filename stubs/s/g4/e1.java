// Stand-in for the ad SDK's native-ad options wrapper; the options are unused.
package s.g4;

import s.g3.c;

public final class e1 {
    public e1(c options) {}
}
