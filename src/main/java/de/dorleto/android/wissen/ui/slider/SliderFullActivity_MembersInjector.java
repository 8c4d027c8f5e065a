/*
 * Fills the injected field of SliderFullActivity. injectMembers first lets the BaseActivity
 * injector fill inherited fields and then sets mExternalStorageManager from its provider. A null
 * target is rejected with a NullPointerException before anything else runs. create() is the static
 * way to build the injector from its two dependencies.
 */
package de.dorleto.android.wissen.ui.slider;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class SliderFullActivity_MembersInjector implements MembersInjector<SliderFullActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageManagerProvider;

  public SliderFullActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageManagerProvider != null;
    this.mExternalStorageManagerProvider = mExternalStorageManagerProvider;
  }

  @Override
  public void injectMembers(SliderFullActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go first, so base-class state is in place before the subclass field is set.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; whether the same helper comes back depends on how the
    // provider is scoped.
    instance.mExternalStorageManager = mExternalStorageManagerProvider.get();
  }

  public static MembersInjector<SliderFullActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider) {
    return new SliderFullActivity_MembersInjector(supertypeInjector, mExternalStorageManagerProvider);
  }
}
