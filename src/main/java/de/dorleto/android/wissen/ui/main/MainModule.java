/*
 * Supplies the show-helper preference stored under key "showHelper", defaulting to true until it
 * is first set.
 */
package de.dorleto.android.wissen.ui.main;

import android.content.SharedPreferences;

import com.inkapplications.preferences.BooleanPreference;

public class MainModule {

    BooleanPreference provideShowHelperPreference(SharedPreferences preferences){
        return new BooleanPreference(preferences, "showHelper", true);
    }
}
