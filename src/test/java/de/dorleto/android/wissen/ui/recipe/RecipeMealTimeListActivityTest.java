/*
 * Robolectric test of the recipe list for a meal time and its detail page. It downloads the
 * special edition and opens the list through the debug action "Rezept". It checks the row's name,
 * amount and time. It then builds the detail from the recorded intent and checks every detail
 * field and the image visibility. The static text helper is shared with the other recipe tests.
 */
package de.dorleto.android.wissen.ui.recipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.EditionDownload;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.test.SampleEditions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeMealTimeListActivityTest {

    /**
     * Serves the edition that EditionDownload fetches.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void afterADownloadAMealTimeListsItsRecipesAndOneOpensItsDetail() {
        EditionDownload.download("Sonderheft – Saisonkalender");
        // The debug action opens meal time 3 (dinner): the special edition's pumpkin soup.
        RecipeMealTimeListActivity dinner = Robolectric.buildActivity(RecipeMealTimeListActivity.class,
                SampleEditions.debugAction("Rezept")).setup().get();
        RecyclerView list = (RecyclerView) dinner.findViewById(R.id.content_list);
        // Exactly one recipe of that edition belongs to this meal time.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kürbissuppe", text(list.getChildAt(0), R.id.recipe_name));
        assertEquals("4 Portionen", text(list.getChildAt(0), R.id.recipe_amount));
        assertEquals("Zubereitungszeit: 35 Minuten", text(list.getChildAt(0), R.id.recipe_preparation_time));

        list.getChildAt(0).performClick();
        BaseDetailActivity detail = Robolectric.buildActivity(BaseDetailActivity.class,
                shadowOf(dinner).getNextStartedActivity()).setup().get();
        // The decor view is the window root, so every detail view can be found from it.
        View page = detail.getWindow().getDecorView();
        assertEquals("Kürbissuppe", text(page, R.id.recipe_detail_name));
        assertEquals("4 Portionen", text(page, R.id.recipe_detail_amount));
        assertEquals("Zubereitungszeit: 35 Minuten", text(page, R.id.recipe_detail_time));
        // Ingredients are joined with newlines, as in the cart row.
        assertEquals("1 Hokkaido-Kürbis\n1 Zwiebel\n800 ml Gemüsebrühe\n100 ml Sahne", text(page, R.id.recipe_detail_ingredients));
        assertEquals("Kürbis und Zwiebel würfeln, in Brühe 20 Minuten garen, pürieren und mit Sahne verfeinern.",
                text(page, R.id.recipe_detail_preparation));
        // Nutrients sit on one line, separated by middle dots.
        assertEquals("kcal: 150 · Eiweiß: 4 g · Fett: 8 g · Kohlenhydrate: 14 g", text(page, R.id.recipe_detail_nutrients));
        // Only visibility is checked here, not whether a picture was loaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.recipe_detail_image).getVisibility());
    }

    static String text(View view, int id) {
        // Fails with ClassCastException or NullPointerException if the id is missing or not a
        // TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
