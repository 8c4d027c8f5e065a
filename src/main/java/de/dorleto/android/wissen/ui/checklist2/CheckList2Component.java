/*
 * Dagger subcomponent that injects the checklist activity and supplies its presenter.
 */
package de.dorleto.android.wissen.ui.checklist2;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                CheckList2Module.class
        }
)
public interface CheckList2Component {
    void inject(CheckListActivity activity);

    CheckListPresenter presenter();
}
