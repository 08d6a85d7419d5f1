/*
 * A ViewPager that, when deciding whether a drag belongs to a child or to paging, asks a
 * TouchImageView child whether it can still pan. The pager pages only once that child reports it
 * cannot scroll further. Any other view goes through ViewPager's default check.
 */
package com.lorvilia.prestashopbasemodule.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return boolean if the child being scrolled canScroll by delta.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // dx is the drag distance, and content moves the opposite way, so the sign is flipped. A
        // finger dragging right by 10 gives dx=10, and the image is asked about -10.
        if (v instanceof TouchImageView) {
            return ((TouchImageView) v).canScrollHorizontallyBy(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
