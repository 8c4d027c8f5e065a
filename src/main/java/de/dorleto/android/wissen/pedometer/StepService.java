/*
 * Bound Android service that runs a step-counting session held in a shared StepSession. onCreate
 * injects dependencies and restores step count, distance and duration from the "state"
 * preferences. It then seeds the step displayer with the restored count. startSession clears the
 * session, resets the displayer, posts UpdateViewsEvent, goes foreground, takes a partial wake
 * lock and starts the counter listener. finishedSession undoes this and saves the session back,
 * and onDestroy calls it, so destruction always marks the session FINISHED and saves it.
 */
package de.dorleto.android.wissen.pedometer;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import com.squareup.otto.Bus;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.pedometer.event.UpdateViewsEvent;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule;
import de.dorleto.android.wissen.utils.NotificationHelper;

import javax.inject.Inject;

import timber.log.Timber;

public class StepService extends Service {

    public interface MyServiceCallback{
    }
    private MyServiceCallback mMyServiceCallback;

    public class ServiceBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Inject Bus bus;
    @Inject PowerManager powerManager;
    @Inject StepSession stepSession;
    @Inject StepCountManager stepCountManager;

    private PowerManager.WakeLock mWakeLock;
    private PedometerStates mPedometerStates;
    private SharedPreferences mStates;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Field initializers run at construction, so this binder exists before the system can call
     * onBind, even though it is declared below it.
     */
    private final IBinder mBinder = new ServiceBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // session only resumes through a new start or bind.
        return START_NOT_STICKY;
    }

    /**
     * Needs mPedometerStates, which onCreate builds only after injection has supplied stepSession.
     */
    private void loadStates() {
        // load states from preferences
        stepSession.stepCount = mPedometerStates.getStepsState();
        stepSession.distance = mPedometerStates.getDistanceState();
        stepSession.duration = mPedometerStates.getStepTimeState();
    }

    // save states into preferences
    private void saveStates() {
        mPedometerStates.saveStates(
                stepSession.stepCount, stepSession.distance,stepSession.duration);
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection comes first because loadStates and the displayer call both use the injected
        // stepSession and stepCountManager.
        App.get(getApplicationContext())
                .component()
                .plus(new PedometerModule())
                .inject(this);

        mStates = getSharedPreferences("state", MODE_PRIVATE);
        mPedometerStates = new PedometerStates(mStates);
        loadStates();
        // The counter was built during injection, before the restore: it gets the restored count.
        stepCountManager.getStepDisplayer().setSteps(stepSession.stepCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finishedSession();
        Timber.d("Service onDestroy");
    }

    public StepSession getStepSession() {
        return stepSession;
    }

    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private void acquireWakeLock() {
        // A new lock is created only when none is held, so repeated session starts never stack
        // wake locks.
        if (mWakeLock == null || !mWakeLock.isHeld()) {
            mWakeLock =
                    powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "StepService");
            mWakeLock.acquire();
        }
    }


    public void startSession(boolean hasStepSensor){
        stepSession.state = State.STARTED;

        // Starting the service as well as binding it keeps it running after clients unbind, until
        // it is stopped.
        Intent intent = new Intent(this, StepService.class);
        startService(intent);

        // clear leaves state untouched, so the STARTED value set above survives the reset.
        stepSession.clear();
        stepCountManager.getStepDisplayer().reset();
        bus.post(new UpdateViewsEvent());

        setNotification(hasStepSensor);
        //Acquire the wake lock
        acquireWakeLock();
        //Start counting steps
        startStepCounter();
    }

    public void finishedSession(){
        stepSession.state = State.FINISHED;

        releaseWakeLock();
        // Passing true also removes the foreground notification posted by setNotification.
        stopForeground(true);

        // Saving happens on every finish, including the one triggered from onDestroy.
        saveStates();
        stopStepCounter();
    }

    private void stopStepCounter(){
        if (stepCountManager != null) {
            stepCountManager.stopListener();
        }
    }

    private void startStepCounter(){
        stepCountManager.startListener();
    }

    private void setNotification(boolean hasStepSensor) {
        Notification mNotification =
                NotificationHelper.createNotification(getApplicationContext(), hasStepSensor);
        // startForeground requires a nonzero notification id; reusing the same id updates one
        // notification on each new session.
        startForeground(77777, mNotification);
    }

    public void setMyServiceCallback(MyServiceCallback myServiceCallback) {
        mMyServiceCallback=myServiceCallback;
    }
}
