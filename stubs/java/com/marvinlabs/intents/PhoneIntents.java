// Stand-in for the android-intents library (not served by any registry here): phone intents.
package com.marvinlabs.intents;

import android.content.Intent;
import android.net.Uri;

public class PhoneIntents {
    /** Opens the dialer with the number filled in; the user still has to place the call. */
    public static Intent newDialNumberIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
    }
}
