/*
 * Dagger factory for EditionPresenter. It holds one Provider per constructor argument plus a
 * members injector. Each get() takes a value from every provider, calls the constructor, then
 * injects members into the result. Because the constructor already subscribes to the cover
 * download progress, that subscription exists before member injection runs.
 */
package de.dorleto.android.wissen.ui.edition;

import com.hannesdorfmann.mosby.mvp.rx.scheduler.SchedulerTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.dorleto.android.wissen.api.ArService;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.downloader.DownloadManager;
import de.rentevex.libs.ar.io.CoverFetcher;

import javax.inject.Provider;

/**
 * Builds an EditionPresenter by constructor injection, then member injection.
 */
public final class EditionPresenter_Factory implements Factory<EditionPresenter> {
  /**
   * Runs after construction, on the finished instance.
   */
  private final MembersInjector<EditionPresenter> membersInjector;
  private final Provider<SchedulerTransformer> schedulerTransformerProvider;
  private final Provider<CoverFetcher> coverFetcherProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<ArService> arServiceProvider;
  private final Provider<UpdaterData> updaterDataProvider;

  public EditionPresenter_Factory(
      MembersInjector<EditionPresenter> membersInjector,
      Provider<SchedulerTransformer> schedulerTransformerProvider,
      Provider<CoverFetcher> coverFetcherProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ArService> arServiceProvider,
      Provider<UpdaterData> updaterDataProvider) {
    // These asserts only run with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerTransformerProvider != null;
    this.schedulerTransformerProvider = schedulerTransformerProvider;
    assert coverFetcherProvider != null;
    this.coverFetcherProvider = coverFetcherProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert arServiceProvider != null;
    this.arServiceProvider = arServiceProvider;
    assert updaterDataProvider != null;
    this.updaterDataProvider = updaterDataProvider;
  }

  @Override
  public EditionPresenter get() {
    // Providers are asked in the constructor's parameter order, and every get() constructs a new
    // EditionPresenter.
    EditionPresenter instance =
        new EditionPresenter(
            schedulerTransformerProvider.get(),
            coverFetcherProvider.get(),
            downloadManagerProvider.get(),
            arServiceProvider.get(),
            updaterDataProvider.get());
    // Member injection can only happen on an existing object, so it follows the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<EditionPresenter> create(
      MembersInjector<EditionPresenter> membersInjector,
      Provider<SchedulerTransformer> schedulerTransformerProvider,
      Provider<CoverFetcher> coverFetcherProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ArService> arServiceProvider,
      Provider<UpdaterData> updaterDataProvider) {
    return new EditionPresenter_Factory(
        membersInjector,
        schedulerTransformerProvider,
        coverFetcherProvider,
        downloadManagerProvider,
        arServiceProvider,
        updaterDataProvider);
  }
}
