/*
 * Debug entry labeled "Rezept Kategorie". When run, it starts RecipeCategoryActivity from the
 * given context through a plain explicit Intent that carries no extras, so the screen opens with
 * its defaults.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;
import android.content.Intent;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.recipe.RecipeCategoryActivity;

public class RecipeCategoryAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(new Intent(context, RecipeCategoryActivity.class));
    }

    @Override
    public String getLabel() {
        return "Rezept Kategorie";
    }
}
