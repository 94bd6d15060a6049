// Stand-in for the ad SDK's client registry: hands out native-ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdClients {
    public static final AdClients instance = new AdClients();

    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static final class LoaderFactory {
        public AdLoaderBuilder newLoaderBuilder(Context context, String adUnitId,
                AdapterCreator adapterCreator) {
            return new AdLoaderBuilder();
        }
    }
}
