/*
 * Robolectric tests of the saved-recipe screens, plus static helpers that CartListActivityTest
 * shares. Recipes go straight into the database from an edition's sample JSON. They are then saved
 * through the real detail screens. Category, list and detail activities are chained by building
 * each recorded next intent by hand. A second test opens the screen of each listed debug action
 * with nothing imported and checks the empty state.
 */
package de.dorleto.android.wissen.ui.recipe;

import static de.dorleto.android.wissen.ui.recipe.RecipeMealTimeListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.favorite.FavoriteListActivity;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.ui.test.SampleEditions;
import de.rentevex.libs.ar.model.Recipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipeCategoryActivityTest {

    @Test
    public void savedRecipesOfTwoCategoriesAreListedByCategoryAndUnsavingRemovesOne() throws Exception {
        // Built first to reach its WissenData for the import.
        FavoriteListActivity favorites = openFavorites();
        importSample(favorites.mWissenData, "ausgabe12");
        toggle("2", "Spargelsalat", R.id.recipe_detail_favorite);       // category 2
        toggle("1", "Apfel-Zimt-Quark", R.id.recipe_detail_favorite);   // category 1

        // Rebuilt after saving so its rows include the saved recipes.
        favorites = openFavorites();
        RecipeCategoryActivity categories = Robolectric.buildActivity(RecipeCategoryActivity.class,
                open(favorites, "Gespeicherte Rezepte")).setup().get();
        RecyclerView rows = (RecyclerView) categories.findViewById(R.id.content_list);
        // The asserted order follows the category numbers, 1 before 2, not the order of saving.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Frühstück", text(rows.getChildAt(0), R.id.recipe_name));
        assertEquals("Suppen", text(rows.getChildAt(1), R.id.recipe_name));

        // The second row is the category holding Spargelsalat.
        rows.getChildAt(1).performClick();
        ActivityController<RecipeListActivity> category = Robolectric.buildActivity(RecipeListActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup();
        RecyclerView recipes = (RecyclerView) category.get().findViewById(R.id.content_list);
        assertEquals(1, recipes.getAdapter().getItemCount());
        assertEquals("Spargelsalat", text(recipes.getChildAt(0), R.id.recipe_name));

        recipes.getChildAt(0).performClick();
        BaseDetailActivity detail = Robolectric.buildActivity(BaseDetailActivity.class,
                shadowOf(category.get()).getNextStartedActivity()).setup().get();
        CheckBox saved = (CheckBox) detail.findViewById(R.id.recipe_detail_favorite);
        assertTrue(saved.isChecked());
        saved.performClick();
        // The count is read after pause and resume, where the test expects the list to drop the
        // unsaved recipe.
        category.pause().resume();
        assertEquals(0, recipes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, category.get().findViewById(R.id.content_empty).getVisibility());
    }

    @Test
    public void emptyCategoriesAndListsShowTheirEmptyState() {
        // Nothing is downloaded or imported in this test, so each screen opens on an empty
        // database. The action label is the assertion message, to name the failing screen.
        for (String action : new String[]{"Rezept", "Rezept Kategorie", "Favorite", "Basket"}) {
            Intent intent = SampleEditions.debugAction(action);
            Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            assertEquals(action, 0, ((RecyclerView) screen.findViewById(R.id.content_list)).getAdapter().getItemCount());
            assertEquals(action, View.VISIBLE, screen.findViewById(R.id.content_empty).getVisibility());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the target screen's class from the intent's component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes an assertion failure carrying the cause.
            throw new AssertionError(e);
        }
    }

    static FavoriteListActivity openFavorites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The favourites intent is taken from the main screen's button, so it is the one the app
        // itself builds.
        main.findViewById(R.id.btn_best).performClick();
        return Robolectric.buildActivity(FavoriteListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * The recipes of an edition's sample file, stored as a download stores them.
     */
    static void importSample(WissenData data, String edition) throws Exception {
        // Reads rezepte.json from the sample data below the working directory; FileReader throws
        // if that edition has no such file.
        try (Reader reader = new FileReader(System.getProperty("user.dir") + "/stubs/server/data/ar/" + edition + "/Config/rezepte.json")) {
            // The anonymous TypeToken subclass keeps the generic List<Recipe> type for Gson.
            List<Recipe> recipes = new Gson().fromJson(reader, new TypeToken<List<Recipe>>() {
            }.getType());
            for (Recipe recipe : recipes) {
                // Each recipe is tagged with the edition before storing.
                recipe.setEditionName(edition);
            }
            // Blocks until the update emits once, so the rows exist before any screen is opened.
            data.getRecipeData().updateListOfObjects(recipes).toBlocking().single();
        }
    }

    /**
     * Opens the recipe of a meal time (as the AR action does) and taps one of its detail toggles.
     */
    static void toggle(String mealtime, String name, int toggle) {
        RecipeMealTimeListActivity list = Robolectric.buildActivity(RecipeMealTimeListActivity.class,
                RecipeMealTimeListActivity.newIntent(RuntimeEnvironment.getApplication(), mealtime)).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.content_list);
        // Only attached children are searched; if no row matches, no start is recorded and the
        // following build gets no intent.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.recipe_name))) {
                rows.getChildAt(i).performClick();
            }
        }
        BaseDetailActivity detail = Robolectric.buildActivity(BaseDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The toggle id selects which detail view is tapped, such as the favourite or cart
        // checkbox.
        detail.findViewById(toggle).performClick();
    }

    static Intent open(FavoriteListActivity favorites, String title) {
        RecyclerView rows = (RecyclerView) favorites.findViewById(R.id.content_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(text(rows.getChildAt(i), R.id.movie_title))) {
                rows.getChildAt(i).performClick();
            }
        }
        // Returned unstarted so the caller picks the activity class to build.
        return shadowOf(favorites).getNextStartedActivity();
    }
}
