/*
 * Supplies the step-length StringPreference on demand by passing the SharedPreferences from its
 * provider to the module's provideStepLengthPreference each time get is called. The constructor's
 * asserts run only when JVM assertions are enabled, and get throws NullPointerException rather
 * than return a null result.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.content.SharedPreferences;

import com.inkapplications.preferences.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedometerModule_ProvideStepLengthPreferenceFactory implements Factory<StringPreference> {
  private final PedometerModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PedometerModule_ProvideStepLengthPreferenceFactory(PedometerModule module,
      Provider<SharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {  
    // The provider is asked again on every call, and this factory caches nothing.
    StringPreference result = module.provideStepLengthPreference(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StringPreference> create(PedometerModule module,
      Provider<SharedPreferences> preferencesProvider) {  
    return new PedometerModule_ProvideStepLengthPreferenceFactory(module, preferencesProvider);
  }
}
