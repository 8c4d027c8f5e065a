/*
 * Shows the categories that hold saved recipes. On each resume it runs the grouped recipe query
 * right away, using a subquery for Favorite.RECIPE, fills the adapter and shows the empty notice
 * when there are no rows. Tapping a row opens RecipeListActivity for that row's category. The list
 * setup mirrors BaseRecipeActivity without extending it, and no extras are read.
 */
package de.dorleto.android.wissen.ui.recipe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.dorleto.android.wissen.viewholder.RecipeCategoryViewHolder;
import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.adapter.SimpleAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The categories of the saved recipes (Favorite.RECIPE); a category opens its recipes.
 */
public class RecipeCategoryActivity extends BaseToolbarActivity {

    @Inject
    WissenData mWissenData;

    private SimpleAdapter<Recipe> adapter;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(v -> finish());
        ((HeaderLayout) findViewById(R.id.content_header)).setHeaderText(R.string.recipe_category_title);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before onResume fills it.
        adapter = new SimpleAdapter<>(R.layout.item_recipe_category, RecipeCategoryViewHolder.class);
        // Each row is one Recipe standing for its category; only the category is set on it.
        adapter.setOnItemClickListener((a, view, data, position) -> startActivity(
                RecipeListActivity.newIntent(this, String.valueOf(((Recipe) data).getCategory()))));
        // The adapter is attached once; later resumes only replace its contents.
        recyclerView.setAdapter(adapter);
        mEmptyView = findViewById(R.id.content_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Recipe> categories;
        // call() runs the query at once inside onResume. Any exception is logged and treated as no
        // categories, so the empty notice shows instead of the screen crashing.
        try {
            categories = mWissenData.getRecipeData()
                    .getRecipesByGroup(mWissenData.getRecipeMatrixData().getMatrixSupQuery(Favorite.RECIPE))
                    .call();
        } catch (Exception e) {
            Timber.e(e, "Recipe categories could not be read");
            categories = Collections.emptyList();
        }
        // The adapter is cleared first, so returning to this screen replaces the rows instead of
        // appending duplicates.
        adapter.clear();
        adapter.addAll(categories);
        mEmptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_content_list;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // Fills mWissenData, which onResume reads.
        wissenComponent.plus(new ContentModule()).inject(this);
    }

    /**
     * Left empty on purpose of the code's shape: the screen shows all categories and needs no
     * extras.
     */
    @Override
    public void handleExtras(Bundle extras) {
    }
}
