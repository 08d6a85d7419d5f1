/*
 * Drawable that also implements TintAwareDrawable. Each of its five methods runs throw null, which
 * raises a NullPointerException, so every call to draw, setAlpha, setColorFilter, getOpacity or
 * getTintList fails instead of returning.
 */
package app.drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class TintedDrawable extends Drawable implements androidx.core.graphics.drawable.TintAwareDrawable {

    @Override
    public void draw(Canvas canvas) {
        throw null;
    }

    @Override
    public void setAlpha(int alpha) {
        throw null;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw null;
    }

    @Override
    public int getOpacity() {
        throw null;
    }

    public ColorStateList getTintList() {
        throw null;
    }
}
