package de.dorleto.android.wissen;

import android.app.Application;
import android.content.Context;

import com.inkapplications.preferences.BooleanPreference;

import javax.inject.Inject;

import de.rentevex.libs.ar.tracking.ArStatistic;
import de.rentevex.libs.ar.tracking.Tracker;

/**
 * Builds the root object graph once per process and starts the usage statistics, which follow the
 * user's data-protection choice.
 */
public class App extends Application {

    /**
     * Set by component.inject in onCreate; applyDataProtection and getTracker must not run before
     * that.
     */
    @Inject ArStatistic mArStatistic;

    /**
     * True while the user agrees to usage statistics (PrivacyActivity changes it).
     */
    @Inject BooleanPreference mDataProtectionPreference;

    private WissenComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerWissenComponent.builder()
                                         .appModule(new AppModule(this))
                                         .build();
        component.inject(this);

        // The opt-out is set before autoBindActivities, so the stored choice is already in place
        // when activities get bound.
        applyDataProtection();
        mArStatistic.autoBindActivities();
    }

    /**
     * Passes the stored choice on to the tracker: without consent no event is queued or sent.
     */
    public void applyDataProtection() {
        mArStatistic.setOptOut(!mDataProtectionPreference.get());
    }

    /**
     * Works from any Context of this process. The cast throws ClassCastException if the manifest
     * names another Application class.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    /**
     * Null until onCreate has built the graph.
     */
    public WissenComponent component() {
        return component;
    }

    public Tracker getTracker() {
        return mArStatistic.getTracker();
    }
}
