/*
 * Injects MainFragment's fields and supplies the MainPresenter that the fragment creates.
 */
package de.dorleto.android.wissen.ui.main;

public interface MainComponent {

    void inject(MainFragment mainFragment);

    MainPresenter presenter();
}
