// Stand-in for Mosby's rx module (not served by any registry here): subscribes on the io scheduler
// and delivers results on the Android main thread.
package com.hannesdorfmann.mosby.mvp.rx.scheduler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AndroidSchedulerTransformer<T> implements SchedulerTransformer<T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
