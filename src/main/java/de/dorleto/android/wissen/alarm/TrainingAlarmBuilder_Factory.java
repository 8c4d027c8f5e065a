/*
 * Dagger factory that builds a new TrainingAlarmBuilder on each get(), passing the Application
 * taken from the injected provider at that moment.
 */
package de.dorleto.android.wissen.alarm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingAlarmBuilder_Factory implements Factory<TrainingAlarmBuilder> {
  private final Provider<Application> applicationProvider;

  public TrainingAlarmBuilder_Factory(Provider<Application> applicationProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrainingAlarmBuilder get() {
    return new TrainingAlarmBuilder(applicationProvider.get());
  }

  public static Factory<TrainingAlarmBuilder> create(Provider<Application> applicationProvider) {
    return new TrainingAlarmBuilder_Factory(applicationProvider);
  }
}
