/*
 * Supplies the app-wide objects. These are the stored Application, a statistics Tracker tagged
 * with PRODUCT_ID, the ArStatistic that wraps that tracker and the Application, an
 * external-storage helper, and an otto event bus. Tracker, ArStatistic and Bus carry @Singleton,
 * so the root graph keeps one of each.
 */
package de.dorleto.android.wissen;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import de.rentevex.libs.ar.api.TrackerService;
import de.rentevex.libs.ar.io.ExternalStorageManager;
import de.rentevex.libs.ar.tracking.ArStatistic;
import de.rentevex.libs.ar.tracking.Tracker;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Singleton;

/**
 * Application-wide bindings. It holds the App instance, so provideApplication returns the App that
 * DownloadModule casts back.
 */
@Module
public class AppModule {

    /**
     * Identifies this app in the requests of the statistics server.
     */
    static final int PRODUCT_ID = 1;

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    /**
     * The TrackerService must be bound by another module of the same graph, since this module
     * provides none.
     */
    @Provides
    @Singleton
    Tracker provideArTracker(TrackerService trackerService) {
        return new Tracker(trackerService, PRODUCT_ID);
    }

    @Provides
    @Singleton
    ArStatistic provideArTrackingManager(Application application, Tracker tracker) {
        return new ArStatistic(application, tracker);
    }

    /**
     * Not scoped, so every injection point receives a new ExternalStorageManager over the stored
     * Application.
     */
    @Provides
    ExternalStorageHelper provideStorageArLifeManager() {
        return new ExternalStorageManager(mApplication);
    }

    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }
}
