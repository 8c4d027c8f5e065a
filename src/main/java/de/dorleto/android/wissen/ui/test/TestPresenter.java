/*
 * Loads a Test by reading Config/test.json from the edition's base folder through GRex with the
 * injected Gson, then hands the stream to the Mosby LCE subscribe, which drives the view's
 * loading, content and error states. The second overload reads a list of tests and keeps one by
 * index.
 */
package de.dorleto.android.wissen.ui.test;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.rx.lce.MvpLceRxPresenter;

import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.model.Tests;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Inject;

public class TestPresenter extends MvpLceRxPresenter<TestView, Test> {

	private final ExternalStorageHelper externalStorageHelper;
	private final Gson gson;

	@Inject
	public TestPresenter(ExternalStorageHelper externalStorageHelper, Gson gson) {
		this.externalStorageHelper = externalStorageHelper;
		this.gson = gson;
	}

	public void loadTest(String edition) {
		GRexPersister persister = new GRexPersister(externalStorageHelper.getArBaseFile(edition), new GsonConverter(gson));
		// The false passed to subscribe marks the load as not a pull-to-refresh.
		subscribe(persister.<Test>get("Config/test.json", Test.class, false), false);
	}

	public void loadTest(String edition, final int index) {
		GRexPersister persister = new GRexPersister(externalStorageHelper.getArBaseFile(edition), new GsonConverter(gson));
		// Example: index 2 keeps the third entry of the tests list; an index past its end throws
		// inside map, which the stream reports as an error to the view.
		subscribe(persister.<Tests>get("Config/test.json", Tests.class, false).map(tests -> tests.tests.get(index)), false);
	}
}
