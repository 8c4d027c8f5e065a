// Stand-in for the inkapplications preferences library (not served by any registry here): a long
// stored under one key of a SharedPreferences.
package com.inkapplications.preferences;

import android.content.SharedPreferences;

public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;

    /**
     * The library's LongPreference keeps defaultValue and has a get() that falls back to it; this
     * stub drops the value and has no get().
     */
    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
