/*
 * Checks that SeasonDeserializer spreads the "obst" and "gemuese" entries over twelve SeasonMonth
 * objects by their calendar keys. A key matches every month whose name contains it, and each
 * month's vegetableFruitList holds the fruit list at index 0 and the vegetable list at index 1.
 */
package de.dorleto.android.wissen.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dorleto.android.wissen.model.SeasonCalendar;
import de.dorleto.android.wissen.model.SeasonMonth;
import de.dorleto.android.wissen.model.VegetableFruit;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SeasonDeserializerTest {

    /**
     * The calendar keys are whole or partial month names, each mapped to a type of produce; one
     * fruit has no calendar at all.
     */
    private static final String JSON = "{\"name\": \"Kalender\", \"help\": \"Hilfe\","
            + " \"obst\": ["
            + "  {\"name\": \"Apfel\", \"image\": \"Saison/apfel.png\", \"calendar\": {\"Jan\": \"Lager\", \"Dezember\": \"Lager\"}},"
            + "  {\"name\": \"Kirsche\", \"image\": \"Saison/kirsche.png\", \"calendar\": {\"Ju\": \"Freiland\"}},"
            + "  {\"name\": \"Ohne\", \"image\": \"Saison/ohne.png\"}],"
            + " \"gemuese\": ["
            + "  {\"name\": \"Spargel\", \"image\": \"Saison/spargel.png\", \"calendar\": {\"Mär\": \"Freiland\"}}]}";

    private final SeasonCalendar calendar = new GsonBuilder()
            .registerTypeAdapter(SeasonCalendar.class, new SeasonDeserializer()).create()
            .fromJson(JSON, SeasonCalendar.class);

    /**
     * month counts from 0 for January; category 0 is fruit, 1 is vegetables.
     */
    private List<VegetableFruit> entries(int month, int category) {
        return calendar.seasonMonths.get(month).vegetableFruitList.get(category);
    }

    @Test
    public void keysMatchEveryMonthNameContainingThem() {
        assertEquals("Kalender", calendar.name);
        assertEquals("Hilfe", calendar.help);
        assertEquals(12, calendar.seasonMonths.size());
        // "Jan" is January only, the full "Dezember" December only
        assertEquals("Apfel", entries(0, 0).get(0).name);
        assertEquals("Lager", entries(0, 0).get(0).type);
        // "Dezember" puts the apple into December, index 11, with its image path.
        assertEquals("Saison/apfel.png", entries(11, 0).get(0).image);
        // "Ju" is part of Juni and of Juli
        assertEquals("Kirsche", entries(5, 0).get(0).name);
        assertEquals("Kirsche", entries(6, 0).get(0).name);
        assertEquals("Freiland", entries(6, 0).get(0).type);
        // no other month holds an entry, and the entry without a calendar is in none
        for (int month : new int[]{1, 3, 4, 7, 8, 9, 10}) {
            // Months with no entry keep a null list, not an empty one.
            assertNull(calendar.seasonMonths.get(month).vegetableFruitList);
        }
    }

    @Test
    public void vegetablesOfAMonthWithoutFruitFollowAnEmptyFruitList() {
        SeasonMonth march = calendar.seasonMonths.get(2);
        // March has vegetables but no fruit, so an empty fruit list is placed first to keep the
        // vegetables at index 1.
        assertTrue(march.vegetableFruitList.get(0).isEmpty());
        assertEquals("Spargel", march.vegetableFruitList.get(1).get(0).name);
        // The apple appears once in January although two of its keys are read.
        assertEquals(1, entries(0, 0).size());
        // January has only fruit, so no empty vegetable list follows its fruit list.
        assertEquals(1, calendar.seasonMonths.get(0).vegetableFruitList.size());
    }
}
