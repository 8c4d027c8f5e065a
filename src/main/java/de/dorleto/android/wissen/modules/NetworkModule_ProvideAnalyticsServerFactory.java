/*
 * Dagger Factory that asks NetworkModule.provideAnalyticsServer for a new endpoint on every get().
 * That endpoint reads its URL on each request, and a null return raises a NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import dagger.internal.Factory;

import retrofit.Endpoint;

public final class NetworkModule_ProvideAnalyticsServerFactory implements Factory<Endpoint> {
  private final NetworkModule module;

  public NetworkModule_ProvideAnalyticsServerFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Endpoint get() {
    Endpoint provided = module.provideAnalyticsServer();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Endpoint> create(NetworkModule module) {  
    return new NetworkModule_ProvideAnalyticsServerFactory(module);
  }
}
