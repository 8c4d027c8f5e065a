/*
 * Builds a SeasonCalendar from JSON carrying help, name and two item arrays, "obst" and "gemuese".
 * Each item's "calendar" object maps month keys to a type string. setFruitsVegetables copies the
 * item into every month whose name contains the key, grouped within each month by category index:
 * 0 for obst and 1 for gemuese. The seasonMonths field is shared by both methods and reset on each
 * deserialize, so calls on one instance must not overlap.
 */
package de.dorleto.android.wissen.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.dorleto.android.wissen.model.SeasonCalendar;
import de.dorleto.android.wissen.model.SeasonMonth;
import de.dorleto.android.wissen.model.VegetableFruit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SeasonDeserializer implements JsonDeserializer<SeasonCalendar> {

    private String[] months;
    private ArrayList<SeasonMonth> seasonMonths;

    public SeasonDeserializer() {
        super();
        // Month keys are matched by substring, so "Jan" selects Januar, and a key such as "Ju"
        // would select both Juni and Juli.
        months = new String[]{"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember"};
    }

    @Override
    public SeasonCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = (JsonObject) json;
        SeasonCalendar seasonCalendar = new SeasonCalendar();

        seasonCalendar.help = jsonObject.get("help").getAsString();
        seasonCalendar.name = jsonObject.get("name").getAsString();

        seasonMonths = new ArrayList<>(12);
        setFruitsVegetables(jsonObject.get("obst").getAsJsonArray(), 0);
        setFruitsVegetables(jsonObject.get("gemuese").getAsJsonArray(), 1);

        seasonCalendar.seasonMonths = seasonMonths;

        return seasonCalendar;
    }

    private void setFruitsVegetables(JsonArray jsonArray, int categoryId) {

        for (int item = 0; item < jsonArray.size(); item++) {
            JsonObject catJsonObject = jsonArray.get(item).getAsJsonObject();

            // Items without a calendar are skipped, so if none has one, seasonMonths stays empty
            // and does not hold twelve months.
            if (!catJsonObject.has("calendar"))
                continue;

            for (int month = 0; month < months.length; month++) { // 0 - 11

                // Months are visited in order, so each add puts the new bucket at index month.
                if (!indexExists(seasonMonths, month))
                    seasonMonths.add(new SeasonMonth());

                Set<Map.Entry<String, JsonElement>> entrySet = catJsonObject.get("calendar").getAsJsonObject().entrySet();
                for (Map.Entry<String, JsonElement> monthTypeEntry : entrySet) {
                    String monthShort = monthTypeEntry.getKey();

                    if (months[month].contains(monthShort)) {

                        if (seasonMonths.get(month).vegetableFruitList == null)
                            seasonMonths.get(month).vegetableFruitList = new ArrayList<>();

                        // Pads the earlier categories with empty lists. For example, a month first
                        // filled by gemuese gets an empty list at 0 and then its own list at 1.
                        while (!indexExists(seasonMonths.get(month).vegetableFruitList, categoryId))
                            seasonMonths.get(month).vegetableFruitList.add(new ArrayList<VegetableFruit>());

                        VegetableFruit vegetableFruit = new VegetableFruit();
                        vegetableFruit.name = catJsonObject.get("name").getAsString();
                        vegetableFruit.image = catJsonObject.get("image").getAsString();
                        // The type is the calendar value for this month key. A missing name or
                        // image field throws NullPointerException.
                        vegetableFruit.type = monthTypeEntry.getValue().getAsString();

                        seasonMonths.get(month).vegetableFruitList.get(categoryId).add(vegetableFruit);
                    }
                }
            }
        }
    }

    public boolean indexExists(List list, int index) {
        return index >= 0 && index < list.size();
    }
}
