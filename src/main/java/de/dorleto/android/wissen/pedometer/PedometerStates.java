/*
 * Reads and writes a step count, a distance and a step time under fixed keys in the given
 * SharedPreferences. Each getter returns zero when its key is absent.
 */
package de.dorleto.android.wissen.pedometer;

import android.content.SharedPreferences;

public class PedometerStates {
    SharedPreferences mStates;

    public PedometerStates(SharedPreferences mStates) {
        this.mStates = mStates;
    }

    public float getDistanceState() {
        return mStates.getFloat("distance", 0);
    }

    public long getStepTimeState() {
        return mStates.getLong("steptime", 0L);
    }

    public int getStepsState() {
        return mStates.getInt("steps", 0);
    }

    public void saveStates(int steps, float distance, long steptime) {
        SharedPreferences.Editor editor = mStates.edit();
        editor.putInt("steps", steps);
        editor.putFloat("distance", distance);
        editor.putLong("steptime", steptime);
        // All three values go into one edit; apply updates memory at once and writes to disk in
        // the background.
        editor.apply();
    }
}
