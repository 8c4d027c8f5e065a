/*
 * Empty Dagger module; the subcomponent gets its bindings from the parent component and from
 * @Inject constructors.
 */
package de.dorleto.android.wissen.ui.checklist;

import dagger.Module;

@Module
public class CheckListModule {}
