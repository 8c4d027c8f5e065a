/*
 * Dagger factory that builds a CoverFetcher from four providers, pulling the Gson, storage helper,
 * UpdaterData and EditionCoverXml afresh on each get.
 */
package de.rentevex.libs.ar.io;

import com.google.gson.Gson;

import dagger.internal.Factory;

import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class CoverFetcher_Factory implements Factory<CoverFetcher> {
  private final Provider<Gson> gsonProvider;
  private final Provider<ExternalStorageHelper> externalStorageManagerProvider;
  private final Provider<UpdaterData> updaterDataProvider;
  private final Provider<EditionCoverXml> editionCoverXmlProvider;

  public CoverFetcher_Factory(Provider<Gson> gsonProvider, Provider<ExternalStorageHelper>
      externalStorageManagerProvider, Provider<UpdaterData> updaterDataProvider,
      Provider<EditionCoverXml> editionCoverXmlProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert externalStorageManagerProvider != null;
    this.externalStorageManagerProvider = externalStorageManagerProvider;
    assert updaterDataProvider != null;
    this.updaterDataProvider = updaterDataProvider;
    assert editionCoverXmlProvider != null;
    this.editionCoverXmlProvider = editionCoverXmlProvider;
  }

  @Override
  public CoverFetcher get() {
    return new CoverFetcher(
        gsonProvider.get(),
        externalStorageManagerProvider.get(),
        updaterDataProvider.get(),
        editionCoverXmlProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<CoverFetcher> create(Provider<Gson> gsonProvider, Provider<ExternalStorageHelper>
      externalStorageManagerProvider, Provider<UpdaterData> updaterDataProvider,
      Provider<EditionCoverXml> editionCoverXmlProvider) {
    return new CoverFetcher_Factory(gsonProvider, externalStorageManagerProvider,
        updaterDataProvider, editionCoverXmlProvider);
  }
}
