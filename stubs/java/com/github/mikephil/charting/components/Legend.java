// Stand-in for MPAndroidChart's legend (com.github.mikephil.charting.components.Legend); no registry
// serves MPAndroidChart. The stand-in chart draws no legend; the setting changes nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
