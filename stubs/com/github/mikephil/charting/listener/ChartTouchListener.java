package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart 2.x's ChartTouchListener, which no registry serves: only the kinds
 * of gesture that LineChart reports to an OnChartGestureListener.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
