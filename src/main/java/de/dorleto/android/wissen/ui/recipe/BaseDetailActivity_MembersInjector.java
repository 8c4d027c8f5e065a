/*
 * Fills BaseDetailActivity's injected fields. injectMembers first lets the BaseToolbarActivity
 * injector fill the inherited members, then sets mWissenData and mExternalStorageHelper, taking a
 * value from each provider on every call. It can assign those package-private fields directly
 * because it shares their package. A null instance is rejected with NullPointerException.
 */
package de.dorleto.android.wissen.ui.recipe;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class BaseDetailActivity_MembersInjector implements MembersInjector<BaseDetailActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;

  public BaseDetailActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector, Provider<WissenData> mWissenDataProvider,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider fails at
    // injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
  }

  @Override
  public void injectMembers(BaseDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so base class members are ready before the subclass
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
  }

  public static MembersInjector<BaseDetailActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector, Provider<WissenData> mWissenDataProvider,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    // create just wraps the constructor, with the same argument order.
    return new BaseDetailActivity_MembersInjector(supertypeInjector, mWissenDataProvider, mExternalStorageHelperProvider);
  }
}
