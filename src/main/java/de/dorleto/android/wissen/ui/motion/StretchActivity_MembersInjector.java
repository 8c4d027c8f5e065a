/*
 * Injects a StretchActivity in two steps: the BaseToolbarActivity injector fills the base class
 * fields, then the storage helper and data source are taken from their providers. Each call to
 * injectMembers asks both providers again; create is a static form of the constructor.
 */
package de.dorleto.android.wissen.ui.motion;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class StretchActivity_MembersInjector implements MembersInjector<StretchActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;
  private final Provider<WissenData> mWissenDataProvider;

  public StretchActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider,
      Provider<WissenData> mWissenDataProvider) {
    // Checked only when the VM runs with assertions enabled; otherwise a null argument shows up at
    // the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(StretchActivity instance) {
    // Rejects a null target before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Plain field writes, which work because the target fields are package-visible and this class
    // is in the same package.
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<StretchActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider,
      Provider<WissenData> mWissenDataProvider) {
    return new StretchActivity_MembersInjector(supertypeInjector, mExternalStorageHelperProvider, mWissenDataProvider);
  }
}
