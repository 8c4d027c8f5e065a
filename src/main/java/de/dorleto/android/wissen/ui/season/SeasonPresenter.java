package de.dorleto.android.wissen.ui.season;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.rx.lce.MvpLceRxPresenter;

import de.dorleto.android.wissen.model.SeasonCalendar;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Inject;

/**
 * Loads the season calendar of an edition through the load/content/error flow.
 */
public class SeasonPresenter extends MvpLceRxPresenter<SeasonView, SeasonCalendar> {

    private final Gson gson;
    private final ExternalStorageHelper externalStorageHelper;

    @Inject
    public SeasonPresenter(Gson gson, ExternalStorageHelper externalStorageHelper) {
        this.gson = gson;
        this.externalStorageHelper = externalStorageHelper;
    }

    /**
     * Reads Config/saisonkalender.json under the edition base file; the Gson given here parses it
     * with the SeasonDeserializer.
     */
    public void loadSeason(String edition) {
        // A new persister is built on every call, rooted at the base file that getArBaseFile
        // returns for this edition.
        GRexPersister persister = new GRexPersister(externalStorageHelper.getArBaseFile(edition), new GsonConverter(gson));
        // The pullToRefresh argument of subscribe is false, so the view goes through its normal
        // loading state and not a pull-to-refresh.
        subscribe(persister.get("Config/saisonkalender.json", SeasonCalendar.class, false), false);
    }
}
