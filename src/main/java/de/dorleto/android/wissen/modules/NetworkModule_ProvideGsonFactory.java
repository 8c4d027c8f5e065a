/*
 * Dagger factory that calls NetworkModule.provideGson on every get(), so each request receives
 * whatever that method returns.
 */
package de.dorleto.android.wissen.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    // A null from the module becomes an immediate NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }
}
