/*
 * Supplies the LongPreference from ContentModule.provideEditionLoadedPreference, passing the
 * SharedPreferences from its provider on each get(). No value is kept between calls.
 */
package de.dorleto.android.wissen.ui.recipe;

import android.content.SharedPreferences;

import com.inkapplications.preferences.LongPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the training start date preference.
 */
public final class ContentModule_ProvideEditionLoadedPreferenceFactory implements Factory<LongPreference> {
  private final ContentModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public ContentModule_ProvideEditionLoadedPreferenceFactory(
      ContentModule module, Provider<SharedPreferences> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LongPreference get() {
    // Whatever the method name says, the module builds a LongPreference under the
    // "training_start_date" key with a default of 0.
    LongPreference provided = module.provideEditionLoadedPreference(prefsProvider.get());
    // A null from the module would break the non-null @Provides contract, so it is turned into
    // NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LongPreference> create(
      ContentModule module, Provider<SharedPreferences> prefsProvider) {
    return new ContentModule_ProvideEditionLoadedPreferenceFactory(module, prefsProvider);
  }
}
