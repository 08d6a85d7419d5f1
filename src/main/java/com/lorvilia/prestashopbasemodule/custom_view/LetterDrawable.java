/*
 * Draws a single grey character centred in its bounds and installs it into the layer of a
 * LayerDrawable that has id ViewIds.text. applyLetter is the only entry point because the
 * constructor is private. It reuses a LetterDrawable already in that layer or makes a new one,
 * sets the character, mutates the container and returns the same LayerDrawable for chaining.
 */
package com.lorvilia.prestashopbasemodule.custom_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.core.ViewIds;

public class LetterDrawable extends Drawable {

    private Paint letterPaint;

    /**
     * Always set by applyLetter before the drawable is installed, so draw never sees it unset.
     */
    private String letter;

    private LetterDrawable() throws ClassCastException {
        letterPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        letterPaint.setColor(Color.GRAY);
    }

    public static LayerDrawable applyLetter(LayerDrawable layerDrawable, char letter) {
        LetterDrawable letterDrawable;
        Drawable drawable = layerDrawable.findDrawableByLayerId(ViewIds.text);
        if (drawable != null && drawable instanceof LetterDrawable) {
            letterDrawable = (LetterDrawable) drawable;
        } else {
            letterDrawable = new LetterDrawable();
        }

        letterDrawable.setLetter(letter);
        // Called before the layer swap so the change stays local to this LayerDrawable and does
        // not reach others sharing its resource state.
        layerDrawable.mutate();
        layerDrawable.setDrawableByLayerId(ViewIds.text, letterDrawable);
        return layerDrawable;
    }

    private void setLetter(final char letter) {
        this.letter = Character.toString(letter);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Set on every draw at a fixed 30 pixels, whatever the bounds, so large bounds do not make
        // a larger letter.
        letterPaint.setTextSize(30);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down to centre the glyph. With height 60, ascent -28 and descent 7, yPos is 30+10.5 =
        // 40.5, truncated to 40.
        int yPos = (int) ((bounds.height() / 2) - ((letterPaint.descent() + letterPaint.ascent()) / 2));
        // bounds.width()/2 is integer division, so odd widths centre on the lower pixel. The
        // position is relative to the bounds size, not offset by bounds.left.
        canvas.drawText(letter, bounds.width()/2, yPos, letterPaint);
    }


    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
