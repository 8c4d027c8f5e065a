package de.dorleto.android.wissen.pedometer;

import java.util.ArrayList;

/**
 * Keeps the step count of the session and passes every change to its listeners.
 */
public class StepDisplayer implements StepListener {

    public interface Listener {
        void stepsChanged(int value);
    }

    private int mCount = 0;
    private final ArrayList<Listener> mListeners = new ArrayList<>();

    /**
     * Listeners are notified even when the count is unchanged.
     */
    public void setSteps(int steps) {
        mCount = steps;
        notifyListener();
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void reset() {
        // Listeners receive 0.
        setSteps(0);
    }

    /**
     * Steps since the last event are added to the count.
     */
    @Override
    public void onStep(int stepsRecord) {
        // Adds to the count, unlike onStepSensor, which replaces it. Mixing both in one session
        // makes the count jump to the sensor total.
        mCount += stepsRecord;
        notifyListener();
    }

    /**
     * The step counter sensor reports the session total, which replaces the count.
     */
    @Override
    public void onStepSensor(int stepsRecord) {
        mCount = stepsRecord;
        notifyListener();
    }

    private void notifyListener() {
        for (Listener listener : mListeners) {
            listener.stepsChanged(mCount);
        }
    }
}
