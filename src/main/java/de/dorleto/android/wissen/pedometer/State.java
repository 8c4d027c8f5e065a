/*
 * Declares six states for a session: PAUSED, RESUME, FINISHED, STARTED, START and UPDATE_TIMER.
 */
package de.dorleto.android.wissen.pedometer;

public enum State {
    PAUSED, RESUME, FINISHED, STARTED, START, UPDATE_TIMER;
}
