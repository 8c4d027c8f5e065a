/*
 * Fills the activity's injected field: the superclass injector runs first for inherited fields,
 * then mWissenData is taken from its provider. Instances come from create with both dependencies;
 * the asserts check them only when assertions are enabled.
 */
package de.dorleto.android.wissen.ui.test;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.ui.base.BaseMvpViewStateActivity;

import javax.inject.Provider;

public final class TestInternetAddictionActivity_MembersInjector implements MembersInjector<TestInternetAddictionActivity> {
  private final MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public TestInternetAddictionActivity_MembersInjector(MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector, Provider<WissenData> mWissenDataProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(TestInternetAddictionActivity instance) {
    // A null instance throws NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether activities share one WissenData depends
    // on the provider's scope.
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<TestInternetAddictionActivity> create(MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector, Provider<WissenData> mWissenDataProvider) {  
      return new TestInternetAddictionActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
