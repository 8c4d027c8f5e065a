/*
 * Dagger Factory that builds a TrackerService proxy through NetworkModule.provideTrackerService
 * from whatever RestAdapter its provider returns. That adapter determines the server the tracker
 * reports to. Each get() repeats the work, and a null result is rejected with a
 * NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import dagger.internal.Factory;

import de.rentevex.libs.ar.api.TrackerService;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideTrackerServiceFactory implements Factory<TrackerService> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public NetworkModule_ProvideTrackerServiceFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    // Runs only with assertions enabled; a null provider otherwise fails when get() uses it.
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public TrackerService get() {
    TrackerService provided = module.provideTrackerService(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TrackerService> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new NetworkModule_ProvideTrackerServiceFactory(module, restAdapterProvider);
  }
}
