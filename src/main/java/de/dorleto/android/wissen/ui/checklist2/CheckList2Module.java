/*
 * Dagger module the checklist subcomponent is built with; it declares no bindings.
 */
package de.dorleto.android.wissen.ui.checklist2;

import dagger.Module;

@Module
public class CheckList2Module {
}
