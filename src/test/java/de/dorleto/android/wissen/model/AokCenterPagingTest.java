package de.dorleto.android.wissen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The paging rule of a center search answer's "nav": pages are numbered from 1 up to maxPages.
 */
public class AokCenterPagingTest {

    private static AokCenter answer(int currentPage, int maxPages) {
        return new Gson().fromJson(String.format("{\"result\": [], \"nav\": {\"currentPage\": %d, \"maxPages\": %d}}",
                currentPage, maxPages), AokCenter.class);
    }

    @Test
    public void pagesFollowUpToMaxPagesAndAnEmptyAnswerHasNone() {
        assertTrue(answer(1, 2).hasMore());
        assertEquals(2, answer(1, 2).getNextOffset());
        assertFalse(answer(2, 2).hasMore());
        assertFalse(answer(1, 0).hasMore());
    }
}
