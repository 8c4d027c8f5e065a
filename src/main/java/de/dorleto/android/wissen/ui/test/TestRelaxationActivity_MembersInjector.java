/*
 * Injects a TestRelaxationActivity. It first delegates to the BaseMvpViewStateActivity injector,
 * then sets mWissenData from its provider. create is a static factory that does the same as the
 * constructor. Both dependencies have to be non-null, but the asserts check this only when
 * assertions are enabled.
 */
package de.dorleto.android.wissen.ui.test;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.ui.base.BaseMvpViewStateActivity;

import javax.inject.Provider;

public final class TestRelaxationActivity_MembersInjector implements MembersInjector<TestRelaxationActivity> {
  private final MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public TestRelaxationActivity_MembersInjector(
      MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector, 
      Provider<WissenData> mWissenDataProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(TestRelaxationActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, so each instance receives whatever the provider
    // yields at that moment.
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<TestRelaxationActivity> create(
      MembersInjector<BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test>> supertypeInjector, 
      Provider<WissenData> mWissenDataProvider) {
    return new TestRelaxationActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
