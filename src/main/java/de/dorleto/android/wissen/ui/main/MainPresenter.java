/*
 * Drives MainFragment's scan flow: loadCovers fetches the cover list from ArService, hands it to
 * CoverFetcher and subscribes, turning completion into showScanner and failure into errorScanner.
 * A separate subscription to CoverFetcher's progress stream starts in the constructor and forwards
 * each value to progressDownload. Every callback reaches the view only while one is attached;
 * results arriving without a view are dropped.
 */
package de.dorleto.android.wissen.ui.main;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.AndroidSchedulerTransformer;

import de.dorleto.android.wissen.api.ArService;
import de.rentevex.libs.ar.io.CoverFetcher;
import de.rentevex.libs.ar.model.Cover;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

public class MainPresenter extends MvpBasePresenter<MainView>{
    private final CoverFetcher coverFetcher;
    private final ArService mArService;
    /**
     * Subscriber of the current cover load, or null when none is active; replaced on every
     * subscribe.
     */
    protected Subscriber<Cover> subscriber;
    private Subscription downloadSubscription;

    public MainPresenter(CoverFetcher coverFetcher, ArService mArService) {
        this.coverFetcher = coverFetcher;
        this.mArService = mArService;

        // Subscribing here, before any view is attached, means progress values emitted then are
        // discarded by the isViewAttached check.
        downloadProgress();
    }

    public void loadCovers(){
        subscribe(coverFetcher.loadCover(mArService.covers()));
    }

    protected Observable<Cover> applyScheduler(Observable<Cover> observable) {
        return observable.compose(new AndroidSchedulerTransformer<Cover>());
    }

    public void subscribe(Observable<Cover> observable) {
        // Cancels the previous load first, so only the newest subscriber can report completion or
        // failure to the view.
        unsubscribe();
        subscriber = new Subscriber<Cover>() {
            @Override
            public void onCompleted() {
                MainPresenter.this.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                MainPresenter.this.onError(e);
            }

            @Override
            public void onNext(Cover cover) {
                MainPresenter.this.onNext(cover);
            }
        };
        // The scheduler transformer decides the threads the load runs and reports on before the
        // subscriber receives anything.
        applyScheduler(observable).subscribe(subscriber);
    }

    private void onNext(Cover cover) {
    }

    private void onError(Throwable e) {
        if(isViewAttached()) {
            getView().errorScanner();
        }
    }

    private void onCompleted() {
        if(isViewAttached()) {
            getView().showScanner();
        }
    }

    protected void unsubscribe() {
        // Skips the call when the subscriber is already unsubscribed, then forgets it either way.
        if(subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }

        subscriber = null;
    }

    public void downloadProgress(){
        downloadSubscription = coverFetcher.getDownloadProgress().subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
                if(isViewAttached()) {
                    getView().finishedDownload();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Progress stream errors are only logged; the view is not told.
                Timber.d("error: %s", e);
            }

            @Override
            public void onNext(Integer next) {
                if(isViewAttached()) {
                    getView().progressDownload(next);
                }
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The progress and cover subscriptions are kept while the instance is retained and cancelled
        // only on final detach.
        if(!retainInstance && !downloadSubscription.isUnsubscribed()){
            downloadSubscription.unsubscribe();
        }
        if(!retainInstance){
            unsubscribe();
        }
    }
}
