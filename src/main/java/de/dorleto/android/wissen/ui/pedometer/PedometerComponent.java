package de.dorleto.android.wissen.ui.pedometer;

import dagger.Subcomponent;

import de.dorleto.android.wissen.pedometer.StepService;

/**
 * Pedometer graph: each instance has its own step session and counter.
 */
@Subcomponent(modules = PedometerModule.class)
public interface PedometerComponent {
    /**
     * Each caller creates its own instance through plus, so nothing here is shared between
     * screens.
     */
    void inject(PedometerFragment pedometerFragment);

    void inject(StepService stepService);

    void inject(PedometerActivity pedometerActivity);

    void inject(ChartsActivity chartsActivity);

    void inject(HistoryActivity historyActivity);
}
