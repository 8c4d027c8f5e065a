/*
 * Bus event without data; StepService posts it after clearing the session.
 */
package de.dorleto.android.wissen.pedometer.event;

public class UpdateViewsEvent {

    public UpdateViewsEvent() {

    }
}
