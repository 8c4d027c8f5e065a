/*
 * Loads the Updater list for the panel and exposes the stored edition preference that the view
 * compares items against.
 */
package de.dorleto.android.wissen.panel;

import com.hannesdorfmann.mosby.mvp.rx.lce.MvpLceRxPresenter;
import com.inkapplications.preferences.StringPreference;

import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.model.Updater;

import java.util.List;

public class PanelPresenter extends MvpLceRxPresenter<PanelView, List<Updater>> {

    private StringPreference loadedEdition;

    private UpdaterData updaterData;

    public PanelPresenter(StringPreference loadedEdition, UpdaterData updaterData) {
        this.loadedEdition = loadedEdition;
        this.updaterData = updaterData;
    }

    public void loadCovers() {
        // Passes false as pullToRefresh; the Mosby base class hands each emitted list to the
        // view's setData.
        subscribe(updaterData.getAllUpdaterObservable(), false);
    }

    public StringPreference getLoadedEdition() {
        return loadedEdition;
    }
}
