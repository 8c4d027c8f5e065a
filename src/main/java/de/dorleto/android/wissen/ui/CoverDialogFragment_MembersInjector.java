/*
 * Dagger members injector for the cover download dialog. The constructor and create only keep one
 * provider per injected field plus the BaseDialogFragment injector. injectMembers then null-checks
 * the target, lets the supertype injector fill the inherited members, and assigns the three
 * fields, drawing a value from each provider on every call.
 */
package de.dorleto.android.wissen.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseDialogFragment;
import de.rentevex.libs.ar.downloader.DownloadManager;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

/**
 * Injects the supertype first, then the storage helper, the download manager and the bus.
 */
public final class CoverDialogFragment_MembersInjector implements MembersInjector<CoverDialogFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;
  private final Provider<DownloadManager> mDownloadManagerProvider;
  private final Provider<Bus> mBusProvider;

  public CoverDialogFragment_MembersInjector(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<Bus> mBusProvider) {
    // These asserts hold only with assertions enabled. Without them a null provider is stored and
    // fails only inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
    assert mDownloadManagerProvider != null;
    this.mDownloadManagerProvider = mDownloadManagerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(CoverDialogFragment instance) {
    // An explicit NullPointerException with a message is thrown before the supertype injector
    // touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited members are set before the subclass fields. The three
    // assignments after it follow the field declaration order.
    supertypeInjector.injectMembers(instance);
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
    instance.mDownloadManager = mDownloadManagerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<CoverDialogFragment> create(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<Bus> mBusProvider) {
    return new CoverDialogFragment_MembersInjector(
        supertypeInjector, mExternalStorageHelperProvider, mDownloadManagerProvider, mBusProvider);
  }
}
