package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x's BarEntry, which no registry serves: an entry made with a
 * value and an x index, as the sales graph builds its points.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
