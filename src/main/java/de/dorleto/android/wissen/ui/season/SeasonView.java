/*
 * Contract for the season screen: a Mosby load-content-error view whose content is a
 * SeasonCalendar.
 */
package de.dorleto.android.wissen.ui.season;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.dorleto.android.wissen.model.SeasonCalendar;

public interface SeasonView extends MvpLceView<SeasonCalendar> {
}
