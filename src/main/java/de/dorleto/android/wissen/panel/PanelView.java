/*
 * MVP view contract whose content is a list of Updater items; PanelLayout implements it.
 */
package de.dorleto.android.wissen.panel;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.rentevex.libs.ar.model.Updater;

import java.util.List;

public interface PanelView extends MvpLceView<List<Updater>> {

}
