// Stand-in for Mosby's rx module (not served by any registry here): a presenter that runs one
// Observable at a time and drives an MvpLceView through loading, content and error. The view type
// is bounded by the raw MvpLceView because several views of the code extend it raw.
package com.hannesdorfmann.mosby.mvp.rx.lce;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.AndroidSchedulerTransformer;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.SchedulerTransformer;

import rx.Observable;
import rx.Subscriber;

public class MvpLceRxPresenter<V extends MvpLceView, M> extends MvpBasePresenter<V> {
    private final SchedulerTransformer<M> schedulerTransformer = new AndroidSchedulerTransformer<>();
    private Subscriber<M> subscriber;

    /**
     * Cancels the running load, shows loading, then hands each item to setData and shows the
     * content on completion, or shows the error. Work runs on io, results arrive on the main thread.
     */
    protected void subscribe(Observable<M> observable, final boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        unsubscribe();
        subscriber = new Subscriber<M>() {
            @Override
            public void onCompleted() {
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

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(M data) {
                if (isViewAttached()) {
                    getView().setData(data);
                }
            }
        };
        observable.compose(schedulerTransformer).subscribe(subscriber);
    }

    private void unsubscribe() {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) {
            unsubscribe();
        }
    }
}
