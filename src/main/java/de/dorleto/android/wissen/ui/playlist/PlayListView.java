/*
 * Adds the favorite-state callbacks that PlayListPresenter sends to the playlist screen's loading
 * view.
 */
package de.dorleto.android.wissen.ui.playlist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.dorleto.android.wissen.model.PlayList;

public interface PlayListView extends MvpLceView<PlayList>{
    void insertFavorite();
    void deleteFavorite();
    void isInFavorite(boolean saved);
}
