/*
 * Builds an Android intent that opens the contacts app's insert screen with a name already filled
 * in. Phone and email are optional extras added through chained calls, and build returns the one
 * intent held since construction.
 */
package de.rentevex.libs.base.utils;

import android.content.Intent;
import android.provider.ContactsContract;

public class AddContactIntentBuilder {
    private Intent intent;

    public AddContactIntentBuilder(String name) {
        this.intent = new Intent();

        intent.setAction(Intent.ACTION_INSERT);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
    }

    public AddContactIntentBuilder addPhone(String phone) {
        // Calling addPhone again overwrites the earlier number, because the extra key is the same.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        return this;
    }

    public AddContactIntentBuilder addEmail(String email) {
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
