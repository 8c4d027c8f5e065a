package de.dorleto.android.wissen.data.remote;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.model.AokRegion;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleEvent;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the regional AOK center over the network; the request runs on the io scheduler and the
 * result is delivered on the Android main thread.
 */
public class AokCenterWebService implements DataAokCenterLayer {

    WissenService mWissenService;

    public AokCenterWebService(WissenService wissenService) {
        mWissenService = wissenService;
    }

    @Override
    public void aokCenter(Observable<LifecycleEvent> lifecycleObservable, Subscriber<AokRegion> subscriber) {
        Observable<AokRegion> regionRegionObservable = mWissenService.aokCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Binding to the fragment lifecycle ends the subscription when the fragment goes away, so
        // the subscriber is not called on a dead view.
        LifecycleObservable.bindFragmentLifecycle(lifecycleObservable, regionRegionObservable).subscribe(subscriber);
    }


}
