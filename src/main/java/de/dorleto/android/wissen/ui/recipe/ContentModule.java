package de.dorleto.android.wissen.ui.recipe;

import android.content.SharedPreferences;

import com.inkapplications.preferences.LongPreference;

import dagger.Module;
import dagger.Provides;

@Module
public class ContentModule {

    /**
     * The training start day in millis; 0 means no training is saved. It has its own key, so it
     * does not meet the "edition_loaded" string of the same preferences file.
     */
    @Provides
    LongPreference provideEditionLoadedPreference(SharedPreferences prefs) {
        // There is no scope annotation, so each injection builds its own wrapper over this same
        // key.
        return new LongPreference(prefs, "training_start_date", 0L);
    }
}
