/*
 * Shared base for step detectors that are registered as sensor listeners. It holds the listeners
 * that receive step callbacks, a subject whose values callers see as an Observable of counts, and
 * the subscription that unregister ends. Subclasses supply zero-step storage and sensitivity.
 */
package de.dorleto.android.wissen.pedometer;

import android.hardware.SensorEventListener;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public abstract class StepDetectorBase implements SensorEventListener {

    public abstract void storeZeroSteps(int steps);

    protected PublishSubject<Integer> mStepSubject = PublishSubject.create();
    protected ArrayList<StepListener> mStepListeners = new ArrayList<>();
    /**
     * Must be assigned before unregister is called, which otherwise dereferences null.
     */
    protected Subscription mSubscribe;

    public void addStepListener(StepListener listener) {
        // The list accepts duplicates, so adding the same listener twice delivers each step to it
        // twice.
        mStepListeners.add(listener);
    }

    public void unregister() {
        if (!mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }
    public Observable<Integer> getStepsObservable() {
        // asObservable hides the subject, so subscribers can read counts but cannot push values
        // into it.
        return mStepSubject.asObservable();
    }

    abstract void setSensitivity(float sens);
}
