/*
 * Dagger subcomponent, configured by SliderModule, that fills the injected fields of a
 * SliderFullActivity.
 */
package de.dorleto.android.wissen.ui.slider;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                SliderModule.class
        }
)
public interface SliderComponent {

    void inject(SliderFullActivity activity);

}
