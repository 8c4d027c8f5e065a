/*
 * Lists every recipe of the meal time given as the "id" extra, read on each resume through
 * getByMealId. Tapping a row opens the recipe's detail screen.
 */
package de.dorleto.android.wissen.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.viewholder.RecipeViewHolder;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;

/**
 * All recipes of one meal time.
 */
public class RecipeMealTimeListActivity extends BaseRecipeActivity {

    private SimpleAdapter<Recipe> adapter;

    public static Intent newIntent(Context context, String mealtime) {
        Intent intent = new Intent(context, RecipeMealTimeListActivity.class);
        // Stored under "id", the key the base class reads into mId.
        intent.putExtra("id", mealtime);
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
        // getByMealId returns the list directly, so the rows are read synchronously during
        // onResume, unlike the lists that subscribe.
        showItems(adapter, mWissenData.getRecipeData().getByMealId(mId));
    }

    @Override
    public void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position) {
        // The detail screen is keyed by the recipe id alone.
        startActivity(BaseDetailActivity.newIntent(this, ((Recipe) data).getId()));
    }
}
