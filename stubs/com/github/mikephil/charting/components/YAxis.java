package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x's YAxis, which no registry serves: the value labels beside the
 * chart, their count and an optional fixed minimum.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private int labelCount = 6;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private Float axisMinValue;

    public int getLabelCount() {
        return labelCount;
    }

    /** Force is not kept: the labels always split the range evenly. At least 2, at most 25. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** null until set: the axis then starts at the lowest value. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }
}
