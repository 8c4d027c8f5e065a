/*
 * Injects the drink test activity by first running the base activity's injector and then setting
 * mWissenData from its provider. The static create method builds it from those two parts.
 */
package de.dorleto.android.wissen.ui.test;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.ui.base.BaseMvpViewStateActivity;

import javax.inject.Provider;

public final class TestDrinkActivity_MembersInjector implements MembersInjector<TestDrinkActivity> {
  private final MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public TestDrinkActivity_MembersInjector(
      MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {  
    // These checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(TestDrinkActivity instance) {
    // A null instance fails with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so base class fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<TestDrinkActivity> create(
      MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {  
      return new TestDrinkActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
