/*
 * Debug entry labeled "PlayList". When run, it starts PlayListActivity via newIntent with fixed
 * arguments: "ausgabe7", true, the path "/Config/playlist.json" and the title "Rückentraining
 * Basisprogramm".
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.playlist.PlayListActivity;

public class PlayListAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(PlayListActivity.newIntent(context, "ausgabe7", true, "/Config/playlist.json", "Rückentraining Basisprogramm"));
    }

    @Override
    public String getLabel() {
        return "PlayList";
    }
}
