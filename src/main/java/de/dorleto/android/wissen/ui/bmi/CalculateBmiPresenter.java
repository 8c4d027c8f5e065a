/*
 * Presenter with two pure computations: an integer BMI from weight and height, and a German notice
 * and title for a given integer BMI. It keeps no state and never calls its view.
 */
package de.dorleto.android.wissen.ui.bmi;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class CalculateBmiPresenter extends MvpBasePresenter<CalculateBmiView> {

    public CalculateBmiPresenter() {
    }

    /**
     * Height is divided by 100 twice, so a height of 0 gives a float division by zero; Math.round
     * of positive infinity then returns Integer.MAX_VALUE.
     */
    public int calculateBMI(int weight, int height) {
        float metreToCentimetre = 100f;
        // Example: weight 70 and height 175 give 175 / 100f * 175 / 100 = 3.0625, then 70 / 3.0625
        // ≈ 22.86, which rounds to 23.
        return Math.round(weight / (height / metreToCentimetre * height / metreToCentimetre));
    }

    public String[] calculateBmi(int bmi) {
        float fBmi = bmi;
        String messageTitle;
        String notice;
        // The input is a whole number, so the bands work out as: 18 or less is underweight, 19 to
        // 24 normal, 25 to 29 moderately overweight, and 30 or more strongly overweight.
        if (fBmi < 18.5) {
            notice = "Sie sind untergewichtig. Nehmen Sie am besten ein wenig zu.";
            messageTitle = String.format("Ihr Body-Mass-Index (BMI = %s) liegt unterhalb der Norm.", bmi);
        } else if (fBmi >= 18.5
                && fBmi <= 24.9) {
            notice = "Sie sind normalgewichtig und brauchen nicht abzunehmen.";
            messageTitle = String.format("Herzlichen Glückwunsch! Ihr Body-Mass-Index liegt bei %s.", bmi);
        } else if (fBmi >= 25
                && fBmi <= 29.9) {
            notice = "Sie haben leichtes bis mittleres Übergewicht. Wenn sich die Pfunde bei Ihnen vor allem am Bauch sammeln oder bereits Begleiterkrankungen aufgetreten sind, sollten Sie abnehmen.";
            messageTitle = String.format("Ihr Body-Mass-Index (BMI = %s) liegt etwas oberhalb der Norm.", bmi);
        } else {
            notice = "Sie sind stark übergewichtig. Das Risiko für Begleiterkrankungen ist groß. Nehmen Sie dringend ab.";
            messageTitle = String.format("Ihr Body-Mass-Index (BMI = %s) liegt deutlich oberhalb der Norm.", bmi);
        }
        // The notice comes first and the title second, and BmiResultFragment reads them in that
        // order.
        return new String[]{ notice, messageTitle };
    }
}
