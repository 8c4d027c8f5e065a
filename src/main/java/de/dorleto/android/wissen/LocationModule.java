package de.dorleto.android.wissen;

import dagger.Module;

/**
 * Location module of the AOK-center and course graphs. It contributes no binding yet; the graphs
 * create it with its no-argument constructor.
 */
@Module
public class LocationModule {
}
