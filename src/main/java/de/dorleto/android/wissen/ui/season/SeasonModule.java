package de.dorleto.android.wissen.ui.season;

import dagger.Module;

/**
 * Empty module; it only lets the season screen get its own subcomponent.
 */
@Module
public class SeasonModule {
}
