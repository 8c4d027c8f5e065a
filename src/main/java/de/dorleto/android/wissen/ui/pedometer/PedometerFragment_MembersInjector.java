/*
 * Sets the bus and data source fields of a PedometerFragment from providers given at construction.
 * Every injectMembers call asks each provider again, so whether fragments share one bus depends on
 * how that provider is scoped. create is a static form of the constructor.
 */
package de.dorleto.android.wissen.ui.pedometer;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseFragment;

import javax.inject.Provider;

/**
 * Injects the base class members first, then the bus and the data source.
 */
public final class PedometerFragment_MembersInjector implements MembersInjector<PedometerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<WissenData> mWissenDataProvider;

  public PedometerFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<WissenData> mWissenDataProvider) {
    // Asserts take effect only with assertions enabled; without them a null provider is noticed at
    // the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(PedometerFragment instance) {
    // Null targets are rejected with an explicit message before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Written directly, which needs the fields to be non-private and in this package.
    instance.mBus = mBusProvider.get();
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<PedometerFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<WissenData> mWissenDataProvider) {
    return new PedometerFragment_MembersInjector(supertypeInjector, mBusProvider, mWissenDataProvider);
  }
}
