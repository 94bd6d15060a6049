// Stand-in for the ad SDK's precondition helper.
package com.google.android.gms.common.internal;

public final class Preconditions {
    /**
     * The SDK's checkNotNull returns the reference; this one returns nothing.
     */
    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
