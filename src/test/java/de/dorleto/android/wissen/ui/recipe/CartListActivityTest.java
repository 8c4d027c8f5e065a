/*
 * Robolectric test of the shopping list, built from the static helpers of
 * RecipeCategoryActivityTest. It imports a sample edition's recipes into the database and puts one
 * recipe on the cart through its detail checkbox. It then opens the cart from the favourites list
 * and takes the recipe off again. A pause and resume of the cart controller comes before the empty
 * state is checked.
 */
package de.dorleto.android.wissen.ui.recipe;

import static de.dorleto.android.wissen.ui.recipe.RecipeMealTimeListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.favorite.FavoriteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CartListActivityTest {

    @Test
    public void aRecipeOnTheShoppingListShowsWithItsIngredientsAndTakingItOffEmptiesTheList() throws Exception {
        // Opened first only to reach its mWissenData for the import.
        FavoriteListActivity favorites = RecipeCategoryActivityTest.openFavorites();
        RecipeCategoryActivityTest.importSample(favorites.mWissenData, "ausgabe12");
        // The recipe is found under meal time 3 and its cart checkbox is tapped.
        RecipeCategoryActivityTest.toggle("3", "Kürbissuppe", R.id.recipe_detail_cart);

        // A new favourites screen is built so its rows include the fresh cart entry.
        favorites = RecipeCategoryActivityTest.openFavorites();
        ActivityController<CartListActivity> cart = Robolectric.buildActivity(CartListActivity.class,
                RecipeCategoryActivityTest.open(favorites, "Einkaufsliste")).setup();
        RecyclerView rows = (RecyclerView) cart.get().findViewById(R.id.content_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Kürbissuppe", text(rows.getChildAt(0), R.id.movie_title));
        // The row description holds the ingredients, one per line.
        assertEquals("1 Hokkaido-Kürbis\n1 Zwiebel\n800 ml Gemüsebrühe\n100 ml Sahne", text(rows.getChildAt(0), R.id.movie_description));

        rows.getChildAt(0).performClick();
        BaseDetailActivity detail = Robolectric.buildActivity(BaseDetailActivity.class,
                shadowOf(cart.get()).getNextStartedActivity()).setup().get();
        CheckBox onList = (CheckBox) detail.findViewById(R.id.recipe_detail_cart);
        assertTrue(onList.isChecked());
        onList.performClick();
        // The emptied list is read only after pause and resume, where the test expects the cart to
        // reload its rows.
        cart.pause().resume();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cart.get().findViewById(R.id.content_empty).getVisibility());
    }
}
