/*
 * Checks InputFilterMinMax, which accepts an edit by returning null and drops it by returning an
 * empty string, on the text the edit would produce.
 */
package de.dorleto.android.wissen.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFilterMinMaxTest {

    /**
     * Allowed range 1 to 210, as for a body height.
     */
    private final InputFilterMinMax height = new InputFilterMinMax("1", "210");

    @Test
    public void acceptsEditsThatStayInRange() {
        // Appending "0" to "21" gives "210", the upper bound itself, so the edit passes.
        assertNull(height.filter("0", 0, 1, new SpannedString("21"), 2, 2));
        // "1" followed by "8" gives "18", inside the range.
        assertNull(height.filter("8", 0, 1, new SpannedString("1"), 1, 1));
    }

    @Test
    public void rejectsEditsOutOfRangeOrNotNumeric() {
        // "211" lies above 210.
        assertEquals("", height.filter("1", 0, 1, new SpannedString("21"), 2, 2));
        // "0" alone lies below the minimum of 1.
        assertEquals("", height.filter("0", 0, 1, new SpannedString(""), 0, 0));
        // "2x" is not a number.
        assertEquals("", height.filter("x", 0, 1, new SpannedString("2"), 1, 1));
        // Deleting the only digit leaves an empty field, which is rejected too.
        assertEquals("", height.filter("", 0, 0, new SpannedString("2"), 0, 1));
    }

    @Test
    public void acceptsFirstDigitsOfATwoDigitMinimum() {
        // The minimum has two digits, so a single digit below 18 must still be allowed while
        // typing.
        InputFilterMinMax age = new InputFilterMinMax("18", "99");
        // "2" can still become 20 to 29, so it passes.
        assertNull(age.filter("2", 0, 1, new SpannedString(""), 0, 0));
        assertNull(age.filter("5", 0, 1, new SpannedString("2"), 1, 1));
        // No number that starts with "0" can reach 18, so "0" is dropped.
        assertEquals("", age.filter("0", 0, 1, new SpannedString(""), 0, 0));
        // "10" is below 18, and any further digit would go above 99.
        assertEquals("", age.filter("0", 0, 1, new SpannedString("1"), 1, 1));
    }

    @Test
    public void boundsMayComeInEitherOrder() {
        // The larger value serves as the maximum even when passed first, so the range here is 1 to
        // 250.
        InputFilterMinMax reversed = new InputFilterMinMax("250", "1");
        // "25" lies inside 1 to 250.
        assertNull(reversed.filter("5", 0, 1, new SpannedString("2"), 1, 1));
        // "251" lies above 250.
        assertEquals("", reversed.filter("1", 0, 1, new SpannedString("25"), 2, 2));
    }
}
