/*
 * Creates StepCountManager instances for Dagger from seven providers, one for each constructor
 * parameter. The constructor only stores the providers. Each get call asks every provider for a
 * value and builds a new manager, so whether the bus, session or preferences are shared depends on
 * how each provider is bound. The static create method wraps the same constructor.
 */
package de.dorleto.android.wissen.pedometer;

import android.app.Application;
import android.hardware.SensorManager;

import com.inkapplications.preferences.StringPreference;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import de.dorleto.android.wissen.data.db.WissenData;

import javax.inject.Provider;

public final class StepCountManager_Factory implements Factory<StepCountManager> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get is
   * called.
   */
  private final Provider<SensorManager> sensorManagerProvider;
  private final Provider<StepSession> stepSessionProvider;
  private final Provider<Bus> busProvider;
  private final Provider<StringPreference> stepLengthProvider;
  private final Provider<StringPreference> sensitivityProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<WissenData> wissenDataProvider;

  public StepCountManager_Factory(
      Provider<SensorManager> sensorManagerProvider,
      Provider<StepSession> stepSessionProvider,
      Provider<Bus> busProvider,
      Provider<StringPreference> stepLengthProvider,
      Provider<StringPreference> sensitivityProvider,
      Provider<Application> applicationProvider,
      Provider<WissenData> wissenDataProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later in get.
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
    assert stepSessionProvider != null;
    this.stepSessionProvider = stepSessionProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert stepLengthProvider != null;
    this.stepLengthProvider = stepLengthProvider;
    assert sensitivityProvider != null;
    this.sensitivityProvider = sensitivityProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert wissenDataProvider != null;
    this.wissenDataProvider = wissenDataProvider;
  }

  @Override
  public StepCountManager get() {
    // Arguments are passed in constructor order; stepLength and sensitivity are both
    // StringPreference, so swapping them would still compile but mix up the two settings.
    return new StepCountManager(
        sensorManagerProvider.get(),
        stepSessionProvider.get(),
        busProvider.get(),
        stepLengthProvider.get(),
        sensitivityProvider.get(),
        applicationProvider.get(),
        wissenDataProvider.get());
  }

  /**
   * Static entry point that returns a new factory holding the same seven providers.
   */
  public static Factory<StepCountManager> create(
      Provider<SensorManager> sensorManagerProvider,
      Provider<StepSession> stepSessionProvider,
      Provider<Bus> busProvider,
      Provider<StringPreference> stepLengthProvider,
      Provider<StringPreference> sensitivityProvider,
      Provider<Application> applicationProvider,
      Provider<WissenData> wissenDataProvider) {
    return new StepCountManager_Factory(
        sensorManagerProvider, stepSessionProvider, busProvider, stepLengthProvider, sensitivityProvider, applicationProvider, wissenDataProvider);
  }
}
