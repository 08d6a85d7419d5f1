package com.lorvilia.prestashopbasemodule.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch or a double tap and pans while zoomed. The image starts
 * fitted into the view and centred. canScrollHorizontallyBy tells a pager (ExtendedViewPager)
 * whether a horizontal drag should pan the image rather than turn the page.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Zoom relative to the fitted image: 1 shows the whole image.
     */
    private float scale = MIN_SCALE;
    private float fitWidth, fitHeight;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // a double tap zooms in at the tapped point, or back out to the fitted image
                float target = scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view, centred, and forgets any zoom.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        fitWidth = drawable.getIntrinsicWidth() * fit;
        fitHeight = drawable.getIntrinsicHeight() * fit;
        scale = MIN_SCALE;
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - fitWidth) / 2, (getHeight() - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        factor = newScale / scale;
        scale = newScale;
        matrix.postScale(factor, factor, focusX, focusY);
        keepInView();
    }

    /**
     * Moves the image so that no gap shows beside it while it is larger than the view, and centres
     * it along an axis where it is smaller.
     */
    private void keepInView() {
        matrix.getValues(values);
        float dx = correction(values[Matrix.MTRANS_X], getWidth(), fitWidth * scale);
        float dy = correction(values[Matrix.MTRANS_Y], getHeight(), fitHeight * scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private static float correction(float translation, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - translation;
        }
        if (translation > 0) {
            return -translation;
        }
        if (translation < viewSize - contentSize) {
            return viewSize - contentSize - translation;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInView();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the remaining finger continues the pan from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
        }
        return true;
    }

    /**
     * Whether the zoomed image can still pan in the given horizontal direction: a negative
     * direction reveals more of its left side, a positive one more of its right side (the sign
     * convention of View.canScrollHorizontally).
     */
    public boolean canScrollHorizontallyBy(int direction) {
        matrix.getValues(values);
        float left = values[Matrix.MTRANS_X];
        float right = left + fitWidth * scale;
        if (direction < 0) {
            return left < -1;
        } else if (direction > 0) {
            return right > getWidth() + 1;
        }
        return false;
    }
}
