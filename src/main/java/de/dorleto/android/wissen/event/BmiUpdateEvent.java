/*
 * Carries one int, fixed at construction and read back through getBmi.
 */
package de.dorleto.android.wissen.event;

public class BmiUpdateEvent {
    private final int mBmi;

    public BmiUpdateEvent(int bmi) {
        mBmi = bmi;
    }

    public int getBmi() {
        return mBmi;
    }
}
