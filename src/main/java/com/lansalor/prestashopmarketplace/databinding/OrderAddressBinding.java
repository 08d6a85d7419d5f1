/*
 * Declares the binding contract for an order screen. It exposes public final references to the
 * scroll view, order and product total texts, the product, status-history and voucher lists, the
 * voucher row and total, a progress bar and a spinner. It also declares four bindable values: two
 * addresses, a selected value and a map of spinner options. Subclasses implement the setters and
 * decide how each value reaches the views.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Address;

import java.util.LinkedHashMap;

public abstract class OrderAddressBinding extends ViewDataBinding {

    /**
     * Last values handed to the setters; a subclass reads them back when it rebinds the views.
     */
    protected Address mSecondaryAddress;
    protected Address mPrimaryAddress;
    protected String mSelectedValue;
    protected LinkedHashMap<String, String> mSpinnerOptions;

    /**
     * Views exposed to callers; they are fixed at construction and never reassigned.
     */
    public final NestedScrollView scrollView;
    public final TextView orderTotalText;
    public final RecyclerView productRecyclerView;
    public final TextView productTotalText;
    public final ProgressBar progressBar;
    public final Spinner spinner;
    public final RecyclerView statusHistoryRecyclerView;
    public final RecyclerView voucherRecyclerView;
    public final TableRow voucherRow;
    public final TextView voucherTotalText;

    /**
     * A subclass calls this with views it has already located in the inflated layout; the base
     * class only stores them.
     */
    protected OrderAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  NestedScrollView scrollView, TextView orderTotalText,
                                  RecyclerView productRecyclerView, TextView productTotalText,
                                  ProgressBar progressBar, Spinner spinner,
                                  RecyclerView statusHistoryRecyclerView,
                                  View toolBar, RecyclerView voucherRecyclerView,
                                  TableRow voucherRow, TextView voucherTotalText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scrollView = scrollView;
        this.orderTotalText = orderTotalText;
        this.productRecyclerView = productRecyclerView;
        this.productTotalText = productTotalText;
        this.progressBar = progressBar;
        this.spinner = spinner;
        this.statusHistoryRecyclerView = statusHistoryRecyclerView;
        this.voucherRecyclerView = voucherRecyclerView;
        this.voucherRow = voucherRow;
        this.voucherTotalText = voucherTotalText;
    }

    /**
     * Each setter takes one bindable value; the implementation decides when and how the views
     * change.
     */
    public abstract void setSecondaryAddress(Address secondaryAddress);

    public abstract void setPrimaryAddress(Address primaryAddress);

    public abstract void setSelectedValue(String selectedValue);

    public abstract void setSpinnerOptions(LinkedHashMap<String, String> spinnerOptions);
}
