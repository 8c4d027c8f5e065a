/*
 * Dagger subcomponent, created through wissenComponent.plus, that injects CheckListActivity and
 * supplies its CheckListPresenter.
 */
package de.dorleto.android.wissen.ui.checklist;

import dagger.Subcomponent;

@Subcomponent(modules = {CheckListModule.class})
public interface CheckListComponent {
	void inject(CheckListActivity activity);
	CheckListPresenter presenter();
}
