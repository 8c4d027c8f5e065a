/*
 * Turns readings from a cumulative hardware step counter into a per-session total and passes each
 * total to listeners. onSensorChanged stores the raw reading in the default shared preferences. On
 * the first positive reading, while the stored baseline is zero, it also records that reading as
 * the baseline. It then emits raw minus baseline into mStepSubject, a field inherited from
 * StepDetectorBase. The subscription built in the constructor saves each total and delivers it to
 * every StepListener on the main thread.
 */
package de.dorleto.android.wissen.pedometer;

import android.app.Application;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.preference.PreferenceManager;

import de.dorleto.android.wissen.data.db.WissenData;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class StepSensorDetector extends StepDetectorBase {

    private final Application mApplication;
    /**
     * Filled lazily by initSharedPreferences, which every preference accessor calls first, so no
     * accessor reads it while it is still null.
     */
    private SharedPreferences mSharedPreferences;

    public StepSensorDetector(Application application, WissenData data) {
        super();
        mApplication = application;

        // Each session step total is saved through the steps data, and the value it emits is
        // handed to every listener on the main thread. A failed save is logged and the total still
        // handed on, so one error does not end the stream for all later readings.
        mSubscribe = getStepsObservable()
                .flatMap(steps -> data.getStepsData().saveFromSensorCurrentSteps(steps)
                        .onErrorResumeNext(e -> {
                            Timber.d("Fehler: %s", e.getMessage());
                            return Observable.just(steps);
                        }))
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override public void onCompleted() {    }
                    @Override public void onError(Throwable e) {
                        Timber.d("Fehler: %s", e.getMessage());
                    }
                    @Override public void onNext(Integer todaysSteps) {
                        for (StepListener it : mStepListeners) { it.onStepSensor(todaysSteps); }
                    }
                }
        );
    }

    @Override
    void setSensitivity(float sensitivity) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // A float above the int range would saturate when cast, so such a reading is logged and
        // dropped instead.
        if (event.values[0] > Integer.MAX_VALUE) {
            Timber.d("Sensor: probably not a real value: " + event.values[0]);
        } else {

            // The cast truncates any fractional part of the sensor value.
            int steps = (int)event.values[0];

            // Zero or negative readings are ignored: nothing is stored and nothing is emitted.
            if (steps > 0) {
                Timber.d("Sensor: from registering " + event.values[0]);

                // This must run before storeZeroSteps, which copies the stored raw count into the
                // baseline.
                storeRawSteps(steps);

                // A baseline of zero means none has been recorded yet, so the current reading
                // becomes it. Example: a first reading of 1200 stores raw 1200 and baseline 1200
                // and emits 0; a later 1215 emits 15.
                if (getZeroSteps() == 0) {
                    storeZeroSteps();
                }
                mStepSubject.onNext(getSteps());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public int getRawSteps() {
        initSharedPreferences();
        return mSharedPreferences.getInt("STEPS_PREFERENCE_KEY", 0);
    }
    public void storeRawSteps(int s) {
        Timber.d("storeSteps called ==> Steps:" + s);

        initSharedPreferences();
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt("STEPS_PREFERENCE_KEY", s);
        edit.apply();
    }

    public int getZeroSteps() {
        initSharedPreferences();
        return mSharedPreferences.getInt("ZERO_STEPS_PREFERENCE_KEY", 0);
    }
    /**
     * Copies whatever raw count is stored now, so it depends on storeRawSteps having already run
     * for the current reading.
     */
    public void storeZeroSteps() {
        Timber.d("storeZeroSteps called ==> Steps:" + getRawSteps());

        initSharedPreferences();
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt("ZERO_STEPS_PREFERENCE_KEY", getRawSteps());
        edit.apply();
    }
    /**
     * Sets the baseline to a given value instead of to the stored raw count.
     */
    @Override
    public void storeZeroSteps(int s) {
        initSharedPreferences();
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt("ZERO_STEPS_PREFERENCE_KEY", s);
        edit.apply();
    }

    public int getSteps() {
        int steps = 0;

        Timber.d("getSteps called ==> Steps: %s getZeroSteps: %s", getRawSteps(), getZeroSteps());

        // Example: raw 50 with baseline 1200 gives -1150, so the baseline moves to 50 and 0 is
        // returned; a next raw of 60 then yields 10.
        int difference = getRawSteps() - getZeroSteps();
        if (difference < 0) {
            storeZeroSteps();
        } else {
            steps = difference;
        }
        return steps;
    }

    private void initSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplication);
        }
    }
}
