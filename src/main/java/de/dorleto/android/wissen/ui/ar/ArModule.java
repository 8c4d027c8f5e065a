/*
 * Empty Dagger module that contributes no bindings of its own.
 */
package de.dorleto.android.wissen.ui.ar;

import dagger.Module;

@Module
public class ArModule {
}
