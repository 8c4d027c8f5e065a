/*
 * Presenter for the edition list. The constructor subscribes once to the CoverFetcher's download
 * progress and forwards progress and completion to whatever view is attached at that moment.
 * loadEditions loads the cover package from ArService.covers(), reads the editions, and maps the
 * list through the DownloadManager's setDownloadPresenter. It runs this chain through the injected
 * scheduler transformer and reports to the view in LCE terms. add binds list rows to per-position
 * DownloadPresenters, and destroy ends the load, the progress stream and the DownloadManager's
 * work.
 */
package de.dorleto.android.wissen.ui.edition;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.SchedulerTransformer;

import de.dorleto.android.wissen.api.ArService;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.downloader.DownloadManager;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.io.CoverFetcher;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.views.CoverView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Loads the edition list (after bringing the cover package up to date) and hands each row its
 * DownloadPresenter from the DownloadManager.
 */
@EditionScope
public class EditionPresenter extends MvpBasePresenter<EditionView> {
    private final SchedulerTransformer mSchedulerTransformer;
    private final CoverFetcher mCoverFetcher;
    private final DownloadManager mDownloadManager;
    private final ArService mArService;
    /**
     * Lives from construction until destroy, independent of view attach and detach.
     */
    private final Subscription mProgressSubscription;
    /**
     * Starts as an empty subscription, so the first unsubscribe in loadEditions needs no null
     * check.
     */
    private Subscription mEditionSubscription = Subscriptions.empty();
    /**
     * The presenter each row was last bound to, so a recycled row can be taken from it.
     */
    private final Map<CoverView, DownloadPresenter> mBoundPresenters = new WeakHashMap<>();

    @Inject
    public EditionPresenter(SchedulerTransformer schedulerTransformer, CoverFetcher coverFetcher,
                            DownloadManager downloadManager, ArService arService, UpdaterData updaterData) {
        mSchedulerTransformer = schedulerTransformer;
        mCoverFetcher = coverFetcher;
        mDownloadManager = downloadManager;
        mArService = arService;

        // Progress arriving while no view is attached is dropped, not buffered.
        mProgressSubscription = mCoverFetcher.getDownloadProgress().subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getView().finishedDownload();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. Per the Rx contract the stream ends after onError, so no
                // further progress is reported.
                Timber.d("error: %s", e);
            }

            @Override
            public void onNext(Integer progress) {
                if (isViewAttached()) {
                    getView().progressDownload(progress);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void loadEditions(final boolean pullToRefresh) {
        // A new load cancels the previous one, so two quick refreshes never deliver two lists.
        mEditionSubscription.unsubscribe();
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }

        // Because of flatMap, every cover emission triggers a fresh read of the editions.
        Observable<List<Edition>> editions = mCoverFetcher.loadCover(mArService.covers())
                .flatMap(cover -> mCoverFetcher.getEditions())
                .map(mDownloadManager.setDownloadPresenter());

        // The transformer picks the threads. The callbacks check isViewAttached because the view
        // may be gone when results arrive.
        mEditionSubscription = editions.compose(mSchedulerTransformer).subscribe(new Subscriber<List<Edition>>() {
            @Override
            public void onCompleted() {
                // Content is shown only on completion, so until then the loading view stays up
                // even after setData.
                if (isViewAttached()) {
                    getView().showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onNext(List<Edition> list) {
                if (isViewAttached()) {
                    getView().setData(list);
                }
            }
        });
    }

    /**
     * Binds a row to the presenter of its position. A recycled row is first detached from the
     * presenter it showed before, unless another row has taken that presenter meanwhile.
     */
    public void add(CoverView view, int position, Edition edition) {
        // Example: row A showed position 3's presenter and now gets position 7. If position 3's
        // presenter still points at A, it is detached, and A is recorded against position 7's
        // presenter. If row B already took position 3, that presenter's view is B and is left
        // alone.
        DownloadPresenter previous = mBoundPresenters.get(view);
        if (previous != null && previous.getView() == view) {
            previous.detachView(true);
        }
        mDownloadManager.add(view, position, edition);
        // Read after add, so the map records the presenter that add bound for this position.
        mBoundPresenters.put(view, mDownloadManager.getDownloadPresenter(position));
    }

    public DownloadPresenter getDownloadPresenter(int position) {
        return mDownloadManager.getDownloadPresenter(position);
    }

    public boolean isJustDownloaded() {
        return mDownloadManager.isJustDownloaded();
    }

    public boolean isJustDeleted() {
        return mDownloadManager.isJustDeleted();
    }

    /**
     * Ends the list load, the progress updates and every running download.
     */
    public void destroy() {
        // Progress cannot be reported after this, because the constructor's subscription is never
        // renewed.
        mEditionSubscription.unsubscribe();
        mProgressSubscription.unsubscribe();
        mDownloadManager.unsubscribe();
    }
}
