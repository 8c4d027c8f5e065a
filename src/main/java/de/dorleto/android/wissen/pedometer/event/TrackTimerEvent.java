/*
 * Bus event whose only content is a public duration value.
 */
package de.dorleto.android.wissen.pedometer.event;

public class TrackTimerEvent {
    public long duration;

    public TrackTimerEvent(long duration) {
        this.duration = duration;
    }
}
