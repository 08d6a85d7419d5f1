package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x's Entry, which no registry serves: one value of a data set at
 * an x index (the position of its label in the chart data's x values).
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + xIndex + " val: " + val;
    }
}
