/*
 * Lists filter group titles and reports the tapped position to the parent fragment. Titles are
 * copied from the ProductTile list given to setFilterItems, which must be called before onCreate
 * because the labels are built only there. Each time the fragment starts, row 0 is selected as if
 * clicked. updateItemCount later rewrites the selected row's label to append a count.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.lorvilia.prestashop_app.model.ProductTile;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends ListFragment {

    /**
     * The serialization (saved instance state) Bundle key representing the
     * activated item position.
     */
    private static final String STATE_ACTIVATED_POSITION = "activated_position";
    /**
     * Only titles are read; the list is kept so updateItemCount can rebuild a label from the
     * original title.
     */
    List<ProductTile> filterItems = new ArrayList<>();
    /**
     * The fragment's current callback object, which is notified of list item
     * clicks.
     */
    private OnFilterItemSelectedListener listener = position -> {
    };
    ListAdapter adapter;
    /**
     * -1 until a row is clicked; updateItemCount does nothing while it stays negative.
     */
    int selectedPosition = -1;
    /**
     * Backing list of the ArrayAdapter; updateItemCount edits it in place.
     */
    List<String> labels = new ArrayList<>();
    /**
     * The current activated item position.
     */
    private int activatedPosition = ListView.INVALID_POSITION;

    /**
     * Marks the given list item as checked, or clears the current one.
     */
    private void setActivatedPosition(int position) {
        if (position == ListView.INVALID_POSITION) {
            getListView().setItemChecked(activatedPosition, false);
        } else {
            getListView().setItemChecked(position, true);
        }

        activatedPosition = position;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Acts as a click on row 0, so the parent receives onItemSelected(0) on every start; this
        // happens even when the list is empty.
        onListItemClick(getListView(), getView(), 0, 0);
        getListView().setItemChecked(0, true);

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Replaces the no-op default; the parent fragment must implement
        // OnFilterItemSelectedListener, or the cast throws.
        listener = (OnFilterItemSelectedListener)getParentFragment();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore the previously serialized activated item position.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
            setActivatedPosition(savedInstanceState.getInt(STATE_ACTIVATED_POSITION));
        }
        // Single choice keeps at most one row highlighted by setItemChecked.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);

        // Notify the callback that an item has been selected.
        selectedPosition = position;
        listener.onItemSelected(position);
    }
    /**
     * Only the header list is stored; the other two arguments are not kept.
     */
    public void setFilterItems(List<ProductTile> filter_header, ArrayList<ArrayList<ProductTile>> mAdaptedData, ArrayList<Integer> merged_filters_count) {
        this.filterItems = filter_header;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Labels are built once here, so changes to filterItems after onCreate never reach the
        // list.
        for(ProductTile filter : filterItems) {
            labels.add(filter.getTitle());
        }
        // The adapter is attached only when a context is available at this point.
        if (getContext() != null) {
            adapter = new ArrayAdapter<String>(
                            getContext(),
                            LayoutIds.item_filter_list_view,
                            ViewIds.item_label,
                            labels
                    );
            setListAdapter(adapter);

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activatedPosition != ListView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt(STATE_ACTIVATED_POSITION, activatedPosition);
        }
    }

    public void updateItemCount(int count) {
        String check = this.selectedPosition +" , " + count;
        if(this.selectedPosition >= 0) {
            // For a selected row "Color", a count of 2 gives "Color (2)" and a count of 0 restores
            // "Color"; the title is re-read each time so counts never stack.
            if(count > 0) {
                String countString = ""+count;
                labels.set(this.selectedPosition, this.filterItems.get(this.selectedPosition).getTitle()+ " ("+count+")");
            } else {
                labels.set(this.selectedPosition, this.filterItems.get(this.selectedPosition).getTitle());
            }
            ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }
    /**
     * Callback that is notified of item selections.
     */
    public interface OnFilterItemSelectedListener {
        /**
         * Callback for when an item has been selected.
         */
        void onItemSelected(int position);
    }
}
