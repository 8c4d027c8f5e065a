/*
 * Multiplies the step count by the step length and divides by 1000, so 2000 steps at 0.75 give
 * 1.5.
 */
package de.dorleto.android.wissen.pedometer;

public class Conversion {
    public static float StepsToKilometers(int steps, float stepLength) {
        return (steps * stepLength)/1000;
    }
}
