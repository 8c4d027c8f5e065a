/*
 * Dagger Factory that yields UpdaterData. Each get() resolves WissenData from its provider, passes
 * it to DownloadModule.provideUpdateData, and rejects a null result with a NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import dagger.internal.Factory;

import de.dorleto.android.wissen.data.db.WissenData;
import de.rentevex.libs.ar.data.UpdaterData;

import javax.inject.Provider;

public final class DownloadModule_ProvideUpdateDataFactory implements Factory<UpdaterData> {
  private final DownloadModule module;
  private final Provider<WissenData> wissenDataProvider;

  public DownloadModule_ProvideUpdateDataFactory(DownloadModule module, Provider<WissenData> wissenDataProvider) {  
    // Checked only when assertions are enabled; otherwise a null surfaces later, in get().
    assert module != null;
    this.module = module;
    assert wissenDataProvider != null;
    this.wissenDataProvider = wissenDataProvider;
  }

  @Override
  public UpdaterData get() {
    UpdaterData provided = module.provideUpdateData(wissenDataProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UpdaterData> create(DownloadModule module, Provider<WissenData> wissenDataProvider) {  
    return new DownloadModule_ProvideUpdateDataFactory(module, wissenDataProvider);
  }
}
