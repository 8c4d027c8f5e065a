/*
 * Builds the data layer for Dagger by passing the service from its provider to
 * AokCenterModule.provideData. Each get calls the module again, so it yields a new layer each time
 * unless the caller keeps one.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import dagger.internal.Factory;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataAokCenterLayer;

import javax.inject.Provider;

public final class AokCenterModule_ProvideDataFactory implements Factory<DataAokCenterLayer> {
  private final AokCenterModule module;
  private final Provider<WissenService> wissenServiceProvider;

  public AokCenterModule_ProvideDataFactory(
      AokCenterModule module, Provider<WissenService> wissenServiceProvider) {
    assert module != null;
    this.module = module;
    assert wissenServiceProvider != null;
    this.wissenServiceProvider = wissenServiceProvider;
  }

  @Override
  public DataAokCenterLayer get() {  
    DataAokCenterLayer provided = module.provideData(wissenServiceProvider.get());
    // A null from the module becomes an immediate exception instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataAokCenterLayer> create(
      AokCenterModule module, Provider<WissenService> wissenServiceProvider) {  
      return new AokCenterModule_ProvideDataFactory(module, wissenServiceProvider);
  }
}
