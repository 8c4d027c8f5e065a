/*
 * Builds the app's preference objects: one private SharedPreferences file named "wissen", and two
 * typed preferences stored in that file, each provided as a singleton.
 */
package de.dorleto.android.wissen.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.inkapplications.preferences.BooleanPreference;
import com.inkapplications.preferences.StringPreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PreferenceModule {

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application app) {
        // MODE_PRIVATE limits the file to this app; both preferences below read and write this
        // same file.
        return app.getSharedPreferences("wissen", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    StringPreference provideEditionLoadedPreference(SharedPreferences prefs) {
        // Reads "Cover" until an edition is stored; PanelLayout compares item editions against
        // this value.
        return new StringPreference(prefs, "edition_loaded", "Cover");
    }


    @Provides
    @Singleton
    BooleanPreference provideDataProtectionPreference(SharedPreferences prefs) {
        // Reads true while nothing is stored under this key.
        return new BooleanPreference(prefs, "DataProtection", true);
    }

}
