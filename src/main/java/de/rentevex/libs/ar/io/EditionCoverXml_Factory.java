/*
 * Dagger factory that builds an EditionCoverXml from the storage helper provider, creating a new
 * instance on each get.
 */
package de.rentevex.libs.ar.io;

import dagger.internal.Factory;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class EditionCoverXml_Factory implements Factory<EditionCoverXml> {
  private final Provider<ExternalStorageHelper> wissenStorageHelperProvider;

  public EditionCoverXml_Factory(Provider<ExternalStorageHelper> wissenStorageHelperProvider) {
    // Checked only when Java assertions are enabled.
    assert wissenStorageHelperProvider != null;
    this.wissenStorageHelperProvider = wissenStorageHelperProvider;
  }

  @Override
  public EditionCoverXml get() {
    return new EditionCoverXml(
        wissenStorageHelperProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<EditionCoverXml> create(Provider<ExternalStorageHelper>
      wissenStorageHelperProvider) {
    return new EditionCoverXml_Factory(wissenStorageHelperProvider);
  }
}
