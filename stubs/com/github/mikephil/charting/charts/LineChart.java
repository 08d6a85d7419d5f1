/*
 * Imitates MPAndroidChart's LineChart with less. One View draws only the entries of
 * data.getDataSet(), the left axis and the rotated x labels, and turns touches into taps, double
 * taps, long presses, flings, zoom along x only, and dragging of the zoomed range. The library's
 * right axis and y zoom are absent here, and many of its other members have no effect.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x's LineChart, which no registry serves: a View that plainly draws
 * the one line of its LineData over its x labels, with the left axis' value labels. A tap selects
 * the nearest value; with scaling on, two fingers zoom along x and, with dragging on, one finger
 * moves the zoomed range. Each gesture is reported to the gesture listener.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private String noDataTextDescription;
    /**
     * The description starts empty here, so nothing is written until one is set; the library
     * starts with a "Description" text drawn at the bottom right.
     */
    private String description = "";
    private Highlight highlight;
    /** Zoom along x (1 shows every label) and the x index at the left edge. */
    private float scaleX = 1f;
    private float firstX;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private MotionEvent lastEvent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    // The drawing area of the last onDraw, used to map touches to x indexes.
    private float left, right;

    /**
     * Only the (Context, AttributeSet) constructor exists here, unlike the library, which also
     * offers LineChart(Context) for making the view in code.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null)
                    gestureListener.onChartSingleTapped(e);
                selectAt(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null)
                    gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null)
                    gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null)
                    gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragEnabled || scaleX <= 1f || data == null || right <= left)
                    return false;
                lastGesture = ChartGesture.DRAG;
                firstX = clampFirstX(firstX + distanceX * visibleSpan() / (right - left));
                if (gestureListener != null)
                    gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (data == null)
                    return false;
                lastGesture = ChartGesture.X_ZOOM;
                float center = xAt(detector.getFocusX());
                float factor = pinchZoom ? detector.getScaleFactor() : detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX());
                // Only x is zoomed here; in the library, setScaleEnabled also lets the y axis
                // zoom, and its onChartScale gets a real y factor rather than the fixed 1 sent
                // below.
                scaleX = Math.max(1f, Math.min(Math.max(1f, lastIndex()), scaleX * factor));
                firstX = clampFirstX(center - (center - firstX) / factor);
                if (gestureListener != null)
                    gestureListener.onChartScale(lastEvent, factor, 1f);
                invalidate();
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        scaleX = 1f;
        firstX = 0f;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Kept so that callers can switch it off; values are labelled on the left only. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Written under the "no chart data" line while the chart has no data. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /** Written at the bottom right; an empty text writes nothing. */
    public void setDescription(String text) {
        description = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** With pinch zoom, the fingers' distance in any direction sets the zoom; without it, only their x distance. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Selects the given values, or none for null or an empty array. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept and drawn, whereas the library highlights every entry
        // of the array.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public int getLowestVisibleXIndex() {
        return Math.max(0, (int) Math.ceil(firstX));
    }

    public int getHighestVisibleXIndex() {
        return Math.min(lastIndex(), (int) Math.floor(firstX + visibleSpan()));
    }

    public float getXChartMin() {
        return 0;
    }

    public float getXChartMax() {
        return lastIndex();
    }

    public float getYChartMin() {
        return yRange()[0];
    }

    public float getYChartMax() {
        return yRange()[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return false;
        lastEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && gestureListener != null)
            gestureListener.onChartGestureStart(event, lastGesture);
        if (scaleEnabled)
            scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null)
            gestureListener.onChartGestureEnd(event, lastGesture);
        return true;
    }

    private void selectAt(float x) {
        if (data == null || data.getDataSet().getEntries().isEmpty() || right <= left)
            return;
        float index = xAt(x);
        Entry nearest = null;
        for (Entry entry : data.getDataSet().getEntries())
            if (nearest == null || Math.abs(entry.getXIndex() - index) < Math.abs(nearest.getXIndex() - index))
                nearest = entry;
        if (highlight != null && highlight.getXIndex() == nearest.getXIndex()) {
            highlight = null;
            if (selectionListener != null)
                selectionListener.onNothingSelected();
        } else {
            highlight = new Highlight(nearest.getXIndex(), 0);
            if (selectionListener != null)
                selectionListener.onValueSelected(nearest, 0, highlight);
        }
        invalidate();
    }

    private int lastIndex() {
        return data == null ? 0 : Math.max(0, data.getXVals().size() - 1);
    }

    private float visibleSpan() {
        return lastIndex() / scaleX;
    }

    private float clampFirstX(float value) {
        return Math.max(0f, Math.min(lastIndex() - visibleSpan(), value));
    }

    private float xAt(float pixel) {
        return firstX + (pixel - left) / Math.max(1f, right - left) * visibleSpan();
    }

    private float pixelAt(float xIndex) {
        float span = visibleSpan();
        return span == 0 ? (left + right) / 2 : left + (xIndex - firstX) / span * (right - left);
    }

    /** The lowest and highest value the y axis shows. */
    private float[] yRange() {
        // The axis spans exactly from the lowest to the highest value, and only a set axis minimum
        // is honoured; the library also adds space above and below the values and honours a set
        // maximum.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (data != null)
            for (Entry entry : data.getDataSet().getEntries()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        if (min > max)
            min = max = 0;
        if (axisLeft.getAxisMinValue() != null)
            min = axisLeft.getAxisMinValue();
        if (max <= min)
            max = min + 1;
        return new float[]{min, max};
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(sp(10));
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null)
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + sp(14), paint);
            return;
        }
        List<String> labels = data.getXVals();
        LineDataSet set = data.getDataSet();
        float[] range = yRange();
        boolean labelsOutside = axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;

        // Room for the value labels on the left and the rotated x labels below or above.
        float yLabelWidth = paint.measureText(String.format("%.1f", range[1])) + dp(6);
        float xLabelWidth = 0;
        for (String label : labels)
            xLabelWidth = Math.max(xLabelWidth, paint.measureText(label));
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float xLabelHeight = (float) (Math.abs(Math.sin(angle)) * xLabelWidth + Math.abs(Math.cos(angle)) * paint.getTextSize()) + dp(6);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legendHeight = legend.isEnabled() || !description.isEmpty() ? sp(14) : 0;
        left = getPaddingLeft() + dp(8) + (axisLeft.isEnabled() && labelsOutside ? yLabelWidth : 0);
        right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(8) + (xAxis.isEnabled() && !bottom ? xLabelHeight : 0);
        float base = getHeight() - getPaddingBottom() - dp(8) - legendHeight - (xAxis.isEnabled() && bottom ? xLabelHeight : 0);
        if (right <= left || base <= top)
            return;

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, base, paint);
        }

        // Value labels and horizontal grid lines, evenly split from the lowest to the highest value.
        if (axisLeft.isEnabled()) {
            int count = axisLeft.getLabelCount();
            paint.setTextAlign(labelsOutside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < count; i++) {
                float value = range[0] + (range[1] - range[0]) * i / (count - 1);
                float y = base - (base - top) * i / (count - 1);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(String.format("%.1f", value), labelsOutside ? left - dp(4) : left + dp(2), y + paint.getTextSize() / 3, paint);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setColor(axisLeft.getAxisLineColor());
                canvas.drawLine(left, top, left, base, paint);
            }
        }

        // X labels: every step-th visible label, so that rotated labels do not overlap.
        int lowest = getLowestVisibleXIndex(), highest = getHighestVisibleXIndex();
        if (xAxis.isEnabled()) {
            float spacing = (right - left) / Math.max(1f, visibleSpan());
            float needed = (float) Math.min(xLabelWidth, paint.getTextSize() / Math.max(0.2, Math.abs(Math.sin(angle)))) + dp(4);
            int step = Math.max(1, (int) Math.ceil(needed / Math.max(1f, spacing)));
            float axisY = bottom ? base : top;
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = lowest; i <= highest; i += step) {
                float x = pixelAt(i);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, top, x, base, paint);
                }
                paint.setColor(xAxis.getTextColor());
                float y = bottom ? axisY + paint.getTextSize() + dp(2) : axisY - dp(4);
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(labels.get(i), x, y, paint);
                canvas.restore();
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(left, axisY, right, axisY, paint);
            }
        }

        // The line, a dot at each value, and the values themselves when enabled.
        canvas.save();
        canvas.clipRect(left - dp(4), top - dp(4), right + dp(4), base + dp(4));
        Path path = new Path();
        boolean first = true;
        for (Entry entry : set.getEntries()) {
            float x = pixelAt(entry.getXIndex());
            float y = base - (entry.getVal() - range[0]) / (range[1] - range[0]) * (base - top);
            if (first)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
            first = false;
        }
        paint.setColor(set.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : set.getEntries()) {
            float x = pixelAt(entry.getXIndex());
            float y = base - (entry.getVal() - range[0]) / (range[1] - range[0]) * (base - top);
            paint.setColor(set.getColor());
            canvas.drawCircle(x, y, dp(3), paint);
            if (data.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(sp(data.getValueTextSize()));
                canvas.drawText(String.valueOf(entry.getVal()), x, y - dp(5), paint);
                paint.setTextSize(sp(10));
            }
        }
        if (highlight != null) {
            paint.setColor(set.getHighLightColor());
            float x = pixelAt(highlight.getXIndex());
            canvas.drawLine(x, top, x, base, paint);
        }
        canvas.restore();

        float textY = getHeight() - getPaddingBottom() - dp(4);
        if (legend.isEnabled()) {
            paint.setColor(set.getColor());
            canvas.drawRect(left, textY - sp(8), left + sp(8), textY, paint);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), left + sp(12), textY, paint);
        }
        if (!description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, textY, paint);
        }
    }
}
