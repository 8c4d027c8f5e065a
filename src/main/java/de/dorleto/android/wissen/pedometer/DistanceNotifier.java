/*
 * Keeps a distance that is driven by step events and passes each new value to a single listener.
 * The step length is read from a string preference, parsed as a float, and read again on every
 * step event. onStep adds to the distance, while onStepSensor and setDistance replace it. Every
 * change calls valueChanged, and so do construction and reloadSettings, so the listener must be
 * ready to receive values before the constructor returns.
 */
package de.dorleto.android.wissen.pedometer;

import com.inkapplications.preferences.StringPreference;

import timber.log.Timber;

public class DistanceNotifier implements StepListener {
    public interface Listener {
        void valueChanged(float distance);
    }

    private Listener mListener;
    /**
     * Starts at zero, so the reloadSettings call in the constructor reports 0 to the listener.
     */
    float mDistance = 0;
    StringPreference mStepPreference;
    float mStepLength;

    public DistanceNotifier(Listener mListener, StringPreference stepPreference) {
        this.mListener = mListener;
        this.mStepPreference = stepPreference;
        reloadSettings();
    }

    public void setDistance(float distance) {
        mDistance = distance;
        notifyListener();
    }

    /**
     * Reload step_length preference
     */
    public void reloadSettings() {
        // Float.valueOf throws NumberFormatException if the preference text is not a number.
        mStepLength = Float.valueOf(mStepPreference.get());
        notifyListener();
    }

    @Override
    public void onStep(int steps) {
        // Incremental detectors report steps since the last event, so distance accumulates.
        // The step length is read per step, so a changed setting counts for the next steps.
        mStepLength = Float.valueOf(mStepPreference.get());
        mDistance += Conversion.StepsToKilometers(steps, mStepLength);
        notifyListener();
    }

    @Override
    public void onStepSensor(int steps) {
        mStepLength = Float.valueOf(mStepPreference.get());
        // Replaces the distance rather than adding to it, so steps is treated as a running total:
        // 1500 steps at 0.8 give 1.2 whatever the value was before.
        mDistance = Conversion.StepsToKilometers(steps, mStepLength);
        Timber.d("onStepSensor distance %d * %f /1000 = %.3f Km", steps, mStepLength, mDistance);
        notifyListener();
    }

    private void notifyListener() {
        mListener.valueChanged(mDistance);
    }
}
