/*
 * Checks the paging of a center search answer, read from JSON with a plain Gson: hasMore and
 * getNextPage follow the "nav" object's currentPage and maxPages, and a page that holds centers
 * can be written with Java serialization.
 */
package de.dorleto.android.wissen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/**
 * The paging rule of a center search answer's "nav": pages are numbered from 1 up to maxPages. A
 * page, centers included, is Serializable.
 */
public class AokCenterPagingTest {

    /**
     * Builds an answer with an empty result list and only the paging numbers set.
     */
    private static AokCenter answer(int currentPage, int maxPages) {
        return new Gson().fromJson(String.format("{\"result\": [], \"nav\": {\"currentPage\": %d, \"maxPages\": %d}}",
                currentPage, maxPages), AokCenter.class);
    }

    @Test
    public void pagesFollowUpToMaxPagesAndAnEmptyAnswerHasNone() {
        // Page 1 of 2 has more, and the next page is 2.
        assertTrue(answer(1, 2).hasMore());
        assertEquals(2, answer(1, 2).getNextPage());
        // The last page, 2 of 2, has none.
        assertFalse(answer(2, 2).hasMore());
        // maxPages 0 means no pages at all, so even page 1 has nothing after it.
        assertFalse(answer(1, 0).hasMore());
    }

    @Test
    public void aPageWithCentersCanBeSerialized() throws Exception {
        AokCenter page = new Gson().fromJson("{\"result\": [{\"id\": \"1\", \"ort\": \"Berlin\"}],"
                + " \"nav\": {\"currentPage\": 1, \"maxPages\": 1}}", AokCenter.class);
        // writeObject throws NotSerializableException if any object reached from the page cannot
        // be serialized, so the test passes simply by returning.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(page);
    }
}
