package de.dorleto.android.wissen.data.remote;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.model.AokRegion;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Same pattern as the center service: the course request runs on io, delivers on main and is bound
 * to the fragment lifecycle.
 */
public class CourseWebService implements DataCourseLayer {

    WissenService mWissenService;

    public CourseWebService(WissenService wissenService) {
        mWissenService = wissenService;
    }

    @Override
    public void course(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber) {
        Observable<AokRegion> regionRegionObservable = mWissenService.course()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Without the lifecycle binding, a late response would reach the subscriber after the
        // fragment is gone.
        LifecycleObservable.bindFragmentLifecycle(lifecycleObservable, regionRegionObservable).subscribe(subscriber);
    }


}
