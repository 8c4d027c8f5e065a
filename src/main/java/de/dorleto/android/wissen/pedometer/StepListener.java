/*
 * Receives step counts from detectors in two ways: DistanceNotifier adds the counts from onStep
 * and replaces its total with onStepSensor counts.
 */
package de.dorleto.android.wissen.pedometer;

public interface StepListener {

    public void onStep(int stepsRecord);

    public void onStepSensor(final int stepsRecord);
}
