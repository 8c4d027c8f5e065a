/*
 * Lists the saved recipes (Favorite.RECIPE) of the category passed as the "id" extra. On each
 * resume, loadData asks for those recipes through a matrix subquery and shows them. Tapping a row
 * opens BaseDetailActivity for that recipe.
 */
package de.dorleto.android.wissen.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.viewholder.RecipeViewHolder;
import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;

/**
 * The saved recipes (Favorite.RECIPE) of one category.
 */
public class RecipeListActivity extends BaseRecipeActivity {

    private SimpleAdapter<Recipe> adapter;

    public static Intent newIntent(Context context, String category) {
        Intent intent = new Intent(context, RecipeListActivity.class);
        // The base class reads this "id" extra into mId, and loadData parses it as an integer.
        intent.putExtra("id", category);
        return intent;
    }

    @Override
    protected int getHeaderText() {
        return R.string.recipe_list_title;
    }

    @Override
    protected AbsViewHolderAdapter getAdapter() {
        return adapter = new SimpleAdapter<>(R.layout.item_recipe, RecipeViewHolder.class);
    }

    @Override
    protected void loadData() {
        // mId must hold an integer string, because Integer.parseInt throws on null or non-numeric
        // text. RecipeCategoryActivity passes String.valueOf of the category, so 3 becomes "3" and
        // is parsed back to 3.
        mWissenData.getRecipeData()
                .getRecipesByCategory(mWissenData.getRecipeMatrixData().getMatrixSupQuery(Favorite.RECIPE), Integer.parseInt(mId))
                .subscribe(recipes -> showItems(adapter, recipes));
    }

    @Override
    public void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position) {
        // Rows are Recipe objects from loadData, so the cast holds.
        startActivity(BaseDetailActivity.newIntent(this, ((Recipe) data).getId()));
    }
}
