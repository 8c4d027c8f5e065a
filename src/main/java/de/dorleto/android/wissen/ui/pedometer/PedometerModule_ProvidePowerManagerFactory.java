/*
 * Supplies the PowerManager that PedometerModule looks up from the Application, and refuses a null
 * result.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.app.Application;
import android.os.PowerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that asks the module for the PowerManager on every get().
 */
public final class PedometerModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final PedometerModule module;
  private final Provider<Application> applicationProvider;

  public PedometerModule_ProvidePowerManagerFactory(PedometerModule module,
      Provider<Application> applicationProvider) {
    // These asserts apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PowerManager get() {
    PowerManager result = module.providePowerManager(applicationProvider.get());
    // getSystemService can return null, for instance for a name it does not know. This check turns
    // that into an immediate exception instead of a null field in the injected object.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PowerManager> create(PedometerModule module,
      Provider<Application> applicationProvider) {
    return new PedometerModule_ProvidePowerManagerFactory(module, applicationProvider);
  }
}
