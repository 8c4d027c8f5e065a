/*
 * Loads the checklist of one edition by reading the file Config/checkliste.json below that
 * edition's base file and turning it into a CheckList with Gson. The resulting Observable goes to
 * MvpLceRxPresenter's subscribe, which puts the view into its loading, content or error state.
 */
package de.dorleto.android.wissen.ui.checklist;

import javax.inject.Inject;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.rx.lce.MvpLceRxPresenter;

import de.dorleto.android.wissen.model.CheckList;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import rx.Observable;

public class CheckListPresenter extends MvpLceRxPresenter<CheckListView, CheckList> {

	private final Gson gson;
	private final ExternalStorageHelper externalStorageHelper;

	@Inject
	public CheckListPresenter(Gson gson, ExternalStorageHelper externalStorageHelper) {
		this.gson = gson;
		this.externalStorageHelper = externalStorageHelper;
	}

	public void loadCheckList(String edition) {
		// A new persister is created on every call, rooted at the base file of the requested
		// edition.
		GRexPersister persister = new GRexPersister(externalStorageHelper.getArBaseFile(edition), new GsonConverter(gson));
		Observable<CheckList> checkListObservable = persister.get("Config/checkliste.json", CheckList.class, false);
		// false marks the load as not pull-to-refresh, so the view shows its full loading state.
		subscribe(checkListObservable, false);
	}
}
