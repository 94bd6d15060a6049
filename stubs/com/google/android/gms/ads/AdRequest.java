// Stand-in for the ad SDK's ad request and its builder: they carry nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public final Internal internalRequest = new Internal();

    public static final class Internal {}

    public static final class Builder {
        public final State state = new State();

        public AdRequest build() {
            return new AdRequest();
        }

        public static final class State {
            /**
             * The SDK's builder records test devices; the id is dropped here.
             */
            public void addTestDevice(String testDeviceId) {}
        }
    }
}
