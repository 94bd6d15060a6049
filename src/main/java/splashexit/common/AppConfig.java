/*
 * Holds process-wide static values that several screens read: the promoted-app list and the
 * privacy-policy address. isOnline only forwards the question to NetworkUtils.isConnected. Because
 * the fields are static, a value one screen writes is seen by any screen that reads it later in
 * the same process.
 */
package splashexit.common;

import android.content.Context;

import java.util.ArrayList;

import lib.network.NetworkUtils;
import splashexit.model.AppItem;

/**
 * Shared state of the splash and exit screens.
 */
public class AppConfig {

    // The promoted apps of the "more apps" dialog. Their feed is an ad service that is not
    // rebuilt, so the list stays empty and the dialog's button shows a toast.
    public static ArrayList<AppItem> apps = new ArrayList<>();

    // The privacy-policy address, set by S_FirstSplashActivity.
    public static String privacyUrl;

    public static boolean isOnline(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
