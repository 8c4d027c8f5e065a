/*
 * Dagger Factory that turns the RestAdapter from its provider into an ArService proxy via
 * NetworkModule.provideArService. The adapter bound to this provider decides which server the
 * service calls. Each get() resolves the adapter and creates the proxy anew, and a null result
 * raises a NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import dagger.internal.Factory;

import de.dorleto.android.wissen.api.ArService;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideArServiceFactory implements Factory<ArService> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public NetworkModule_ProvideArServiceFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    // Checked only when assertions are enabled; a null otherwise fails later in get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ArService get() {
    ArService provided = module.provideArService(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArService> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new NetworkModule_ProvideArServiceFactory(module, restAdapterProvider);
  }
}
