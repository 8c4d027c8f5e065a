/*
 * Unit tests of RelaxationLastEvaluator, built with two flags and a fifteen-profile part.
 */
package de.dorleto.android.wissen.ui.test;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RelaxationLastEvaluatorTest {

    private static String profile(int flag1, int flag2, int first, int second) {
        RelaxationLastEvaluator evaluator = new RelaxationLastEvaluator(flag1, flag2);
        // Fifteen labels so every row the flags select exists.
        evaluator.setTest(RelaxationFirstEvaluatorTest.part(first, second, 15));
        evaluator.evaluate();
        return evaluator.getProfile();
    }

    @Test
    public void firstHalfCountsFrom9AndSecondHalfFrom5() {
        // With both flags set: halves of at least 9 and 5 give profile 0, first only gives 1,
        // second only gives 2, neither gives 3.
        assertEquals("profile 0", profile(1, 1, 9, 5));
        assertEquals("profile 1", profile(1, 1, 9, 4));
        assertEquals("profile 2", profile(1, 1, 8, 5));
        assertEquals("profile 3", profile(1, 1, 8, 4));
    }

    @Test
    public void partOneFlagsPickTheRowOfProfiles() {
        // The flags pick the row's start: 4 for (1,0), 7 for (0,1), 11 for (0,0). The half scores
        // add the same offsets, so (0,0,0,15) gives 11 plus 2, which is 13.
        assertEquals("profile 4", profile(1, 0, 15, 15));
        assertEquals("profile 6", profile(1, 0, 0, 15));
        assertEquals("profile 7", profile(0, 1, 15, 15));
        assertEquals("profile 11", profile(0, 0, 15, 15));
        assertEquals("profile 13", profile(0, 0, 0, 15));
        assertEquals("profile 14", profile(0, 0, 0, 0));
    }
}
