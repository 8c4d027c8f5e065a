/*
 * Mosby MVP view contract for the AR screen's panel, helper and loader.
 */
package de.rentevex.libs.ar;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ArView extends MvpView {

    void loadPanel();

    void showPanel();

    void showHelper();

    void showHideLoader(boolean hide);
}
