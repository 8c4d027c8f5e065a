/*
 * Writes App's two @Inject fields from the providers it was created with. App.onCreate calls
 * component.inject before applyDataProtection and autoBindActivities. Both of those read these
 * fields, so the fields are set before the statistics start.
 */
package de.dorleto.android.wissen;

import android.app.Application;

import com.inkapplications.preferences.BooleanPreference;

import dagger.MembersInjector;

import de.rentevex.libs.ar.tracking.ArStatistic;

import javax.inject.Provider;

/**
 * Injects App: runs the Application injector, then sets the tracking manager and the
 * data-protection preference.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Fills whatever injectable members Application itself declares. It runs before App's own fields
   * are set.
   */
  private final MembersInjector<Application> supertypeInjector;

  private final Provider<ArStatistic> mArStatisticProvider;

  private final Provider<BooleanPreference> mDataProtectionPreferenceProvider;

  public App_MembersInjector(
      MembersInjector<Application> supertypeInjector,
      Provider<ArStatistic> mArStatisticProvider,
      Provider<BooleanPreference> mDataProtectionPreferenceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mArStatisticProvider != null;
    this.mArStatisticProvider = mArStatisticProvider;
    assert mDataProtectionPreferenceProvider != null;
    this.mDataProtectionPreferenceProvider = mDataProtectionPreferenceProvider;
  }

  @Override
  public void injectMembers(App instance) {
    // A null App fails immediately, so no provider is queried for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The fields are assigned directly, so in App they must stay non-private and non-final, and
    // App must stay in this package.
    instance.mArStatistic = mArStatisticProvider.get();
    instance.mDataProtectionPreference = mDataProtectionPreferenceProvider.get();
  }

  public static MembersInjector<App> create(
      MembersInjector<Application> supertypeInjector,
      Provider<ArStatistic> mArStatisticProvider,
      Provider<BooleanPreference> mDataProtectionPreferenceProvider) {
    return new App_MembersInjector(
        supertypeInjector, mArStatisticProvider, mDataProtectionPreferenceProvider);
  }
}
