/*
 * Dagger Factory that builds a DownloadPresenter by pulling seven dependencies from their
 * providers and passing them to DownloadModule.providePresenter. The module and providers are
 * fixed at construction and nothing is cached here. So each get() asks every provider again and
 * calls the module method anew. A null result is turned into a NullPointerException instead of
 * being handed back to the injector.
 */
package de.dorleto.android.wissen.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.inkapplications.preferences.StringPreference;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import de.dorleto.android.wissen.data.db.WissenData;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.io.EditionCoverXml;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class DownloadModule_ProvidePresenterFactory implements Factory<DownloadPresenter> {
  private final DownloadModule module;
  /**
   * Providers are held instead of resolved values, so each dependency is fetched only when get()
   * runs.
   */
  private final Provider<ExternalStorageHelper> externalStorageManagerProvider;
  private final Provider<EditionCoverXml> editionCoverXmlProvider;
  private final Provider<WissenData> wissenDataProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<StringPreference> editionLoadedProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<Bus> busProvider;

  public DownloadModule_ProvidePresenterFactory(DownloadModule module, Provider<ExternalStorageHelper> externalStorageManagerProvider, Provider<EditionCoverXml> editionCoverXmlProvider, Provider<WissenData> wissenDataProvider, Provider<Gson> gsonProvider, Provider<StringPreference> editionLoadedProvider, Provider<Application> applicationProvider, Provider<Bus> busProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored silently and fails later with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert externalStorageManagerProvider != null;
    this.externalStorageManagerProvider = externalStorageManagerProvider;
    assert editionCoverXmlProvider != null;
    this.editionCoverXmlProvider = editionCoverXmlProvider;
    assert wissenDataProvider != null;
    this.wissenDataProvider = wissenDataProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert editionLoadedProvider != null;
    this.editionLoadedProvider = editionLoadedProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public DownloadPresenter get() {
    // Arguments are resolved left to right, in the order providePresenter declares them. If any
    // provider throws, the module method is never reached and no presenter is built.
    DownloadPresenter provided = module.providePresenter(externalStorageManagerProvider.get(), editionCoverXmlProvider.get(), wissenDataProvider.get(), gsonProvider.get(), editionLoadedProvider.get(), applicationProvider.get(), busProvider.get());
    // A provision method may not return null unless marked nullable, so a null here stops
    // injection at once instead of passing an unusable presenter on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wiring entry point, equal to calling the constructor but typed as Factory, so callers
   * depend only on the interface.
   */
  public static Factory<DownloadPresenter> create(DownloadModule module, Provider<ExternalStorageHelper> externalStorageManagerProvider, Provider<EditionCoverXml> editionCoverXmlProvider, Provider<WissenData> wissenDataProvider, Provider<Gson> gsonProvider, Provider<StringPreference> editionLoadedProvider, Provider<Application> applicationProvider, Provider<Bus> busProvider) {  
    return new DownloadModule_ProvidePresenterFactory(module, externalStorageManagerProvider, editionCoverXmlProvider, wissenDataProvider, gsonProvider, editionLoadedProvider, applicationProvider, busProvider);
  }
}
