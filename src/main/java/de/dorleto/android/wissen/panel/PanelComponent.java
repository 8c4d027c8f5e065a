/*
 * Exposes PanelPresenter; PanelLayout builds one through plus(new PanelModule()).
 */
package de.dorleto.android.wissen.panel;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                PanelModule.class,
        }
)
public interface PanelComponent {
    PanelPresenter presenter();
}
