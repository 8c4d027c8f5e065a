/*
 * Injects a MotionDetailActivity in two steps. After the BaseToolbarActivity injector has filled
 * the base class fields, it sets mExternalStorageHelper from its provider, calling get() anew on
 * each injection. create only wraps the constructor.
 */
package de.dorleto.android.wissen.ui.motion;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class MotionDetailActivity_MembersInjector implements MembersInjector<MotionDetailActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;

  public MotionDetailActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    // Asserts only take effect with assertions enabled, so a null argument may otherwise pass
    // unnoticed until injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
  }

  @Override
  public void injectMembers(MotionDetailActivity instance) {
    // Null instances are rejected with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
  }

  public static MembersInjector<MotionDetailActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    return new MotionDetailActivity_MembersInjector(supertypeInjector, mExternalStorageHelperProvider);
  }
}
