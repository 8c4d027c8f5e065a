package de.dorleto.android.wissen.data;

import de.dorleto.android.wissen.model.AokRegion;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;

/**
 * Source of the AOK-center list; the request is bound to the given fragment lifecycle.
 */
public interface DataAokCenterLayer {

    void aokCenter(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber);
}
