/*
 * Bus event whose only content is a public distance value.
 */
package de.dorleto.android.wissen.pedometer.event;

public class DistanceEvent {

    public float distance;

    public DistanceEvent(float distance) {
        this.distance = distance;
    }
}
