/*
 * Dagger Factory that returns NetworkModule.provideClient's result, so each get() builds a fresh
 * OkHttp client with 60-second connect and read timeouts. A null result raises a
 * NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class NetworkModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideClientFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {  
    return new NetworkModule_ProvideClientFactory(module);
  }
}
