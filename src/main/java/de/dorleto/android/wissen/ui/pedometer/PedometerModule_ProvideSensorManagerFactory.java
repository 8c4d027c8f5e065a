/*
 * Turns the Application provider into a SensorManager by passing the current Application to
 * PedometerModule.provideSensorManager on each get(), with no caching of its own. The static
 * create method only wraps the constructor.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.app.Application;
import android.hardware.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that asks the module for the SensorManager on every get().
 */
public final class PedometerModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final PedometerModule module;
  private final Provider<Application> applicationProvider;

  public PedometerModule_ProvideSensorManagerFactory(PedometerModule module,
      Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled; otherwise a null is kept and surfaces at get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SensorManager get() {
    SensorManager result = module.provideSensorManager(applicationProvider.get());
    // A null result is refused here, so a SensorManager handed out by this factory is never null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SensorManager> create(PedometerModule module,
      Provider<Application> applicationProvider) {
    return new PedometerModule_ProvideSensorManagerFactory(module, applicationProvider);
  }
}
