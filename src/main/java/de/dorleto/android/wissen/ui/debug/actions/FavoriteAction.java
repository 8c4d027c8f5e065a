/*
 * Debug entry labeled "Favorite". When run, it starts RecipeListActivity from the given context,
 * using the intent from RecipeListActivity.newIntent with the fixed argument "15".
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.recipe.RecipeListActivity;

public class FavoriteAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(RecipeListActivity.newIntent(context, "15"));
    }

    @Override
    public String getLabel() {
        return "Favorite";
    }
}
