// Stand-in for the android-intents library (not served by any registry here): map intents.
package com.marvinlabs.intents;

import android.content.Intent;
import android.net.Uri;

public class GeoIntents {
    /** Opens a map app at the given postal address, from where the route can be started. */
    public static Intent newNavigationIntent(String address) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
    }
}
