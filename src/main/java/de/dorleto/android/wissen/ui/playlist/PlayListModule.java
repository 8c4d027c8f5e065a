/*
 * An empty Dagger module passed to plus when the playlist component is built.
 */
package de.dorleto.android.wissen.ui.playlist;

import dagger.Module;

@Module
public class PlayListModule {
}
