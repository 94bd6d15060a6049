// Stand-in for the ad SDK's ad-listener wrapper, held for the loader's failure callback.
package s.g4;

import s.e3.b;

public final class k72 {
    final b listener;

    public k72(b listener) {
        this.listener = listener;
    }
}
