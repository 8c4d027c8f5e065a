/*
 * Bridges the SharedPreferences provider to PedometerModule's sensitivity preference method. It
 * reads the provider anew on each call and throws NullPointerException if the module hands back
 * null. Nothing is cached in this class, so any scoping belongs to whatever wraps this factory.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.content.SharedPreferences;

import com.inkapplications.preferences.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that asks the module for the sensitivity StringPreference on every get().
 */
public final class PedometerModule_ProvideSensitivityPreferenceFactory implements Factory<StringPreference> {
  private final PedometerModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PedometerModule_ProvideSensitivityPreferenceFactory(PedometerModule module,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts only run when assertions are enabled; without them a null argument is stored
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    StringPreference result = module.provideSensitivityPreference(preferencesProvider.get());
    // A null from the module breaks the non-null @Provides contract, so it is stopped here instead
    // of reaching an injected field.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StringPreference> create(PedometerModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PedometerModule_ProvideSensitivityPreferenceFactory(module, preferencesProvider);
  }
}
