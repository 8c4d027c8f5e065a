/*
 * Supplies SharedPreferences by asking the app provider for the Application and passing it to
 * PreferenceModule.provideSharedPreferences. The factory keeps no instance itself; each get call
 * runs the module method again.
 */
package de.dorleto.android.wissen.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferenceModule module;

  private final Provider<Application> appProvider;

  public PreferenceModule_ProvideSharedPreferencesFactory(
      PreferenceModule module, Provider<Application> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.provideSharedPreferences(appProvider.get());
    // A null from the module method is turned into a NullPointerException instead of reaching the
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that mirrors the constructor; both arguments are asserted non-null there.
   */
  public static Factory<SharedPreferences> create(
      PreferenceModule module, Provider<Application> appProvider) {
    return new PreferenceModule_ProvideSharedPreferencesFactory(module, appProvider);
  }
}
