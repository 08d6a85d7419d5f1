package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart 2.x's Highlight, which no registry serves: the selected x index of
 * one data set.
 */
public class Highlight {
    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
