package de.dorleto.android.wissen.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import de.dorleto.android.wissen.data.db.WissenData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Detects steps from the accelerometer on devices without a step counter: a step is a rise of the
 * acceleration above the slowly followed gravity level by more than the sensitivity (m/s²). Each
 * step is added to today's steps and reported to the listeners as one step.
 */
public class StepDetector extends StepDetectorBase {

    /**
     * Two steps less than this apart (ns) are taken as one.
     */
    private static final long MIN_STEP_INTERVAL_NS = 250000000L;

    private float mSensitivity = 2.5f;
    /**
     * Starting at Earth gravity keeps the first samples from being counted as a rise.
     */
    private float mGravity = SensorManager.GRAVITY_EARTH;
    private boolean mInStep;
    /**
     * Starting at minus the interval lets the first event with a timestamp of 0 or more count as a
     * step.
     */
    private long mLastStepTime = -MIN_STEP_INTERVAL_NS;

    public StepDetector(WissenData data) {
        super();
        // Each step is saved, and listeners receive the value the save emits rather than the 1
        // from the subject. After onError no further steps reach the listeners.
        mSubscribe = getStepsObservable()
                .flatMap(steps -> data.getStepsData().saveCurrentSteps(steps))
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override public void onCompleted() {    }
                    @Override public void onError(Throwable e) {
                        Timber.d("Fehler: %s", e.getMessage());
                    }
                    @Override public void onNext(Integer steps) {
                        for (StepListener it : mStepListeners) { it.onStep(steps); }
                    }
                }
        );
    }

    /**
     * Every step is reported on its own, so there is no baseline to store.
     */
    @Override
    public void storeZeroSteps(int steps) {
    }

    @Override
    void setSensitivity(float sensitivity) {
        mSensitivity = sensitivity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        // Low-pass filter: follows the gravity level, not the short peaks of a step.
        mGravity = 0.9f * mGravity + 0.1f * magnitude;
        float acceleration = magnitude - mGravity;
        if (!mInStep && acceleration > mSensitivity) {
            // This is set even when the interval check drops the peak. A dropped peak must still
            // fall below the gravity level before the next one can count.
            mInStep = true;
            if (event.timestamp - mLastStepTime >= MIN_STEP_INTERVAL_NS) {
                mLastStepTime = event.timestamp;
                mStepSubject.onNext(1);
            }
        } else if (mInStep && acceleration < 0) {
            // The step ends when the acceleration falls below the gravity level again.
            mInStep = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
