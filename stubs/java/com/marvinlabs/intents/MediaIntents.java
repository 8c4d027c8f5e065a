// Stand-in for the android-intents library (not served by any registry here): media intents.
package com.marvinlabs.intents;

import android.content.Intent;
import android.net.Uri;

public class MediaIntents {
    /** Opens the URL in the web browser. */
    public static Intent newOpenWebBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
