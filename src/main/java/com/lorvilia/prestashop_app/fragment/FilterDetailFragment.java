/*
 * Builds, for one filter group, a column of controls from the ProductTile list handed in through
 * setFilters. Tiles flagged as sized become a RangeBar plus a value label, and all other tiles
 * become a checkbox showing the title and result count. Moving a range writes the chosen bounds
 * back into the tile. Toggling a checkbox updates the tile's selected flag and a running count,
 * which is reported to the parent fragment through OnFilterCountListener. setFilters must be
 * called before the view is created, and the parent fragment must implement the listener.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appyvet.rangebar.RangeBar;
import com.lorvilia.prestashop_app.model.ProductTile;

import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class FilterDetailFragment extends BaseFragment {

    List<ProductTile> filters = new ArrayList<>();
    Context context;
    OnFilterCountListener listener;
    /**
     * Zero means this group has no filters, and onCreateView then shows only the "no filters"
     * text.
     */
    int filterMode;
    /**
     * Reset on each onCreateView and then moved up or down by checkbox changes, so it counts
     * selections made while this view exists.
     */
    int checkedCount = 0;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_item_detail, container, false);
        context = getContext();
        checkedCount = 0;
        final LinearLayout itemDetailTextView = rootView.findViewById(ViewIds.item_detail_layout);
        if(filterMode != 0) {
            itemDetailTextView.setGravity(Gravity.NO_GRAVITY);
            // For sized tiles, getWidth and getHeight give the bar's start and end,
            // getRoundedWidth and getRoundedHeight the selected pins, and getImageUrl the label
            // prefix.
            for(final ProductTile item : filters) {
                if(item.isSized()) {
                    RangeBar view = (RangeBar) inflater.inflate(LayoutIds.filter_range, container, false);
                    view.setTickStart(item.getWidth());
                    view.setTickEnd(item.getHeight());
                    // A span under 1 gets 0.1 steps so the bar still has several positions; for
                    // example 2.0 to 2.5 yields six ticks, while 0 to 50 uses whole steps.
                    if((item.getHeight() - item.getWidth()) < 1) {
                        view.setTickInterval(0.1f);
                    } else {
                        view.setTickInterval(1f);
                    }
                    view.setRangePinsByValue(item.getRoundedWidth(), item.getRoundedHeight());
                    final String baseTitle = item.getImageUrl()+" " + item.getRoundedWidth()+"-"+item.getRoundedHeight();
                    TextView valueHolder = new TextView(context);
                    valueHolder.setText(baseTitle);
                    valueHolder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    valueHolder.setPadding(0, 8, 0, 8);
                    // The listener mutates the tile itself, so the chosen bounds are kept in the
                    // shared list and are restored when the view is rebuilt.
                    view.setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> {
                        item.setRoundedWidth(leftPinValue);
                        item.setRoundedHeight(rightPinValue);
                        valueHolder.setText(item.getImageUrl()+" " +leftPinValue+"-"+rightPinValue);
                    });
                    itemDetailTextView.addView(view);
                    itemDetailTextView.addView(valueHolder);
                } else {
                    CheckBox checkBox = new CheckBox(context);
                    // The listener is attached before setChecked below, so a tile that is already
                    // selected fires it when restored: setChecked(true) on a fresh, unchecked box
                    // raises checkedCount by one. setChecked(false) on an unchecked box fires
                    // nothing.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            item.setSelected(true);
                            checkedCount++;
                            listener.onCheckedCountChanged(checkedCount);
                            String.valueOf(checkedCount);
                        } else {
                            item.setSelected(false);
                            checkedCount--;
                            listener.onCheckedCountChanged(checkedCount);
                            String.valueOf(checkedCount);
                        }
                    });
                    checkBox.setText(item.getTitle()+"("+item.getSubtitle()+" "+getString(StringIds.results)+")");
                    if(item.isSelected()) {
                        checkBox.setChecked(true);
                        // The current count is reported after each checkbox is built, even when it
                        // has not changed.
                        listener.onCheckedCountChanged(checkedCount);
                        String.valueOf(checkedCount);
                    } else {
                        checkBox.setChecked(false);
                        listener.onCheckedCountChanged(checkedCount);
                        String.valueOf(checkedCount);
                    }
                    // matches needs the whole string to be "0", so only an option with zero
                    // results is disabled and greyed; "10" stays enabled.
                    if(item.getSubtitle().matches("0")) {
                        checkBox.setEnabled(false);
                        checkBox.setTextColor(Color.LTGRAY);
                    } else
                    {
                        checkBox.setEnabled(true);
                        checkBox.setTextColor(Color.BLACK);
                    }
                    itemDetailTextView.addView(checkBox);
                }

            }
        } else {
            itemDetailTextView.setGravity(Gravity.CENTER);
            TextView noFilters = new TextView(context);
            noFilters.setText(StringIds.no_filters);
            itemDetailTextView.addView(noFilters);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the parent fragment, not the activity, so this fragment must be hosted
        // as a child of a fragment that implements OnFilterCountListener.
        listener = (OnFilterCountListener) getParentFragment();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Keeps the list by reference, so range and checkbox changes made here are visible to whoever
     * holds merged_filters; filtersCount only chooses between the controls and the empty message.
     */
    public void setFilters(List<ProductTile> merged_filters, Integer filtersCount)
    {
        filters = merged_filters;
        filterMode = filtersCount;
    }

    public interface OnFilterCountListener {
        void onCheckedCountChanged(int count);
    }

}
