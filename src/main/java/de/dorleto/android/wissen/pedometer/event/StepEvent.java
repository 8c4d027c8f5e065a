/*
 * Bus event whose only content is a public step count.
 */
package de.dorleto.android.wissen.pedometer.event;

public class StepEvent {

    public int step;

    public StepEvent(int step) {
        this.step = step;
    }
}
