/*
 * Builds SeasonPresenter instances for Dagger. get() takes a Gson and an ExternalStorageHelper
 * from their providers, passes them to the constructor, and then hands the new object to the
 * members injector so field injection runs on the finished instance. Each get() call makes a fresh
 * presenter, and the factory keeps no instance of its own.
 */
package de.dorleto.android.wissen.ui.season;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class SeasonPresenter_Factory implements Factory<SeasonPresenter> {
  private final MembersInjector<SeasonPresenter> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;

  public SeasonPresenter_Factory(
      MembersInjector<SeasonPresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
  }

  @Override
  public SeasonPresenter get() {
    SeasonPresenter instance = new SeasonPresenter(gsonProvider.get(), externalStorageHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SeasonPresenter> create(
      MembersInjector<SeasonPresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider) {
    // Static entry point that just wraps the three dependencies; no provider is queried until
    // get() is called.
    return new SeasonPresenter_Factory(membersInjector, gsonProvider, externalStorageHelperProvider);
  }
}
