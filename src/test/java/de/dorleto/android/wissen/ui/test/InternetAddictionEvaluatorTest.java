/*
 * Unit test of InternetAddictionEvaluator mapping a score sum to one of three bands.
 */
package de.dorleto.android.wissen.ui.test;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class InternetAddictionEvaluatorTest {

    private static String profile(int sum) {
        InternetAddictionEvaluator evaluator = new InternetAddictionEvaluator();
        evaluator.setTest(sum, new ArrayList<>(Arrays.asList("low", "mid", "high")));
        return evaluator.getProfile();
    }

    @Test
    public void bandsEndAt14And20() {
        // Each band is tested at both ends: 0 to 14 low, 15 to 20 mid, 21 and above high, up to
        // 30.
        assertEquals("low", profile(0));
        assertEquals("low", profile(14));
        assertEquals("mid", profile(15));
        assertEquals("mid", profile(20));
        assertEquals("high", profile(21));
        assertEquals("high", profile(30));
    }
}
