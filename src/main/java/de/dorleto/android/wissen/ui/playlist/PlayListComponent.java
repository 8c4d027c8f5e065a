/*
 * Exposes the presenter that PlayListActivity takes in createPresenter.
 */
package de.dorleto.android.wissen.ui.playlist;

public interface PlayListComponent {
    PlayListPresenter presenter();
}
