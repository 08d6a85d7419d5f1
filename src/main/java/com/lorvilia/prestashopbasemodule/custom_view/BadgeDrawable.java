/*
 * Draws a numeric count badge as a ring-and-disc circle with centred bold text, placed near the
 * top-right of a layered icon. applyBadge is the only way in: the constructor is private. It finds
 * or creates the badge in the layer at index 1, sets the count and installs the badge back into
 * that layer. setCount decides visibility, so a count of zero or below makes draw return at once
 * and leaves the icon bare. Colours and the size of the text come from fixed values and a
 * dimension resource read once at construction.
 */
package com.lorvilia.prestashopbasemodule.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import app.core.Dimens;

public class BadgeDrawable extends Drawable {

    private Paint  borderPaint;
    private Paint  textPaint;
    private Paint  fillPaint;
    private Rect   textBounds = new Rect();
    private String badgeText  = "";
    private boolean visible   = false;

    private BadgeDrawable(Context context) throws ClassCastException {
        // getDimension returns the size already converted to pixels, which is the unit
        // Paint.setTextSize expects.
        float textSize = context.getResources().getDimension(Dimens.badge_text_size);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#EEEEEE"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // A filled red disc drawn under a slightly smaller light-grey disc gives the look of a red
        // ring; no stroke is used.
        borderPaint = new Paint();
        borderPaint.setColor(Color.RED);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        // Sizes come only from the bounds set by the host, so a badge with zero-size bounds draws
        // at radius 0 plus the fixed padding.
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius = ((Math.max(width, height) / 2))/2;
        float centerX = (width - radius - 1) + 10;
        float centerY = radius - 5;
        // Text comes from Integer.toString and draw runs only for positive counts, so three or
        // more characters means 100 or above. Those counts get discs 1px larger, for example 20/18
        // instead of 19/17 when the radius is 12, which leaves a 2px red ring either way.
        if (badgeText.length() <= 2) {
            // Draw badge for 1 to 99
            canvas.drawCircle(centerX, centerY, radius + 7, borderPaint);
            canvas.drawCircle(centerX, centerY, radius + 5, fillPaint);
        } else {
            // Draw badge for 99+
            canvas.drawCircle(centerX, centerY, radius + 8, borderPaint);
            canvas.drawCircle(centerX, centerY, radius + 6, fillPaint);
        }

        // Draw the badge text in the center.
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        // drawText places the baseline at y, so adding half the text height moves the glyphs down
        // to sit centred on centerY. With text 20px tall and centerY at 7, textY is 17.
        float textY = centerY + ((textBounds.bottom - textBounds.top)/2f);
        canvas.drawText(badgeText, centerX, textY, textPaint);
    }

    /**
     * Alpha and colour filter requests have no effect on this drawable.
     */
    @Override
    public void setAlpha(int alpha) {  }

    @Override
    public void setColorFilter(ColorFilter cf) { }

    @Override
    public int getOpacity() { return 0; }

    private void setCount(int count) {
        // The string is stored even when hidden, so a later positive count just replaces it.
        badgeText = Integer.toString(count);
        // Only draw a badge when the count is positive.
        visible = count>0;
        // Asks the host to redraw so a changed count appears without any other trigger.
        invalidateSelf();
    }

    /**
     * Below API 21 the method does nothing and the icon gets no badge. getId(1) reads the id of
     * the layer at index 1, so the LayerDrawable must have at least two layers. When the badge is
     * already present it is reused, so repeated calls update one instance rather than stacking new
     * ones.
     */
    public static void applyBadge(Context context, LayerDrawable layerDrawable, int count) {
        if (Build.VERSION.SDK_INT > 20) {
            BadgeDrawable badgeDrawable;
            Drawable drawable = layerDrawable.findDrawableByLayerId(layerDrawable.getId(1));
            if (drawable != null && drawable instanceof BadgeDrawable) {
                badgeDrawable = (BadgeDrawable) drawable;
            } else {
                badgeDrawable = new BadgeDrawable(context);
            }

            // Now set the counter on the icon
            badgeDrawable.setCount(count);
            // mutate gives this LayerDrawable its own state, so replacing the layer does not
            // change other drawables loaded from the same resource.
            layerDrawable.mutate();
            layerDrawable.setDrawableByLayerId(layerDrawable.getId(1), badgeDrawable);
        }
    }
}
