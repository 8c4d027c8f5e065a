/*
 * Loads an edition's checklist from a JSON file and feeds it to the view through Mosby's
 * load-content-error subscription. loadCheckList builds a GRex persister over the edition's base
 * file and parses Config/checkliste.json into CheckList2 with the injected Gson. subscribe then
 * passes the result to setData, or an error to the view.
 */
package de.dorleto.android.wissen.ui.checklist2;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.rx.lce.MvpLceRxPresenter;

import de.dorleto.android.wissen.model.CheckList2;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Inject;

public class CheckListPresenter extends MvpLceRxPresenter<CheckListView, CheckList2> {
    private final ExternalStorageHelper externalStorageHelper;
    private final Gson gson;

    @Inject
    public CheckListPresenter(Gson gson, ExternalStorageHelper externalStorageHelper) {
        super();
        this.gson = gson;
        this.externalStorageHelper = externalStorageHelper;
    }

    public void loadCheckList(String edition) {
        // The last subscribe argument, false, marks this as a normal load rather than a
        // pull-to-refresh.
        subscribe(new GRexPersister(externalStorageHelper.getArBaseFile(edition), new GsonConverter(gson)).get("Config/checkliste.json", CheckList2.class, false), false);
    }
}
