/*
 * Builds the ArStatistic through AppModule.provideArTrackingManager from an Application and a
 * Tracker taken from their providers. App later receives this object through its members injector,
 * and App.onCreate uses it for the opt-out and activity binding.
 */
package de.dorleto.android.wissen;

import android.app.Application;

import dagger.internal.Factory;

import de.rentevex.libs.ar.tracking.ArStatistic;
import de.rentevex.libs.ar.tracking.Tracker;

import javax.inject.Provider;

public final class AppModule_ProvideArTrackingManagerFactory implements Factory<ArStatistic> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * get() dereferences all three values, so each one is asserted non-null before it is stored.
   */
  public AppModule_ProvideArTrackingManagerFactory(AppModule module, Provider<Application> applicationProvider, Provider<Tracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ArStatistic get() {
    // The application is fetched before the tracker. Both come from their providers on every call,
    // and the factory keeps no result of its own.
    ArStatistic provided = module.provideArTrackingManager(applicationProvider.get(), trackerProvider.get());
    // A null result is refused with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArStatistic> create(AppModule module, Provider<Application> applicationProvider, Provider<Tracker> trackerProvider) {
    return new AppModule_ProvideArTrackingManagerFactory(module, applicationProvider, trackerProvider);
  }
}
