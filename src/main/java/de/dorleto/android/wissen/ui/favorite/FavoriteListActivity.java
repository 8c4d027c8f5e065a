/*
 * Builds the favourites list from queries on the injected WissenData. For each Module value it
 * takes the saved module rows and turns each into an entry with toFavorite. It then adds one entry
 * if recipes are saved and one if the shopping cart is saved. The list goes to showItems with the
 * adapter created in getAdapter. Each entry carries the Intent to launch, and onItemClick starts
 * it. Checklist entries choose between two checklist screens by reading the edition's
 * configuration file from external storage.
 */
package de.dorleto.android.wissen.ui.favorite;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Favorites;
import de.dorleto.android.wissen.ui.bmi.BmiActivity;
import de.dorleto.android.wissen.ui.checklist.CheckListActivity;
import de.dorleto.android.wissen.ui.motion.TrainingListActivity;
import de.dorleto.android.wissen.ui.playlist.PlayListActivity;
import de.dorleto.android.wissen.ui.recipe.BaseRecipeActivity;
import de.dorleto.android.wissen.ui.recipe.CartListActivity;
import de.dorleto.android.wissen.ui.recipe.RecipeCategoryActivity;
import de.dorleto.android.wissen.ui.test.TestDrinkActivity;
import de.dorleto.android.wissen.ui.test.TestInternetAddictionActivity;
import de.dorleto.android.wissen.ui.test.TestRelaxationActivity;
import de.dorleto.android.wissen.viewholder.FavoriteBasketViewHolder;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.io.ExternalStorageManager;
import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything the user saved: the module rows of every edition, the saved recipes and the shopping
 * list. An entry opens its screen as coming from the favourites, so removing it there closes it.
 */
public class FavoriteListActivity extends BaseRecipeActivity {

    /**
     * Kept from getAdapter so loadData can hand it to showItems; null until getAdapter has run.
     */
    private SimpleAdapter<Favorites> adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, FavoriteListActivity.class);
    }

    @Override
    protected int getHeaderText() {
        return R.string.favorite_list_title;
    }

    @Override
    protected AbsViewHolderAdapter getAdapter() {
        // Assigns the field and returns the same adapter in one step.
        return adapter = new SimpleAdapter<>(R.layout.item_favorite, FavoriteBasketViewHolder.class);
    }

    @Override
    protected void loadData() {
        // Entries are appended in callback order: module rows per Module value, then recipes, then
        // cart.
        final List<Favorites> items = new ArrayList<>();
        for (Module module : Module.values()) {
            // module is captured by the lambda, so each callback maps its rows with its own Module
            // value.
            mWissenData.getModuleMatrixData().isInMotionList(module.getValue()).subscribe(rows -> {
                for (ModuleMatrix row : rows) {
                    items.add(toFavorite(module, row));
                }
            });
        }
        mWissenData.getRecipeMatrixData().isRecipeInMatrix(Favorite.RECIPE).subscribe(saved -> {
            if (saved) {
                // Recipe and cart entries carry null instead of an edition.
                items.add(new Favorites(new Intent(this, RecipeCategoryActivity.class), null,
                        getString(R.string.recipe_category_title), R.drawable.ic_recipe));
            }
        });
        mWissenData.getRecipeMatrixData().isRecipeInMatrix(Favorite.CART).subscribe(saved -> {
            if (saved) {
                items.add(new Favorites(CartListActivity.newIntent(this, null), null,
                        getString(R.string.cart_list_title), R.drawable.ic_cart));
            }
        });
        showItems(adapter, items);
    }

    private Favorites toFavorite(Module module, ModuleMatrix row) {
        // Any Module value not named below falls to default, which opens the play list with the
        // row's file and title and uses the row title as the label.
        switch (module) {
            case BMI:
                return new Favorites(BmiActivity.newIntent(this, true), row.edition,
                        getString(R.string.favorite_bmi), R.drawable.ic_favorite_bmi);
            case CHECK_LIST:
                // The grouped screen is the checklist2 CheckListActivity, started with edition and
                // isFromFavorite extras. The plain screen uses its newIntent helper with the same
                // flag.
                return new Favorites(isGroupedCheckList(row.edition)
                        ? new Intent(this, de.dorleto.android.wissen.ui.checklist2.CheckListActivity.class)
                                .putExtra("edition", row.edition).putExtra("isFromFavorite", true)
                        : CheckListActivity.newIntent(this, row.edition, true), row.edition,
                        getString(R.string.favorite_check_list), R.drawable.ic_favorite_check_list);
            case TEST_DRINK:
                return new Favorites(TestDrinkActivity.newIntent(this, row.edition, true), row.edition,
                        getString(R.string.favorite_test_drink), R.drawable.ic_favorite_test);
            case TEST_INTERNET:
                return new Favorites(TestInternetAddictionActivity.newIntent(this, row.edition, true), row.edition,
                        getString(R.string.favorite_test_internet), R.drawable.ic_favorite_test);
            case TEST_RELAXATION:
                return new Favorites(TestRelaxationActivity.newIntent(this, row.edition, true), row.edition,
                        getString(R.string.favorite_test_relaxation), R.drawable.ic_favorite_test);
            case TRAINING:
                return new Favorites(TrainingListActivity.newIntent(this, row.edition, true), row.edition,
                        getString(R.string.favorite_training), R.drawable.ic_favorite_training);
            default:
                return new Favorites(PlayListActivity.newIntent(this, row.edition, true, row.file, row.title), row.edition,
                        row.title, R.drawable.ic_favorite_play_list);
        }
    }

    /**
     * An edition's checklist whose "Auswahl" holds groups instead of texts has the grouped screen.
     */
    private boolean isGroupedCheckList(String edition) {
        // The file is Config/checkliste.json under the edition's AR base directory.
        File file = new File(new ExternalStorageManager(getApplication()).getArBaseFile(edition), "Config/checkliste.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonArray choice = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("Auswahl");
            // An Auswahl array of objects gives true. An array of strings, an empty array or a
            // missing key gives false.
            return choice != null && choice.size() > 0 && choice.get(0).isJsonObject();
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position) {
        // data is the Favorites object behind the row, and its stored Intent is started unchanged.
        startActivity(((Favorites) data).intent);
    }
}
