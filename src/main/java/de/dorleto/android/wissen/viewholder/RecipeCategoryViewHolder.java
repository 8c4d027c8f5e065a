/*
 * Shows a recipe category row: the name comes from the categoryNames array at the category number,
 * and for a non-zero category an icon comes from the icons array one index lower.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class RecipeCategoryViewHolder extends AbsViewHolder<Recipe> {

    public RecipeCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Recipe item) {
        Resources res = getResources();
        TypedArray categoryNames = res.obtainTypedArray(R.array.categoryNames);

        // Category 0 gets a name but no icon. The icons array is offset by one, so category 3 uses
        // icons[2] together with categoryNames[3].
        if(item.getCategory() != 0) {
            TypedArray icons = res.obtainTypedArray(R.array.icons);
            Drawable drawable = icons.getDrawable(item.getCategory() - 1);
            ImageView recipeImageCategory = findViewByIdEfficient(R.id.category_icon);
            recipeImageCategory.setImageDrawable(drawable);
            // Each typed array is recycled after use so it goes back to the resource system.
            icons.recycle();
        }

        TextView categoryName = findViewByIdEfficient(R.id.recipe_name);
        categoryName.setText(categoryNames.getText(item.getCategory()));
        categoryNames.recycle();
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
