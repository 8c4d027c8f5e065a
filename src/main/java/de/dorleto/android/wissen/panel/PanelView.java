package de.dorleto.android.wissen.panel;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Marker view interface that adds nothing to MvpLceView.
 */
public interface PanelView extends MvpLceView {

}
