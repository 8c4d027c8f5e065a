/*
 * Dagger factory that builds a new DownloadManager on each get call. The presenter provider is
 * passed through unresolved, so the manager can request presenters as it needs them, while
 * UpdaterData is resolved once per manager. The null asserts run only when assertions are enabled.
 */
package de.rentevex.libs.ar.downloader;

import dagger.internal.Factory;

import de.rentevex.libs.ar.data.UpdaterData;

import javax.inject.Provider;

public final class DownloadManager_Factory implements Factory<DownloadManager> {
  private final Provider<DownloadPresenter> downloadPresenterProvider;
  private final Provider<UpdaterData> updaterDataProvider;

  public DownloadManager_Factory(
      Provider<DownloadPresenter> downloadPresenterProvider,
      Provider<UpdaterData> updaterDataProvider) {  
    assert downloadPresenterProvider != null;
    this.downloadPresenterProvider = downloadPresenterProvider;
    assert updaterDataProvider != null;
    this.updaterDataProvider = updaterDataProvider;
  }

  @Override  
  public DownloadManager get() {  
    return new DownloadManager(downloadPresenterProvider, updaterDataProvider.get());  
  }

  public static Factory<DownloadManager> create(
      Provider<DownloadPresenter> downloadPresenterProvider,
      Provider<UpdaterData> updaterDataProvider) {  
    return new DownloadManager_Factory(downloadPresenterProvider, updaterDataProvider);  
  }
}
