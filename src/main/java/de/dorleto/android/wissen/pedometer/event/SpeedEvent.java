/*
 * Bus event whose only content is a public speed value.
 */
package de.dorleto.android.wissen.pedometer.event;

public class SpeedEvent {

    public float speed;

    public SpeedEvent(float speed) {
        this.speed = speed;
    }
}
