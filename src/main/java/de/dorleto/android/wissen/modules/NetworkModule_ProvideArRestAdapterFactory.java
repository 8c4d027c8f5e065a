/*
 * Dagger Factory producing the AR RestAdapter. On each get() it resolves the endpoint, Gson and
 * OkHttp client from their providers and passes them to NetworkModule.provideArRestAdapter.
 * Nothing is kept between calls, so every get() yields a newly built adapter. A null result is
 * rejected with a NullPointerException.
 */
package de.dorleto.android.wissen.modules;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

public final class NetworkModule_ProvideArRestAdapterFactory implements Factory<RestAdapter> {
  private final NetworkModule module;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideArRestAdapterFactory(NetworkModule module, Provider<Endpoint> endpointProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    // Runs only with assertions enabled; otherwise a null provider is stored and fails later
    // inside get().
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestAdapter get() {
    // Evaluated in the order endpoint, Gson, client; if one provider throws, no adapter is built.
    RestAdapter provided = module.provideArRestAdapter(endpointProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter> create(NetworkModule module, Provider<Endpoint> endpointProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    return new NetworkModule_ProvideArRestAdapterFactory(module, endpointProvider, gsonProvider, okHttpClientProvider);
  }
}
