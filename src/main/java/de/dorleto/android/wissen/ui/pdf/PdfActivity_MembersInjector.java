/*
 * Fills PdfActivity's injected field. The inherited injector runs first for BaseToolbarActivity's
 * members, then the storage helper is taken from its provider and assigned to the activity.
 */
package de.dorleto.android.wissen.ui.pdf;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class PdfActivity_MembersInjector implements MembersInjector<PdfActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageManagerProvider;

  public PdfActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageManagerProvider != null;
    this.mExternalStorageManagerProvider = mExternalStorageManagerProvider;
  }

  @Override
  public void injectMembers(PdfActivity instance) {
    // A null activity fails at once with a NullPointerException, before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection; whether it returns a shared instance depends on the
    // provider's binding.
    instance.mExternalStorageManager = mExternalStorageManagerProvider.get();
  }

  public static MembersInjector<PdfActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider) {
    return new PdfActivity_MembersInjector(supertypeInjector, mExternalStorageManagerProvider);
  }
}
