/*
 * Dagger members injector for StepService. create builds it from the supertype injector and one
 * provider for each injected field. injectMembers runs the supertype injection first and then sets
 * powerManager, stepSession, stepCountManager and bus from each provider's get().
 */
package de.dorleto.android.wissen.pedometer;

import android.app.Service;
import android.os.PowerManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepService_MembersInjector implements MembersInjector<StepService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<PowerManager> powerManagerProvider;
  private final Provider<StepSession> stepSessionProvider;
  private final Provider<StepCountManager> stepCountManagerProvider;
  private final Provider<Bus> busProvider;

  public StepService_MembersInjector(MembersInjector<Service> supertypeInjector,
      Provider<PowerManager> powerManagerProvider, Provider<StepSession> stepSessionProvider,
      Provider<StepCountManager> stepCountManagerProvider,
      Provider<Bus> busProvider) {  
    // These asserts check the arguments only when assertions are enabled; otherwise a null is
    // stored and fails later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert powerManagerProvider != null;
    this.powerManagerProvider = powerManagerProvider;  
    assert stepSessionProvider != null;
    this.stepSessionProvider = stepSessionProvider;  
    assert stepCountManagerProvider != null;
    this.stepCountManagerProvider = stepCountManagerProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(StepService instance) {  
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether get() returns a new or a shared object depends on the scope of the provider passed
    // in.
    instance.powerManager = powerManagerProvider.get();
    instance.stepSession = stepSessionProvider.get();
    instance.stepCountManager = stepCountManagerProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<StepService> create(MembersInjector<Service> supertypeInjector,
      Provider<PowerManager> powerManagerProvider, Provider<StepSession> stepSessionProvider,
      Provider<StepCountManager> stepCountManagerProvider,
      Provider<Bus> busProvider) {  
      return new StepService_MembersInjector(
        supertypeInjector, powerManagerProvider, stepSessionProvider, stepCountManagerProvider, busProvider);
  }
}
