/*
 * Debug entry labeled "Rezept". When run, it starts RecipeMealTimeListActivity from the given
 * context, using the intent from its newIntent factory with the fixed argument "3".
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.recipe.RecipeMealTimeListActivity;

public class RecipeAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(RecipeMealTimeListActivity.newIntent(context, "3"));
    }

    @Override
    public String getLabel() {
        return "Rezept";
    }
}
