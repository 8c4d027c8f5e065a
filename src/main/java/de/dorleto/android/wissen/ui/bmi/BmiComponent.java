/*
 * Dagger subcomponent from plus() that injects the BMI activity and both fragments and supplies
 * CalculateBmiPresenter instances.
 */
package de.dorleto.android.wissen.ui.bmi;

import dagger.Subcomponent;

@Subcomponent
public interface BmiComponent {
    void inject(BmiResultFragment cardFragment);

    void inject(BmiActivity bmiActivity);

    void inject(BmiCalculateFragment cardFragment);

    CalculateBmiPresenter presenter();
}
