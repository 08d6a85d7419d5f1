package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x's Legend, which no registry serves: whether LineChart writes
 * the data set's label under the chart.
 */
public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
