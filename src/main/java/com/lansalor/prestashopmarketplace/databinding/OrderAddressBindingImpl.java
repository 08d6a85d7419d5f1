/*
 * Connects the order layout to four values: two addresses pushed into included address sub-item
 * bindings, a map of spinner options and a selected value. Each setter stores its value, ORs one
 * bit into mDirtyFlags under the object lock and requests a rebind. executeBindings later takes
 * and clears the flags atomically and updates only the views whose bits are set. Bit 0x1 marks
 * spinner options, 0x2 the secondary address, 0x4 the primary address, 0x8 the selected value, and
 * 0x10 a full refresh set by invalidateAll. The two included bindings are flushed at the end of
 * every pass.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tenngah.android.R;
import com.lorvilia.prestashop_app.model.Address;

import app.databinding2.AddressSubItemBinding;

import java.util.LinkedHashMap;

public class OrderAddressBindingImpl extends OrderAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 16 is the size of the bindings array that mapBindings fills; slot 1, the address
        // container, includes the address sub-item layout twice, and those bindings land in slots
        // 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"address_sub_item", "address_sub_item"}, new int[]{5, 6}, new int[]{R.layout.address_sub_item, R.layout.address_sub_item});
        // Maps view ids to fixed slots in the bindings array; the constructor reads views back by
        // these slot numbers, so each slot here must match the cast used there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 4);
        sViewsWithIds.put(R.id.mainLayout, 7);
        sViewsWithIds.put(R.id.status_history_recyclerview, 8);
        sViewsWithIds.put(R.id.product_recycler, 9);
        sViewsWithIds.put(R.id.voucher_recycler, 10);
        sViewsWithIds.put(R.id.product_total, 11);
        sViewsWithIds.put(R.id.voucher_row, 12);
        sViewsWithIds.put(R.id.voucher_total, 13);
        sViewsWithIds.put(R.id.order_total, 14);
        sViewsWithIds.put(R.id.progressbar, 15);
    }

    // views without a public field in the base class
    private final RelativeLayout mboundView0;
    private final LinearLayout addressLayout;
    private final AddressSubItemBinding primaryAddressSubItem;
    private final AddressSubItemBinding secondaryAddressSubItem;
    private final LinearLayout primaryAddressWrapper;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public OrderAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 16-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }


    private OrderAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0

          , (NestedScrollView) bindings[7]
          , (TextView) bindings[14]
          , (RecyclerView) bindings[9]
          , (TextView) bindings[11]
          , (ProgressBar) bindings[15]
          , (Spinner) bindings[3]
          , (RecyclerView) bindings[8]
          , (View) bindings[4]
          , (RecyclerView) bindings[10]
          , (TableRow) bindings[12]
          , (TextView) bindings[13]
        );

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressLayout = (LinearLayout) bindings[1];
        this.addressLayout.setTag(null);
        this.primaryAddressSubItem = (AddressSubItemBinding) bindings[5];
        // setContainedBinding attaches each included sub-item to this binding so that it shares
        // this binding's lifecycle handling.
        setContainedBinding(this.primaryAddressSubItem);
        this.secondaryAddressSubItem = (AddressSubItemBinding) bindings[6];
        setContainedBinding(this.secondaryAddressSubItem);
        this.primaryAddressWrapper = (LinearLayout) bindings[2];
        this.primaryAddressWrapper.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a setter running at the same time
        // either lands before the snapshot or leaves its bit for the next pass; no change is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.util.LinkedHashMap<java.lang.String, java.lang.String> spinnerOptions = this.mSpinnerOptions;
        // spinnerOptions.size() > 0
        boolean spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCountGt0 = false;
        // spinnerOptions != null ? spinnerOptions.size() : 0
        int spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCount = 0;
        // spinnerOptions != null
        boolean spinnerOptionsJavaUtilLinkedHashMapJavaLangObjectNull = false;
        int secondaryAddressSubItemAndroidViewVisibleInvisibleGone = View.VISIBLE;
        java.lang.String selectedValue = this.mSelectedValue;
        com.lorvilia.prestashop_app.model.Address secondaryAddress = this.mSecondaryAddress;
        com.lorvilia.prestashop_app.model.Address primaryAddress = this.mPrimaryAddress;

        // 0x19 = spinner options (0x1) + selected value (0x8) + full refresh (0x10); the spinner
        // needs both values, so a change to either reaches it.
        if ((dirtyFlags & 0x19L) != 0) {
            // Visibility is recomputed only when the options themselves changed or on a full
            // refresh; a null map counts as size 0.
            if ((dirtyFlags & 0x11L) != 0) {
                // read spinnerOptions != null
                spinnerOptionsJavaUtilLinkedHashMapJavaLangObjectNull = (spinnerOptions) != (null);
                // read spinnerOptions != null ? spinnerOptions.size() : 0
                spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCount = (spinnerOptionsJavaUtilLinkedHashMapJavaLangObjectNull) ? spinnerOptions.size() : 0;
                // read spinnerOptions.size() > 0
                spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCountGt0 = (spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCount) > (0);
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Bits 0x40 and 0x20 only record which branch was taken; nothing later in this
                // method tests them.
                if (spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCountGt0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read spinnerOptions.size() > 0 ? 0 : 8
            secondaryAddressSubItemAndroidViewVisibleInvisibleGone = (spinnerOptionsJavaUtilLinkedHashMap_sizeJavaLangIntegerCountGt0) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The address is pushed into the included sub-item, which applies it during its own pass,
        // triggered by executeBindingsOn below.
        if ((dirtyFlags & 0x12L) != 0) {
            this.secondaryAddressSubItem.setAddress(secondaryAddress);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.primaryAddressSubItem.setAddress(primaryAddress);
        }
        // The wrapper around the primary address follows the option count: an empty or null map
        // gives size 0 and GONE, while three options give VISIBLE. When only the selected value
        // changed (0x8), the visibility computed above is not applied.
        if ((dirtyFlags & 0x11L) != 0) {
            this.primaryAddressWrapper.setVisibility(secondaryAddressSubItemAndroidViewVisibleInvisibleGone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setupSpinner always receives the options and the selected value together, and runs
            // whenever either of them changes.
            com.lorvilia.prestashopbasemodule.helper.ViewHelper.setupSpinner(this.spinner, spinnerOptions, selectedValue);
        }
        // The included sub-items are flushed after the parent has pushed addresses into them, so
        // their views update in this same pass.
        executeBindingsOn(this.primaryAddressSubItem);
        executeBindingsOn(this.secondaryAddressSubItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps binding variable ids to typed setters; an unknown id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (1 == variableId) {
            setPrimaryAddress((Address) variable);
        }
        else if (63 == variableId) {
            setSelectedValue((String) variable);
        }
        else if (6 == variableId) {
            setSpinnerOptions((LinkedHashMap<String, String>) variable);
        }
        else if (3 == variableId) {
            setSecondaryAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryAddress(Address PrimaryAddress) {
        this.mPrimaryAddress = PrimaryAddress;
        synchronized (this) {
            // 0x4 lies only in the 0x14 mask, so the next pass updates just the primary sub-item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules the pass instead of running it, so several setters called in a
        // row cost one executeBindings call.
        super.requestRebind();
    }

    @Override
    public void setSelectedValue(String SelectedValue) {
        this.mSelectedValue = SelectedValue;
        synchronized (this) {
            // 0x8 falls inside 0x19, so the spinner is set up again with the new selection.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // No fields are observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void setSpinnerOptions(LinkedHashMap<String, String> SpinnerOptions) {
        this.mSpinnerOptions = SpinnerOptions;
        synchronized (this) {
            // 0x1 falls inside both 0x11 and 0x19, so it recomputes the wrapper's visibility and
            // sets up the spinner again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSecondaryAddress(Address SecondaryAddress) {
        this.mSecondaryAddress = SecondaryAddress;
        synchronized (this) {
            // 0x2 lies only in the 0x12 mask and reaches only the secondary sub-item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (primaryAddressSubItem.hasPendingBindings()) {
            return true;
        }
        if (secondaryAddressSubItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x10 alone lies in every mask tested in executeBindings,
            // so any earlier bits would add nothing.
            mDirtyFlags = 0x10L;
        }
        // The included sub-items are invalidated too, so they redraw all of their views on the
        // next pass.
        primaryAddressSubItem.invalidateAll();
        secondaryAddressSubItem.invalidateAll();
        requestRebind();
    }


}
