/*
 * Unit test of DrinkEvaluator choosing one of three profile labels from three counts.
 */
package de.dorleto.android.wissen.ui.test;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class DrinkEvaluatorTest {

    private static String profile(int a, int b, int c) {
        DrinkEvaluator evaluator = new DrinkEvaluator();
        // A new evaluator per call; the labels go in a mutable list.
        evaluator.setTest(a, b, c, new ArrayList<>(Arrays.asList("A", "B", "C")));
        return evaluator.getProfile();
    }

    @Test
    public void largestCountWinsAndTiesGoToTheEarlierProfile() {
        // The earliest of the largest counts wins: (2,2,1) and (2,1,2) give A, (1,2,2) gives B.
        assertEquals("A", profile(3, 1, 1));
        assertEquals("A", profile(2, 2, 1));
        assertEquals("A", profile(2, 1, 2));
        assertEquals("B", profile(1, 3, 1));
        assertEquals("B", profile(1, 2, 2));
        assertEquals("C", profile(1, 1, 3));
        assertEquals("C", profile(1, 2, 3));
    }
}
