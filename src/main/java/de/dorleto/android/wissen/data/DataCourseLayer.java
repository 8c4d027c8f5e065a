package de.dorleto.android.wissen.data;

import de.dorleto.android.wissen.model.AokRegion;
import de.dorleto.android.wissen.model.CourseResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;

/**
 * Source of the health-course list; the request is bound to the given fragment lifecycle.
 */
public interface DataCourseLayer {

    /**
     * The plain list emits AokRegion, like the center list. Only the zip and geo searches emit
     * CourseResult, and neither takes paging arguments.
     */
    void course(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber);

    /**
     * The courses whose venue zip starts with the given zip.
     */
    void courseZip(Observable<LifecycleEvent> lifecycleObservable, String zip, Subscriber<CourseResult> subscriber);

    /**
     * The courses nearest the position, with their distance.
     */
    void courseGeo(Observable<LifecycleEvent> lifecycleObservable, double latitude, double longitude, Subscriber<CourseResult> subscriber);
}
