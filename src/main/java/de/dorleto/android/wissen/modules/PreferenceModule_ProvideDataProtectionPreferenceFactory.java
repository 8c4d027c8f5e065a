/*
 * Supplies the BooleanPreference by fetching SharedPreferences from its provider and passing them
 * to PreferenceModule.provideDataProtectionPreference. The factory keeps no result of its own, so
 * each get call fetches the preferences and runs the module method again.
 */
package de.dorleto.android.wissen.modules;

import android.content.SharedPreferences;

import com.inkapplications.preferences.BooleanPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvideDataProtectionPreferenceFactory implements Factory<BooleanPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideDataProtectionPreferenceFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The SharedPreferences are resolved first, so whichever instance that provider returns is the
    // file backing the new preference.
    BooleanPreference provided = module.provideDataProtectionPreference(preferencesProvider.get());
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
  public static Factory<BooleanPreference> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvideDataProtectionPreferenceFactory(module, preferencesProvider);
  }
}
