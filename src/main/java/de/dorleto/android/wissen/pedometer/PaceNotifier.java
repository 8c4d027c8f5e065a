package de.dorleto.android.wissen.pedometer;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Computes the pace in steps per minute over the last few step events and passes it to its
 * listeners. Used with the accelerometer detector, which reports steps one by one.
 */
public class PaceNotifier implements StepListener {

    public interface Listener {
        void paceChanged(float stepsPerMinute);
    }

    /**
     * Number of step events the pace is averaged over.
     */
    private static final int WINDOW = 10;

    private final ArrayList<Listener> mListeners = new ArrayList<>();
    /**
     * mTimes and mSteps grow and shrink together, so index i in both lists belongs to the same
     * event.
     */
    private final LinkedList<Long> mTimes = new LinkedList<>();
    private final LinkedList<Integer> mSteps = new LinkedList<>();

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onStep(int stepsRecord) {
        mTimes.add(SystemClock.elapsedRealtime());
        mSteps.add(stepsRecord);
        // At most WINDOW events are kept, and the oldest is dropped first.
        if (mTimes.size() > WINDOW) {
            mTimes.removeFirst();
            mSteps.removeFirst();
        }
        // With a single event the span is 0, which gives a pace of 0.
        long elapsed = mTimes.getLast() - mTimes.getFirst();
        // The steps of the first event fall before the measured time span.
        int steps = 0;
        for (int i = 1; i < mSteps.size(); i++) {
            steps += mSteps.get(i);
        }
        // For example, 10 events of 1 step over 6000 ms count 9 steps: 9 × 60000 / 6000 = 90
        // steps/min.
        float pace = elapsed > 0 ? steps * 60000f / elapsed : 0;
        for (Listener listener : mListeners) {
            listener.paceChanged(pace);
        }
    }

    /**
     * Totals of a step counter sensor carry no timing; that path computes its speed itself.
     */
    @Override
    public void onStepSensor(int stepsRecord) {
    }
}
