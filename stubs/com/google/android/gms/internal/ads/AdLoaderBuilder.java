// Stand-in for the ad SDK's native-ad loader builder: its loader answers every load with no fill.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

public final class AdLoaderBuilder {
    private AdListener listener;

    public void setUnifiedListener(NativeAdListenerWrapper nativeListener) throws RemoteException {}

    public void setNativeOptions(NativeOptionsParcel options) throws RemoteException {}

    public void setAdListener(AdListenerWrapper adListener) throws RemoteException {
        listener = adListener.listener;
    }

    public Loader build() throws RemoteException {
        return new Loader(listener);
    }

    public static final class Loader {
        private final AdListener listener;

        Loader(AdListener listener) {
            this.listener = listener;
        }

        /** Reports no fill (code 3) to the ad listener, if one was set. */
        public void load() {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        }
    }
}
