/*
 * Dagger subcomponent built from TestModule that supplies the test presenter and injects the three
 * test activities.
 */
package de.dorleto.android.wissen.ui.test;

import dagger.Subcomponent;

@Subcomponent(modules = {TestModule.class})
public interface TestComponent {
    TestPresenter presenter();
    void inject(TestDrinkActivity activity);
    void inject(TestRelaxationActivity activity);
    void inject(TestInternetAddictionActivity activity);
}
