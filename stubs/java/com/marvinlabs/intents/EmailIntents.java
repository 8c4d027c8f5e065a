// Stand-in for the android-intents library (not served by any registry here): e-mail intents.
package com.marvinlabs.intents;

import android.content.Intent;
import android.net.Uri;

public class EmailIntents {
    /** Opens a mail app with a new message to address, with the given subject and body. */
    public static Intent newEmailIntent(String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
