/*
 * Shows one recipe, looked up by the id that handleExtras reads from the launching intent.
 * onCreate fills the text fields and a nutrient summary, loads a local image when its file exists,
 * and wires two checkboxes to recipe matrix rows. If no recipe matches the id, a toast is shown
 * and the screen closes. onCreate needs mWissenData, mExternalStorageHelper and mRecipeId to be
 * set by the time super.onCreate returns.
 */
package de.dorleto.android.wissen.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.model.RecipeMatrix;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.utils.ToastUtils;
import de.rentevex.libs.base.utils.ViewUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * One recipe, with two toggles: saved as a recipe (Favorite.RECIPE) and put on the shopping list
 * (Favorite.CART).
 */
public class BaseDetailActivity extends BaseToolbarActivity {

    @Inject
    WissenData mWissenData;
    @Inject
    ExternalStorageHelper mExternalStorageHelper;

    /**
     * Read from the "recipe_id" extra; it is 0 when the extra is missing, because Bundle.getInt
     * defaults to 0.
     */
    private int mRecipeId;

    /**
     * The extra key here must match the key handleExtras reads, or the detail screen looks up id
     * 0.
     */
    public static Intent newIntent(Context context, int recipeId) {
        Intent intent = new Intent(context, BaseDetailActivity.class);
        intent.putExtra("recipe_id", recipeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(v -> finish());

        // The lookup returns a list; an empty list means the recipe is not stored, and when there
        // are several matches only the first is used.
        List<Recipe> recipes = mWissenData.getRecipeData().getForFieldValue("id", mRecipeId);
        if (recipes.isEmpty()) {
            ToastUtils.showShort(this, R.string.recipe_not_found);
            finish();
            return;
        }
        Recipe recipe = recipes.get(0);
        ((TextView) findViewById(R.id.recipe_detail_name)).setText(recipe.getName());
        ((TextView) findViewById(R.id.recipe_detail_amount)).setText(recipe.getAmount());
        TextView time = (TextView) findViewById(R.id.recipe_detail_time);
        time.setText(getString(R.string.recipe_preparation_time, recipe.getPreparationTime()));
        // The preparation time line is hidden when the recipe has no time set, even though its
        // text was filled just above.
        ViewUtils.setGone(time, TextUtils.isEmpty(recipe.getPreparationTime()));
        ((TextView) findViewById(R.id.recipe_detail_ingredients)).setText(recipe.getIngredients());
        ((TextView) findViewById(R.id.recipe_detail_preparation)).setText(recipe.getPreparation());
        // Only the nutrients the recipe gives are listed.
        String[] labels = getResources().getStringArray(R.array.recipe_nutrients);
        // The order must match R.array.recipe_nutrients, since label i is paired with value i. For
        // example, kcal "350" and fat "12" with the others empty gives "label0: 350 · label2: 12".
        String[] values = {recipe.getKcal(), recipe.getProtein(), recipe.getFat(), recipe.getCarbs()};
        StringBuilder nutrients = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                // The separator is added only before the second and later entries, so the text
                // never starts with " · ".
                nutrients.append(nutrients.length() > 0 ? " · " : "").append(labels[i]).append(": ").append(values[i]);
            }
        }
        TextView nutrientsView = (TextView) findViewById(R.id.recipe_detail_nutrients);
        nutrientsView.setText(nutrients);
        // When no nutrient is set, the builder stays empty and the whole line is hidden.
        ViewUtils.setGone(nutrientsView, nutrients.length() == 0);

        File image = mExternalStorageHelper.getRecipeImageFile(recipe.getEditionName(), recipe.getId());
        ImageView imageView = (ImageView) findViewById(R.id.recipe_detail_image);
        // The image view is hidden when the file is absent, and Picasso is only asked to load when
        // the file exists.
        ViewUtils.setGone(imageView, !image.exists());
        if (image.exists()) {
            Picasso.with(this).load(image).into(imageView);
        }

        bindToggle((CheckBox) findViewById(R.id.recipe_detail_favorite), Favorite.RECIPE);
        bindToggle((CheckBox) findViewById(R.id.recipe_detail_cart), Favorite.CART);
    }

    private void bindToggle(CheckBox toggle, Favorite favorite) {
        // The stored membership sets the checkbox. From then on, each check adds a RecipeMatrix
        // row for this favorite kind and this recipe, and each uncheck deletes that row.
        mWissenData.getRecipeMatrixData().isRecipeInMatrix(favorite, mRecipeId).subscribe(toggle::setChecked);
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                mWissenData.getRecipeMatrixData().createOrUpdate(new RecipeMatrix(favorite.getValue(), mRecipeId));
            } else {
                mWissenData.getRecipeMatrixData().deleteMatrix(mRecipeId, favorite);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_recipe_detail;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // Fills mWissenData and mExternalStorageHelper, which onCreate uses for the lookup and the
        // image file.
        wissenComponent.plus(new ContentModule()).inject(this);
    }

    @Override
    public void handleExtras(Bundle extras) {
        mRecipeId = extras.getInt("recipe_id");
    }
}
