// Stand-in for the Metaio AR SDK's debug logger (com.metaio.sdk.MetaioDebug); no registry serves the SDK.
package com.metaio.sdk;

import android.util.Log;

/**
 * Writes the SDK's debug messages to the Android log while logging is enabled.
 */
public final class MetaioDebug {
    private static final String TAG = "MetaioSDK";
    private static boolean sEnabled = true;

    private MetaioDebug() {
    }

    public static void enableLogging(boolean enable) {
        sEnabled = enable;
    }

    public static void log(String message) {
        log(Log.DEBUG, message);
    }

    public static void log(int priority, String message) {
        if (sEnabled) {
            Log.println(priority, TAG, message);
        }
    }
}
