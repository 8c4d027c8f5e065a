/*
 * Dagger module that builds the download presenter and exposes the updater data. Both methods read
 * the updater data through WissenData.getUpdaterData(). The presenter also gets the recipe and
 * module-matrix data, the edition preference, the tracker and the event bus.
 */
package de.dorleto.android.wissen.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.inkapplications.preferences.StringPreference;
import com.squareup.otto.Bus;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.data.db.WissenData;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.io.EditionCoverXml;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

/**
 * Dagger module to provide the {@link DownloadPresenter}
 */
public class DownloadModule {

    /**
     * Unpacks the updater, recipe and module-matrix data from WissenData and the tracker from the
     * application. The cast requires the Application to be an App; any other type throws a
     * ClassCastException.
     */
    DownloadPresenter providePresenter(ExternalStorageHelper externalStorageManager, EditionCoverXml editionCoverXml, WissenData wissenData, Gson gson, StringPreference editionLoaded, Application application, Bus bus) {
        return new DownloadPresenter(externalStorageManager, editionCoverXml, wissenData.getUpdaterData(), gson, wissenData.getRecipeData(), editionLoaded, ((App) application).getTracker(), bus, wissenData.getModuleMatrixData());
    }

    UpdaterData provideUpdateData(WissenData wissenData) {
        return wissenData.getUpdaterData();
    }

}
