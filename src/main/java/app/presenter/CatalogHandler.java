/*
 * Backs the options menu of the catalog screen for a ProductListFragment. It toggles between list
 * and grid layouts and opens a sort bottom sheet built from a map of labels to sort keys. It also
 * shows a FilterFragment inside the child fragment manager of the list fragment, kept under the
 * tag "start". applyFilters hides that fragment and turns the static selection state held by
 * FilterFragment into a slash-separated filter path for the list. clearFilters removes the
 * fragment and clears the list's filters, and both methods make the catalog views visible again on
 * the CatalogActivity, which the context must be.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvilia.prestashop_app.activity.CatalogActivity;
import com.lorvilia.prestashop_app.fragment.FilterFragment;
import com.lorvilia.prestashop_app.fragment.ProductListFragment;
import com.lorvilia.prestashop_app.model.ProductTile;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.StringIds;
import app.databinding.IntegerIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CatalogHandler {
    private Context context;
    private ProductListFragment productListFragment;
    private boolean hasFilterData = false;
    private boolean hasSortOptions = false;
    private String filterData;
    /**
     * Maps each sort label shown to the user to the sort key passed to the list fragment.
     */
    private HashMap<String, String> sortOptions;

    public CatalogHandler(Context context, ProductListFragment frag, HashMap<String, String> mSortData, String mFilterData) {
        this.context = context;
        productListFragment = frag;
        // Sorting is offered only for a non-empty map; filtering is offered for any non-null
        // filter string.
        if (mSortData != null && mSortData.size() > 0) hasSortOptions = true;
        sortOptions = mSortData;
        if (mFilterData != null) hasFilterData = true;
        filterData = mFilterData;
    }

    /**
     * Flips the saved grid preference and applies the matching layout manager and adapter mode.
     * Grid uses mode 0 with the product_grids column count, and list uses mode 1.
     */
    private void toggleLayout() {
        if (PreferenceHelper.isGridView(context)) {
            productListFragment.binding.productList.setLayoutManager(new LinearLayoutManager(context));
            productListFragment.productAdapter.setLayoutMode(1);
            PreferenceHelper.setGridView(context, false);
        } else {
            int grids = context.getResources().getInteger(IntegerIds.product_grids);
            productListFragment.binding.productList.setLayoutManager(new GridLayoutManager(context, grids));
            productListFragment.productAdapter.setLayoutMode(0);
            PreferenceHelper.setGridView(context, true);
        }
    }

    private void showFilterFragment() {
        Fragment fragment;
        FragmentTransaction filterTransaction = productListFragment.getChildFragmentManager().beginTransaction();
        // The tag "start" marks the single filter fragment. It is created with the filter data on
        // first use and re-shown afterwards, so selections made in a hidden instance survive.
        Fragment filterFragment = productListFragment.getChildFragmentManager().findFragmentByTag("start");
        if (filterFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("data", filterData);
            fragment = new FilterFragment();
            fragment.setArguments(bundle);
            filterTransaction.add(ViewIds.container, fragment, "start");
            ((FilterFragment) fragment).setPendingListener(this);
        } else {
            filterTransaction.show(filterFragment);
        }
        filterTransaction.commit();
    }

    private void showSortDialog() {
        if (sortOptions.size() > 0) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.sort_layout, null);
            RadioGroup radioGroup = view.findViewById(ViewIds.radiogroup);

            // Adds one radio button per entry, labelled with the map key, in HashMap iteration
            // order. The button whose value matches the list's current sort key starts checked.
            // This happens before the change listener is attached, so it does not trigger a sort.
            for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
                RadioButton radioButton = new RadioButton(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 20, 20, 20);
                radioButton.setLayoutParams(params);
                radioButton.setTextColor(Color.GRAY);
                radioButton.setPadding(20, 20, 20, 20);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                radioButton.setText(entry.getKey());
                radioGroup.addView(radioButton);

                if (productListFragment.getSortKey() != null && productListFragment.getSortKey().equals(entry.getValue())) {
                    radioButton.setChecked(true);
                }
            }

            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setContentView(view);
            // The checked label is matched back to its entry to find the sort key. The labels are
            // map keys, so the match is unique.
            radioGroup.setOnCheckedChangeListener((radioGroup1, id) -> {
                RadioButton checkedRadioButton = radioGroup1.findViewById(id);
                String text = checkedRadioButton.getText().toString();
                for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
                    if (text.equals(entry.getKey())) {
                        productListFragment.sortBy(entry.getValue());
                        break;
                    }
                }
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    public void applyFilters(final View view) {
        // filterGroups and filterValues are parallel lists: the values at index i belong to group
        // i, and temp[i] starts as that group's code.
        String[] temp = new String[FilterFragment.filterGroups.size()];
        String temp1 = "";
        int count = 0;
        for (int i = 0; i < FilterFragment.filterGroups.size(); i++) {
            temp[i] = FilterFragment.filterGroups.get(i).getCode();
            ArrayList<ProductTile> tempList = FilterFragment.filterValues.get(i);
            for (int j = 0; j < tempList.size(); j++) {
                ProductTile temp2 = tempList.get(j);
                // A sized value is checked before isSelected. It adds its rounded width and
                // height, with the image url placed first on PrestaShop 1.7. A selected value
                // appends its code directly, with no separator.
                if (temp2.isSized()) {
                    if (PreferenceHelper.isPrestashopVersion17(context)) {
                        temp[i] += ("-" + temp2.getImageUrl());
                    }
                    temp[i] += ("-" + temp2.getRoundedWidth() + "-" + temp2.getRoundedHeight());
                    count++;
                } else if (temp2.isSelected()) {
                    temp[i] += temp2.getCode();
                    count++;
                }
            }
            // only groups with at least one selected value go into the filter path
            if (count != 0) {
                // Example before version 1.7: group "a" with a selected value coded "b", and group
                // "p" with a sized value rounded to 10 and 50, build "ab/p-10-50/".
                temp1 += (temp[i] + "/");
            }
            count = 0;
        }
        // The filter fragment is hidden, not removed, so reopening it shows the current
        // selections.
        FragmentTransaction filterFragmentTransaction = productListFragment.getChildFragmentManager().beginTransaction();
        Fragment filterFragment = productListFragment.getChildFragmentManager().findFragmentByTag("start");
        if (filterFragment != null) {
            filterFragmentTransaction.hide(filterFragment);
        }
        filterFragmentTransaction.commit();
        ((CatalogActivity) context).setCatalogViewsVisible(true);

        if (temp1.length() != 0) {
            // Drops the trailing "/". With nothing selected, filterBy is not called and the
            // list keeps its previous filter.
            productListFragment.filterBy(temp1.substring(0, temp1.length() - 1));
        }
    }

    /**
     * The items are rebuilt on each call, so the layout item's title names the mode a tap switches
     * to: "List" while in grid, "Grid" while in list.
     */
    public void showOptionsMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        if (hasFilterData) {
            popupMenu.getMenu().add(StringIds.filter).setOnMenuItemClickListener(item -> {
                ((CatalogActivity) context).setCatalogViewsVisible(false);
                showFilterFragment();
                return true;
            });
        }
        if (hasSortOptions) {
            popupMenu.getMenu().add(StringIds.sort).setOnMenuItemClickListener(item -> {
                showSortDialog();
                return true;
            });
        }

        String switchLayoutTitle;
        if (PreferenceHelper.isGridView(context)) {
            switchLayoutTitle = "List";
        } else {
            switchLayoutTitle = "Grid";
        }
        popupMenu.getMenu().add(switchLayoutTitle).setOnMenuItemClickListener(item -> {
            toggleLayout();
            return true;
        });
        popupMenu.show();
    }

    /**
     * Removing the fragment discards its selections, so the next filter request builds a new one
     * from filterData.
     */
    public void clearFilters(final View view) {
        FragmentTransaction filterFragmentTransaction = productListFragment.getChildFragmentManager().beginTransaction();
        Fragment filterFragment = productListFragment.getChildFragmentManager().findFragmentByTag("start");
        if (filterFragment != null) {
            filterFragmentTransaction.remove(filterFragment);
        }
        ((CatalogActivity) context).setCatalogViewsVisible(true);
        filterFragmentTransaction.commit();
        productListFragment.clearFilters();
    }
}
