package de.dorleto.android.wissen.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects edits that would leave the field outside the inclusive range from min to max, except a
 * positive value below the range that more digits can still bring into it, such as 1 for a range
 * from 10 to 99. The bounds may be given in either order.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    /**
     * The bounds are parsed from strings, so non-numeric text throws NumberFormatException here.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        try {
            // First removes the replaced span. For example, dest "25" with dstart=1 and dend=2
            // becomes "2".
            String combined = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());

            // Then inserts the typed text at dstart. For example, "2" with "7" typed at position 1
            // gives "27".
            String newVal = combined.substring(0, dstart) + source.toString()
                    + combined.substring(dstart, combined.length());

            int input = Integer.parseInt(newVal);
            if(isInRange(min, max, input) || canGrowIntoRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the edit. Text that is not a number, including a field emptied by
        // deletion, is rejected too.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    /**
     * Whether digits typed after c can reach the range: with k more digits c spans c * 10^k to
     * c * 10^k + 10^k - 1.
     */
    private boolean canGrowIntoRange(int a, int b, int c) {
        for (long low = c, high = c; c > 0 && low <= Math.max(a, b); low *= 10, high = high * 10 + 9) {
            if (high >= Math.min(a, b))
                return true;
        }
        return false;
    }
}
