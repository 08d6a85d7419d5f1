package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Stand-in for the appyvet material-range-bar library's RangeBar, which no registry serves: a
 * plain View with two thumbs on a line that snap to ticks from tickStart to tickEnd, interval
 * apart. Only the members the app calls are here. Each pin value is its tick's number as text
 * (as many decimals as the start and interval carry), and the listener hears every change of
 * either pin.
 */
public class RangeBar extends View {

    /**
     * Told the indexes and values of both pins whenever the selected range changes.
     */
    public interface OnRangeBarChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                            String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        if (tickInterval > 0) {
            this.tickInterval = tickInterval;
            resetPins();
        }
    }

    /**
     * Moves each pin to the tick nearest its value; values outside the bar stop at its ends.
     */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int left = indexOf(leftPinValue);
        int right = indexOf(rightPinValue);
        setPins(Math.min(left, right), Math.max(left, right));
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int tickCount() {
        return Math.max(1, Math.round((tickEnd - tickStart) / tickInterval) + 1);
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(tickCount() - 1, index));
    }

    private void resetPins() {
        setPins(0, tickCount() - 1);
    }

    private void setPins(int left, int right) {
        if (left == leftIndex && right == rightIndex) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftIndex, rightIndex, valueAt(leftIndex), valueAt(rightIndex));
        }
    }

    private String valueAt(int index) {
        int decimals = Math.max(0, Math.max(scaleOf(tickStart), scaleOf(tickInterval)));
        float value = Math.min(tickEnd, tickStart + index * tickInterval);
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    private static int scaleOf(float number) {
        return new BigDecimal(Float.toString(number)).stripTrailingZeros().scale();
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float xOf(int index) {
        float left = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - left;
        int last = tickCount() - 1;
        return last == 0 ? left : left + width * index / last;
    }

    private int nearestIndex(float x) {
        int nearest = 0;
        for (int i = 1; i < tickCount(); i++) {
            if (Math.abs(xOf(i) - x) < Math.abs(xOf(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(xOf(0), y, xOf(tickCount() - 1), y, trackPaint);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, rangePaint);
        canvas.drawCircle(xOf(leftIndex), y, thumbRadius(), thumbPaint);
        canvas.drawCircle(xOf(rightIndex), y, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = nearestIndex(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer the touch is the one dragged; on a tie the left one moves
                // unless the touch is right of both.
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex))
                        || (leftIndex == rightIndex && event.getX() < xOf(leftIndex));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the pressed thumb jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    setPins(Math.min(index, rightIndex), rightIndex);
                } else {
                    setPins(leftIndex, Math.max(index, leftIndex));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }
}
