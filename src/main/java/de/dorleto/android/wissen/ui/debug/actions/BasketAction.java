/*
 * Debug entry labeled "Basket". When run, it starts CartListActivity from the given context, using
 * the intent from CartListActivity.newIntent with the fixed argument "3".
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.recipe.CartListActivity;

public class BasketAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(CartListActivity.newIntent(context, "3"));
    }

    @Override
    public String getLabel() {
        return "Basket";
    }
}
