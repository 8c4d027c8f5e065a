/*
 * Connects a step detector to step, distance and speed consumers, and times a session. The
 * constructor creates a StepDisplayer and a DistanceNotifier. Only on devices without the KitKat
 * step sensor does it also create a PaceNotifier feeding a SpeedNotifier. Each consumer writes
 * into the shared StepSession and posts a StepEvent, DistanceEvent or SpeedEvent on the bus.
 * startListener chooses the step counter or the first accelerometer, registers the detector and
 * calls startCounting, which attaches the consumers and starts a one-second timer that posts
 * TrackTimerEvents. stopListener stops the timer, unregisters the detector and saves the elapsed
 * time, but only after counting has started.
 */
package de.dorleto.android.wissen.pedometer;

import android.annotation.TargetApi;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;

import com.inkapplications.preferences.StringPreference;
import com.squareup.otto.Bus;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.pedometer.event.DistanceEvent;
import de.dorleto.android.wissen.pedometer.event.SpeedEvent;
import de.dorleto.android.wissen.pedometer.event.StepEvent;
import de.dorleto.android.wissen.pedometer.event.TrackTimerEvent;
import de.dorleto.android.wissen.utils.Utils;

import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class StepCountManager {

    private final Application mApplication;
    private final WissenData mWissenData;
    private final StringPreference mSensitivity;
    /**
     * Becomes true only in startCounting, so stopListener does nothing if no accelerometer was
     * found or counting never began.
     */
    private boolean mListenerStarted;
    final SensorManager sensorManager;
    final StepSession stepSession;
    final Bus bus;
    /**
     * Start of counting, used as the divisor's origin when speed is computed for the step sensor
     * path.
     */
    private long startTime;
    /**
     * End of the day on which counting started or last rolled over; the timer compares the current
     * start of day against it.
     */
    private long endOfDay;
    /**
     * Start of the span that has not been saved yet; it is reset at each day rollover so every day
     * gets its own saved duration.
     */
    private long startTimeForDb;
    private StepDisplayer mStepDisplayer;
    private DistanceNotifier mDistanceNotifier;
    private PaceNotifier mPaceNotifier;
    private StepDetectorBase mStepDetector;

    /**
     * A Handler created without a Looper argument binds to the constructing thread's Looper, so
     * the manager must be built on a thread that has one.
     */
    private Handler mHandler = new Handler();

    private final Runnable mTrackTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the current time passes the end of the day recorded in endOfDay, the elapsed
            // time so far is saved as its own session and a new day starts counting.
            if (new Date(Utils.getStartOfDay()).after(new Date(endOfDay))) {
                Timber.d("after date");
                saveStepSession(System.currentTimeMillis() - startTimeForDb - 1000);
                startTimeForDb = System.currentTimeMillis();
                endOfDay = Utils.getEndOfDay();
            }
            // Adds a fixed 1000 per tick, so duration counts timer ticks and does not re-read the
            // clock.
            stepSession.duration = stepSession.duration + 1000L;
            Timber.d("Session %d", stepSession.duration);
            bus.post(new TrackTimerEvent(stepSession.duration));
            // Reschedules itself; only removeCallbacks in startCounting or stopListener ends the
            // loop.
            mHandler.postDelayed(mTrackTimerRunnable, 1000);
        }
    };

    public StepDisplayer getStepDisplayer() {
        return mStepDisplayer;
    }

    public StepCountManager(SensorManager sensorManager, StepSession stepSession, Bus bus,
                            final StringPreference stepLength, StringPreference sensitivity, Application application,
                            WissenData wissenData) {
        mApplication = application;
        mWissenData = wissenData;
        mSensitivity = sensitivity;
        DistanceNotifier.Listener distanceListener;
        SpeedNotifier.Listener speedListener;
        mListenerStarted = false;
        this.sensorManager = sensorManager;
        this.stepSession = stepSession;
        this.bus = bus;
        mStepDisplayer = new StepDisplayer();
        // Seeds the displayer with the stored count, so counting continues from the session's
        // existing value.
        mStepDisplayer.setSteps(stepSession.stepCount);
        mStepDisplayer.addListener(new StepDisplayer.Listener() {
            @Override
            public void stepsChanged(int value) {
                stepSession.stepCount = value;
                passValue();
                if (Utils.isKitkatWithStepSensor(mApplication)) {
                    long timeDiff = System.currentTimeMillis() - startTime;
                    // Guards the division below; a zero or negative elapsed time reports speed 0.
                    if (timeDiff <= 0) {
                        stepSession.speed = 0;
                    } else {
                        // Kilometres times 3,600,000 divided by elapsed milliseconds gives km/h:
                        // 1200 steps at 0.75 give 0.9, and over 600,000 ms that is 0.9 * 3,600,000
                        // / 600,000 = 5.4.
                        stepSession.speed = (Conversion.StepsToKilometers(value, Float.valueOf(stepLength.get())) * (60 * 60 * 1000))
                                / (System.currentTimeMillis() - startTime);
                    }
                    bus.post(new SpeedEvent(stepSession.speed));
                }
            }

            public void passValue() {
                bus.post(new StepEvent(stepSession.stepCount));
            }
        });

        distanceListener = new DistanceNotifier.Listener() {
            public void passValue() {
                bus.post(new DistanceEvent(stepSession.distance));
            }

            @Override
            public void valueChanged(float value) {
                stepSession.distance = value;
                passValue();
            }
        };

        mDistanceNotifier = new DistanceNotifier(distanceListener, stepLength);
        mDistanceNotifier.setDistance(stepSession.distance);

        // The pace chain exists only on the accelerometer path; on the step sensor path, speed is
        // computed in the displayer listener above.
        if (!Utils.isKitkatWithStepSensor(mApplication)) {
            mPaceNotifier = new PaceNotifier();
            speedListener = new SpeedNotifier.Listener() {
                public void passValue() {
                    bus.post(new SpeedEvent(stepSession.speed));
                }

                @Override
                public void valueChanged(float value) {
                    stepSession.speed = value;
                    passValue();
                }
            };
            // The SpeedNotifier is registered with the PaceNotifier; its listener stores the speed
            // in the session and posts a SpeedEvent.
            mPaceNotifier.addListener(new SpeedNotifier(speedListener, stepLength));
        }
    }

    /**
     * Save session to database
     *
     * @param duration milliseconds
     */
    private void saveStepSession(long duration) {
        // Results are ignored and errors only logged; the save is fire-and-forget.
        mWissenData.getSessionData().saveTimeForSession(duration)
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only logged; the session keeps running, and nothing is
                        // retried.
                        Timber.e(e, "Saving the session time failed");
                    }

                    @Override
                    public void onNext(Long totalDuration) {
                    }
                });
    }

    /**
     * mStepDetector is null until startListener creates it, so calling this earlier fails.
     */
    public void setSensitivity(float sens) {
        mStepDetector.setSensitivity(sens);
    }

    /**
     * Add step sensor listener
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startListener() {
        if (Utils.isKitkatWithStepSensor(mApplication)) {
            mStepDetector = new StepSensorDetector(mApplication, mWissenData);
            // The last argument is the maximum report latency in microseconds: 5 * 60 * 1,000,000
            // lets the sensor batch events for up to 300 seconds.
            sensorManager.registerListener(mStepDetector, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL,
                    5 * 60 * 1000000);
            startCounting();
        } else {
            // If this list is empty, no listener is registered and counting does not start.
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            mStepDetector = new StepDetector(mWissenData);
            // Runs after the detector is created, since setSensitivity passes the value on to it.
            setSensitivity(Float.valueOf(mSensitivity.get()));
            if (sensors.size() > 0) {
                Timber.d("Start listener");
                Sensor sensor = sensors.get(0);
                sensorManager.registerListener(mStepDetector, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
                startCounting();
            }
        }
    }

        /**
         * Start the session timer and register the step listeners
         */
        public void startCounting () {
            startTimeForDb = System.currentTimeMillis();
            startTime = System.currentTimeMillis();
            endOfDay = Utils.getEndOfDay();
            // Removing any pending tick first keeps a repeated start from running two timer loops
            // at once.
            mHandler.removeCallbacks(mTrackTimerRunnable);
            mHandler.postDelayed(mTrackTimerRunnable, 1000);
            mStepDetector.storeZeroSteps(0);
            // A new session adds its steps' distance to zero, not to the last session's.
            mDistanceNotifier.setDistance(0);
            // The listeners are appended to the detector's list, so a second startCounting on the
            // same detector registers each of them twice.
            mStepDetector.addStepListener(mDistanceNotifier);
            if (!Utils.isKitkatWithStepSensor(mApplication)) mStepDetector.addStepListener(mPaceNotifier);
            mStepDetector.addStepListener(mStepDisplayer);
            mListenerStarted = true;
        }

    /**
     * Stop step listening and save the session
     */
    public void stopListener() {
        // The guard makes a second call, or a call before counting started, do nothing.
        if (sensorManager != null && mListenerStarted) {
            mHandler.removeCallbacks(mTrackTimerRunnable);
            // Ends the detector's own subscription before the sensor stops delivering events.
            mStepDetector.unregister();
            sensorManager.unregisterListener(mStepDetector);
            mListenerStarted = false;
            // Saves only the time since startTimeForDb, that is, since counting began or since the
            // last day rollover.
            saveStepSession(System.currentTimeMillis() - startTimeForDb);
        }
    }
}
