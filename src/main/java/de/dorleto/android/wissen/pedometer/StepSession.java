/*
 * Mutable holder of one session's duration, distance, speed, step count and state. clear zeroes
 * the four numbers but keeps state, which starts as START.
 */
package de.dorleto.android.wissen.pedometer;

public class StepSession {
    public long duration;
    public float distance;
    public float speed;
    public int stepCount;
    public State state = State.START;

    public void clear() {
        duration = 0;
        stepCount = 0;
        distance = 0;
        speed = 0;
    }

    @Override
    public String toString() {
        return "StepSession{" +
                "state=" + state +
                ", duration=" + duration +
                ", distance=" + distance +
                ", speed=" + speed +
                ", stepCount=" + stepCount +
                '}';
    }
}
