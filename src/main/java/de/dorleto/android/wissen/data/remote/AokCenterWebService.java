/*
 * Fetches AOK center data through WissenService and delivers it to the caller's Subscriber,
 * running the request on the io scheduler and the results on the Android main thread. Each public
 * method builds the service Observable, applies those two schedulers, binds it to the fragment
 * lifecycle events in lifecycleObservable, and subscribes. Nothing is returned, so results reach
 * the caller only through the Subscriber.
 */
package de.dorleto.android.wissen.data.remote;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.model.AokRegion;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AokCenterWebService implements DataAokCenterLayer {

    WissenService mWissenService;

    public AokCenterWebService(WissenService wissenService) {
        mWissenService = wissenService;
    }

    @Override
    public void aokCenter(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber) {
        // subscribeOn moves the network call off the main thread, and observeOn brings emissions
        // back to it so the subscriber may touch views.
        Observable<AokRegion> regionObservable = mWissenService.aokCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        LifecycleObservable.bindFragmentLifecycle(lifecycleObservable, regionObservable).subscribe(subscriber);
    }

    @Override
    public void aokCenterZipCity(Observable<LifecycleEvent> lifecycleObservable, String zipCity, int page, int count, Subscriber<AokCenter> subscriber) {
        // page and count go to the service unchanged, and bind applies the same scheduling and
        // lifecycle binding as aokCenter.
        bind(lifecycleObservable, mWissenService.aokCenterZipCity(zipCity, page, count), subscriber);
    }

    @Override
    public void aokCenterGeo(Observable<LifecycleEvent> lifecycleObservable, double latitude, double longitude, int page, int count, Subscriber<AokCenter> subscriber) {
        bind(lifecycleObservable, mWissenService.aokCenterGeo(latitude, longitude, page, count), subscriber);
    }

    /**
     * The same io/main-thread and lifecycle binding as the region list.
     */
    private static <T> void bind(Observable<LifecycleEvent> lifecycleObservable, Observable<T> observable, Subscriber<T> subscriber) {
        LifecycleObservable.bindFragmentLifecycle(lifecycleObservable, observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())).subscribe(subscriber);
    }

}
