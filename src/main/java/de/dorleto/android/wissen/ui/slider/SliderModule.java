/*
 * Empty Dagger module that adds no bindings to SliderComponent.
 */
package de.dorleto.android.wissen.ui.slider;

import dagger.Module;

@Module
public class SliderModule {
}
