// Stand-in for the ad SDK's native-ad loader builder: its loader answers every load with no fill.
package s.g4;

import android.os.RemoteException;

import s.e3.b;

public final class q82 {
    private b listener;

    public void a(v3 nativeListener) throws RemoteException {}

    public void a(e1 options) throws RemoteException {}

    public void a(k72 adListener) throws RemoteException {
        listener = adListener.listener;
    }

    public Loader e1() throws RemoteException {
        return new Loader(listener);
    }

    public static final class Loader {
        private final b listener;

        Loader(b listener) {
            this.listener = listener;
        }

        /** Reports no fill (code 3) to the ad listener, if one was set. */
        public void load() {
            if (listener != null) {
                listener.a(3);
            }
        }
    }
}
