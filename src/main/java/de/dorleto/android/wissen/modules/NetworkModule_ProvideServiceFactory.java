/*
 * Dagger Factory that creates a WissenService proxy from the RestAdapter its provider supplies,
 * via NetworkModule.provideService. The bound adapter fixes the base URL of every call. Each get()
 * repeats the lookup and creation, and a null result becomes a NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import dagger.internal.Factory;

import de.dorleto.android.wissen.api.WissenService;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideServiceFactory implements Factory<WissenService> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public NetworkModule_ProvideServiceFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails inside get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public WissenService get() {
    WissenService provided = module.provideService(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WissenService> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new NetworkModule_ProvideServiceFactory(module, restAdapterProvider);
  }
}
