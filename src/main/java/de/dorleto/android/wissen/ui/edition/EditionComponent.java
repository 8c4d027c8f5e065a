/*
 * Dagger subcomponent in EditionScope that injects EditionActivityFragment and hands out its
 * EditionPresenter.
 */
package de.dorleto.android.wissen.ui.edition;

import dagger.Subcomponent;

@EditionScope
@Subcomponent(modules = {EditionModule.class})
public interface EditionComponent {


    void inject(EditionActivityFragment editionActivityFragment);

    EditionPresenter presenter();

}
