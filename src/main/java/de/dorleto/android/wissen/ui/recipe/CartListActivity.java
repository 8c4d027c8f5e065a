/*
 * Lists the recipes on the shopping list. loadData, which the base class runs on every resume,
 * asks the matrix data for a subquery selecting Favorite.CART entries and loads the matching
 * recipes. Each recipe becomes a Favorites row holding its detail intent, ingredients, name and
 * cart icon, and the rows go to showItems. Tapping a row starts the intent stored in it.
 */
package de.dorleto.android.wissen.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Favorites;
import de.dorleto.android.wissen.viewholder.FavoriteBasketViewHolder;
import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping list: every recipe on it (Favorite.CART) with its ingredients; a row opens the
 * recipe.
 */
public class CartListActivity extends BaseRecipeActivity {

    /**
     * Set by getAdapter, which the base class calls in onCreate, so it exists before loadData runs
     * on resume.
     */
    private SimpleAdapter<Favorites> adapter;

    /**
     * The shopping list is not split, so the id is only carried like on the other recipe lists.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, CartListActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getHeaderText() {
        return R.string.cart_list_title;
    }

    @Override
    protected AbsViewHolderAdapter getAdapter() {
        // Assigning and returning in one step keeps a typed reference for loadData while the base
        // class receives the same adapter.
        return adapter = new SimpleAdapter<>(R.layout.item_favorite, FavoriteBasketViewHolder.class);
    }

    @Override
    protected void loadData() {
        mWissenData.getRecipeData()
                .getRecipes(mWissenData.getRecipeMatrixData().getMatrixSupQuery(Favorite.CART))
                .subscribe(recipes -> {
                    List<Favorites> items = new ArrayList<>();
                    for (Recipe recipe : recipes) {
                        // The detail intent is built now and stored in the row, so the click
                        // handler needs no lookup.
                        items.add(new Favorites(BaseDetailActivity.newIntent(this, recipe.getId()),
                                recipe.getIngredients(), recipe.getName(), R.drawable.ic_cart));
                    }
                    showItems(adapter, items);
                });
    }

    @Override
    public void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position) {
        // The data is the Favorites built in loadData, so this cast holds for every row of this
        // adapter.
        startActivity(((Favorites) data).intent);
    }
}
