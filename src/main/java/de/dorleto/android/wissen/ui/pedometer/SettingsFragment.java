/*
 * Shows a preference screen whose XML depends on whether the device has a step sensor. It gives
 * the step length and sensitivity entries their summaries and refreshes them on each change.
 * onResume rebuilds the screen and registers this fragment as a listener on its SharedPreferences,
 * and onPause unregisters it, so the two calls stay paired.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.utils.Utils;
import de.dorleto.android.wissen.views.StepLengthPreference;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onResume() {
        super.onResume();
        // The "wissen" file is the one the pedometer reads its injected settings from.
        getPreferenceManager().setSharedPreferencesName("wissen");
        // Emptying the current screen first keeps each resume from adding the same entries a
        // second time.
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null)
            screen.removeAll();
        if (Utils.isKitkatWithStepSensor(getActivity())) {
            addPreferencesFromResource(R.xml.preferences_step_detector);
        } else {
            addPreferencesFromResource(R.xml.preferences_services);
        }
        // The screen is fetched again because the one read before inflating could be null.
        PreferenceScreen screen2 = getPreferenceScreen();
        fetchPreferences(screen2);
        SharedPreferences sp = screen2.getSharedPreferences();
        sp.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sp = getPreferenceScreen().getSharedPreferences();
        sp.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Formats only two keys and returns whether it did. StepLength is cast to
     * StepLengthPreference, given 0.65 as its initial value with the restore flag true, and has
     * its summary refreshed. Sensitivity shows the chosen entry's label. A matching key on another
     * preference type throws ClassCastException.
     */
    private boolean setPreference(Preference pref) {
        // set the first step length value
        float stepLength = 0.65f;
        if ("StepLength".equals(pref.getKey())) {
            StepLengthPreference splp = (StepLengthPreference) pref;
            splp.onSetInitialValue(true, stepLength);
            splp.setSummary();
            return true;
        } else if ("sensitivity".equals(pref.getKey())) {
            ListPreference listPref = (ListPreference) pref;
            pref.setSummary(listPref.getEntry());
            return true;
        }
        return false;
    }

    /**
     * Visits two levels only. Each top-level child is looked up by key and cast to
     * PreferenceGroup, so each one must be a group. Then that group's children are formatted, or
     * the child itself when it has none.
     */
    private void fetchPreferences(PreferenceGroup pg) {
        int max = pg.getPreferenceCount();
        for (int cur = 0; cur < max; cur++) {
            PreferenceGroup pgTemp = (PreferenceGroup) findPreference(pg
                    .getPreference(cur).getKey());
            int count = pgTemp.getPreferenceCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    setPreference(pgTemp.getPreference(i));
                }
            } else
                setPreference(pg.getPreference(cur));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Keys that are not on this screen (findPreference gives null) are skipped.
        Preference pref = findPreference(key);
        if (pref != null) setPreference(pref);
    }

}
