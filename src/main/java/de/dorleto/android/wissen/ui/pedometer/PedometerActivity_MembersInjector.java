/*
 * Injects a PedometerActivity in two steps. The SingleBaseActivity injector runs first for the
 * base class fields, then mWissenData is read from its provider once per injectMembers call.
 * create wraps the constructor.
 */
package de.dorleto.android.wissen.ui.pedometer;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.SingleBaseActivity;

import javax.inject.Provider;

public final class PedometerActivity_MembersInjector implements MembersInjector<PedometerActivity> {
  private final MembersInjector<SingleBaseActivity> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public PedometerActivity_MembersInjector(
      MembersInjector<SingleBaseActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {
    // Asserts run only with assertions enabled; without them a null provider fails later, inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(PedometerActivity instance) {
    // A null target throws before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<PedometerActivity> create(
      MembersInjector<SingleBaseActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {
    return new PedometerActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
