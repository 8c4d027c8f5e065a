package de.dorleto.android.wissen.ui.season;

import dagger.Subcomponent;

/**
 * Child of WissenComponent for the season calendar and its month pages.
 */
@Subcomponent(modules = {SeasonModule.class})
public interface SeasonComponent {
    // Gives a presenter built through its @Inject constructor with this component's bindings.
    SeasonPresenter presenter();

    void inject(MonthFragment fragment);

    void inject(SeasonActivity activity);
}
