package de.dorleto.android.wissen.ui.season;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * LCE view contract for the season screen; it adds no methods of its own.
 */
public interface SeasonView extends MvpLceView {
}
