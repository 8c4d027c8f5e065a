/*
 * Supplies the show-helper preference by calling MainModule with the SharedPreferences from its
 * provider.
 */
package de.dorleto.android.wissen.ui.main;

import android.content.SharedPreferences;

import com.inkapplications.preferences.BooleanPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvideShowHelperPreferenceFactory implements Factory<BooleanPreference> {
  private final MainModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public MainModule_ProvideShowHelperPreferenceFactory(
      MainModule module, 
      Provider<SharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {  
    // Each get call asks the module again, which builds a new BooleanPreference each time.
    BooleanPreference result = module.provideShowHelperPreference(preferencesProvider.get());
    // A null from the module is turned into an exception here instead of being injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<BooleanPreference> create(
      MainModule module, 
      Provider<SharedPreferences> preferencesProvider) {  
      return new MainModule_ProvideShowHelperPreferenceFactory(module, preferencesProvider);
  }
}
