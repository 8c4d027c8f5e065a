// Stand-in for the inkapplications preferences library (not served by any registry here): a long
// stored under one key of a SharedPreferences, with a default for when nothing is stored.
package com.inkapplications.preferences;

import android.content.SharedPreferences;

public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return preferences.getLong(key, defaultValue);
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
