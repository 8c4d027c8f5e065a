/*
 * Builds a Tracker by asking its TrackerService provider for a service and handing it to
 * AppModule.provideArTracker, which tags the tracker with PRODUCT_ID.
 */
package de.dorleto.android.wissen;

import dagger.internal.Factory;

import de.rentevex.libs.ar.api.TrackerService;
import de.rentevex.libs.ar.tracking.Tracker;

import javax.inject.Provider;

public final class AppModule_ProvideArTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<TrackerService> trackerServiceProvider;

  public AppModule_ProvideArTrackerFactory(AppModule module, Provider<TrackerService> trackerServiceProvider) {
    assert module != null;
    this.module = module;
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public Tracker get() {
    // Each get() fetches a service and calls the module again. The factory keeps no instance, so
    // reuse depends on how the graph scopes it.
    Tracker provided = module.provideArTracker(trackerServiceProvider.get());
    // A null from the module is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tracker> create(AppModule module, Provider<TrackerService> trackerServiceProvider) {
    return new AppModule_ProvideArTrackerFactory(module, trackerServiceProvider);
  }
}
