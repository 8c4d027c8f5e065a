/*
 * Checks CalculateBmiPresenter without Android. calculateBMI takes kilograms, then centimetres,
 * and returns a rounded whole number. calculateBmi maps that number to texts: index 1 holds the
 * title, index 0 the notice. The bands split at 18/19, 24/25 and 29/30.
 */
package de.dorleto.android.wissen.ui.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalculateBmiPresenterTest {

    private final CalculateBmiPresenter presenter = new CalculateBmiPresenter();

    @Test
    public void calculatesRoundedBmiFromKilogramsAndCentimetres() {
        assertEquals(23, presenter.calculateBMI(75, 180));
        // 95 / 1.7² ≈ 32.87 rounds up to 33.
        assertEquals(33, presenter.calculateBMI(95, 170));
        assertEquals(15, presenter.calculateBMI(55, 190));
    }

    @Test
    public void bandsSplitAtTheirBoundaries() {
        assertTrue(presenter.calculateBmi(18)[1].contains("unterhalb der Norm"));
        assertTrue(presenter.calculateBmi(19)[1].startsWith("Herzlichen"));
        assertTrue(presenter.calculateBmi(24)[1].startsWith("Herzlichen"));
        assertTrue(presenter.calculateBmi(25)[1].contains("etwas oberhalb"));
        assertTrue(presenter.calculateBmi(29)[1].contains("etwas oberhalb"));
        assertTrue(presenter.calculateBmi(30)[1].contains("deutlich oberhalb"));
        assertTrue(presenter.calculateBmi(23)[0].contains("normalgewichtig"));
    }
}
