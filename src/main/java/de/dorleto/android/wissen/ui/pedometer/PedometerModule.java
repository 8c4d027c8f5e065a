package de.dorleto.android.wissen.ui.pedometer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.inkapplications.preferences.StringPreference;

import dagger.Module;
import dagger.Provides;

/**
 * Sensor and power services and the two pedometer settings. The keys and defaults are those of
 * the settings screen; both values must parse as floats.
 */
@Module
public class PedometerModule {

    /**
     * Step length in metres.
     */
    @Provides
    StringPreference provideStepLengthPreference(SharedPreferences preferences) {
        // Readers parse this as a float. With the default 0.65, 1000 steps make 0.65 km.
        return new StringPreference(preferences, "StepLength", "0.65");
    }

    /**
     * Acceleration (m/s²) above gravity that the accelerometer detector counts as a step.
     */
    @Provides
    StringPreference provideSensitivityPreference(SharedPreferences preferences) {
        // Readers parse this as a float. The default is 2.5.
        return new StringPreference(preferences, "sensitivity", "2.5");
    }

    /**
     * Unscoped: every injection calls this again.
     */
    @Provides
    PowerManager providePowerManager(Application application) {
        // The application context keeps the service independent of any single activity.
        return (PowerManager) application.getSystemService(Context.POWER_SERVICE);
    }

    @Provides
    SensorManager provideSensorManager(Application application) {
        return (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
    }
}
