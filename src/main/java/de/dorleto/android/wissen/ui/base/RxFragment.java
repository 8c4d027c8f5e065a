/*
 * Fragment that pushes each lifecycle callback into a BehaviorSubject, readable through
 * lifecycle(). Events from ATTACH to RESUME are emitted after the super call. Events from PAUSE to
 * DETACH are emitted before it. Subscribers therefore see a teardown event while the fragment is
 * still in the state it is leaving.
 */
package de.dorleto.android.wissen.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import de.dorleto.android.wissen.WissenComponent;

import rx.Observable;
import rx.android.lifecycle.LifecycleEvent;
import rx.subjects.BehaviorSubject;

/**
 * Fragment that reports its lifecycle as LifecycleEvents, so requests bound with
 * LifecycleObservable.bindFragmentLifecycle end together with the part of the lifecycle they
 * started in.
 */
public abstract class RxFragment extends Fragment {

    /**
     * Created without an initial value, so a subscriber arriving before onAttach receives nothing
     * until the first event.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    protected abstract void onCreateComponent(WissenComponent wissenComponent);

    /**
     * Replays the latest event to each new subscriber.
     */
    protected Observable<LifecycleEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Emitted after super, so the fragment is already attached when subscribers react.
        lifecycleSubject.onNext(LifecycleEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Emitted before super.onPause, so subscribers react before the fragment's own pause
        // handling runs.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(LifecycleEvent.DETACH);
        super.onDetach();
    }
}
