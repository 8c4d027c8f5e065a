// Stand-in for MPAndroidChart's legend (com.github.mikephil.charting.components.Legend); no registry
// serves MPAndroidChart. The stand-in chart draws no legend; the setting is only kept.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
