/*
 * Fetches course data through WissenService for a region list, a zip code or a coordinate pair,
 * making the call on the io scheduler and delivering results on the Android main thread. Every
 * method subscribes the caller's Subscriber to an Observable bound to the fragment lifecycle
 * events in lifecycleObservable, so results arrive only through that Subscriber.
 */
package de.dorleto.android.wissen.data.remote;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.model.AokRegion;
import de.dorleto.android.wissen.model.CourseResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseWebService implements DataCourseLayer {

    WissenService mWissenService;

    public CourseWebService(WissenService wissenService) {
        mWissenService = wissenService;
    }

    @Override
    public void course(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber) {
        Observable<AokRegion> regionObservable = mWissenService.course()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // bindFragmentLifecycle ties the subscription to the lifecycle events passed in, so it
        // ends with the fragment lifecycle as the library defines it.
        LifecycleObservable.bindFragmentLifecycle(lifecycleObservable, regionObservable).subscribe(subscriber);
    }

    @Override
    public void courseZip(Observable<LifecycleEvent> lifecycleObservable, String zip, Subscriber<CourseResult> subscriber) {
        bind(lifecycleObservable, mWissenService.courseZip(zip), subscriber);
    }

    @Override
    public void courseGeo(Observable<LifecycleEvent> lifecycleObservable, double latitude, double longitude, Subscriber<CourseResult> subscriber) {
        // Coordinates are passed to the service as given, and no range check happens here.
        bind(lifecycleObservable, mWissenService.courseGeo(latitude, longitude), subscriber);
    }

    /**
     * The same io/main-thread and lifecycle binding as the region list.
     */
    private static <T> void bind(Observable<LifecycleEvent> lifecycleObservable, Observable<T> observable, Subscriber<T> subscriber) {
        LifecycleObservable.bindFragmentLifecycle(lifecycleObservable, observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())).subscribe(subscriber);
    }

}
