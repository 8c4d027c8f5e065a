package de.dorleto.android.wissen.ui.bmi;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseMvpFragment;

import javax.inject.Provider;

/**
 * Injects the Bus after the base MVP fragment's members.
 */
public final class BmiResultFragment_MembersInjector implements MembersInjector<BmiResultFragment> {
  private final MembersInjector<BaseMvpFragment<CalculateBmiView, CalculateBmiPresenter>> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public BmiResultFragment_MembersInjector(
      MembersInjector<BaseMvpFragment<CalculateBmiView, CalculateBmiPresenter>> supertypeInjector,
      Provider<Bus> mBusProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(BmiResultFragment instance) {
    // A null target is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<BmiResultFragment> create(
      MembersInjector<BaseMvpFragment<CalculateBmiView, CalculateBmiPresenter>> supertypeInjector,
      Provider<Bus> mBusProvider) {  
    return new BmiResultFragment_MembersInjector(supertypeInjector, mBusProvider);
  }
}
