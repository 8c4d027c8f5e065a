package de.dorleto.android.wissen.pedometer;

import com.inkapplications.preferences.StringPreference;

/**
 * Turns a pace (steps per minute) into a speed in km/h with the step length setting.
 */
public class SpeedNotifier implements PaceNotifier.Listener {

    public interface Listener {
        void valueChanged(float value);
    }

    private final Listener mListener;
    private final StringPreference mStepLength;

    public SpeedNotifier(Listener listener, StringPreference stepLength) {
        mListener = listener;
        mStepLength = stepLength;
    }

    /**
     * Steps per minute times 60 is steps per hour, converted to km with the step length in
     * metres; e.g. 100 steps/min at 0.65 m gives 3.9 km/h.
     */
    @Override
    public void paceChanged(float stepsPerMinute) {
        // The setting is read on every call, so a change takes effect at the next pace. Text that
        // isn't a number throws NumberFormatException, and a null value throws
        // NullPointerException.
        mListener.valueChanged(stepsPerMinute * 60 * Float.valueOf(mStepLength.get()) / 1000);
    }
}
