/*
 * Debug entry labeled "Music". When run, it starts MusicActivity from the given context through a
 * plain explicit Intent that carries no extras at all.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;
import android.content.Intent;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.media.MusicActivity;

public class MusicAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(new Intent(context, MusicActivity.class));
    }

    @Override
    public String getLabel() {
        return "Music";
    }

}
