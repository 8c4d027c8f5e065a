// Stand-in for the android-intents library (not served by any registry here): system intents.
package com.marvinlabs.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemIntents {
    /** Opens the app store's page of the app with the given package name. */
    public static Intent newMarketForAppIntent(Context context, String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
