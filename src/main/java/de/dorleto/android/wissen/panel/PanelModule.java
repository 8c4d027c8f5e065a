/*
 * Empty module that lets PanelLayout build a PanelComponent through plus.
 */
package de.dorleto.android.wissen.panel;

import dagger.Module;

@Module
public class PanelModule {
}
