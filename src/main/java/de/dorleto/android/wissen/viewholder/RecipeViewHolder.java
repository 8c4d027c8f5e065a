/*
 * Fills a recipe row with the recipe's name, amount and preparation time.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.base.utils.ViewUtils;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class RecipeViewHolder extends AbsViewHolder<Recipe> {

    public RecipeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Recipe item) {
        TextView recipeName = findViewByIdEfficient(R.id.recipe_name);
        TextView recipeAmount = findViewByIdEfficient(R.id.recipe_amount);
        TextView recipePreparationTime = findViewByIdEfficient(R.id.recipe_preparation_time);

        recipeName.setText(item.getName());
        recipeAmount.setText(item.getAmount());
        // An empty or null preparation time hides the line, though its text is still set; a time
        // of "30 min" reads "Zubereitungszeit: 30 min".
        ViewUtils.setGone(recipePreparationTime, TextUtils.isEmpty(item.getPreparationTime()));
        recipePreparationTime.setText(String.format("Zubereitungszeit: %s", item.getPreparationTime()));
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
