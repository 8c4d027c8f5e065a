// Stand-in for the inkapplications preferences library (not served by any registry here): a String
// stored under one key of a SharedPreferences, with a default for when nothing is stored.
package com.inkapplications.preferences;

import android.content.SharedPreferences;

public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        return preferences.getString(key, defaultValue);
    }

    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
