package de.dorleto.android.wissen.data;

import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.model.AokRegion;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;

/**
 * Source of the AOK-center list; the request is bound to the given fragment lifecycle.
 */
public interface DataAokCenterLayer {

    /**
     * Only the searches page: page counts from 1 and count is the page size. Page 2 with count 20
     * asks for entries 21 to 40.
     */
    void aokCenter(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber);

    /**
     * One page (numbered from 1) of the centers whose zip or city matches the term.
     */
    void aokCenterZipCity(Observable<LifecycleEvent> lifecycleObservable, String zipCity, int page, int count, Subscriber<AokCenter> subscriber);

    /**
     * One page (numbered from 1) of the centers nearest the position.
     */
    void aokCenterGeo(Observable<LifecycleEvent> lifecycleObservable, double latitude, double longitude, int page, int count, Subscriber<AokCenter> subscriber);
}
