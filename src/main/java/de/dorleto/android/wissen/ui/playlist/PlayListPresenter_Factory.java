/*
 * Builds a PlayListPresenter each time get is called. It pulls an ExternalStorageHelper, a Gson
 * and a WissenData from their providers for the constructor, then lets the members injector fill
 * any injected fields. The null checks in the constructor, which create also goes through, are
 * asserts that run only when assertions are enabled.
 */
package de.dorleto.android.wissen.ui.playlist;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.dorleto.android.wissen.data.db.WissenData;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class PlayListPresenter_Factory implements Factory<PlayListPresenter> {
  private final MembersInjector<PlayListPresenter> membersInjector;
  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<WissenData> wissenDataProvider;

  public PlayListPresenter_Factory(MembersInjector<PlayListPresenter> membersInjector,
      Provider<ExternalStorageHelper> externalStorageHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<WissenData> wissenDataProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert wissenDataProvider != null;
    this.wissenDataProvider = wissenDataProvider;
  }

  @Override
  public PlayListPresenter get() {  
    // The providers are asked on each call, and each call constructs a new presenter.
    PlayListPresenter instance = new PlayListPresenter(externalStorageHelperProvider.get(), gsonProvider.get(), wissenDataProvider.get());
    // Injection runs after construction, so the constructor cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayListPresenter> create(MembersInjector<PlayListPresenter> membersInjector,
      Provider<ExternalStorageHelper> externalStorageHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<WissenData> wissenDataProvider) {  
    return new PlayListPresenter_Factory(membersInjector, externalStorageHelperProvider, gsonProvider, wissenDataProvider);
  }
}
