/*
 * Dagger members injector for the privacy screen, built through create from two collaborators.
 * Every injectMembers call asks the provider anew, so each injected activity gets whatever the
 * binding supplies at that moment.
 */
package de.dorleto.android.wissen.ui;

import com.inkapplications.preferences.BooleanPreference;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import javax.inject.Provider;

/**
 * Injects PrivacyActivity: runs the BaseToolbarActivity injector, then sets the data-protection
 * preference.
 */
public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;

  private final Provider<BooleanPreference> mDataProtectionPreferenceProvider;

  public PrivacyActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<BooleanPreference> mDataProtectionPreferenceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null is stored and surfaces
    // later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataProtectionPreferenceProvider != null;
    this.mDataProtectionPreferenceProvider = mDataProtectionPreferenceProvider;
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // A null target fails fast here, before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDataProtectionPreference = mDataProtectionPreferenceProvider.get();
  }

  public static MembersInjector<PrivacyActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<BooleanPreference> mDataProtectionPreferenceProvider) {
    return new PrivacyActivity_MembersInjector(supertypeInjector, mDataProtectionPreferenceProvider);
  }
}
