/*
 * Maps the billing layout and its two included address_sub_item layouts, then forwards the
 * shipping and billing Address values to those two sub-bindings. Each setter marks a bit in
 * mDirtyFlags and asks for a rebind. executeBindings clears the bits, pushes only the changed
 * address, and then runs each sub-binding's pending bindings. invalidateAll and hasPendingBindings
 * also reach into both sub-bindings, so the tree is reset or reported as one unit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

public class BillingLayoutBindingImpl extends BillingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots. Container slot 1 (layout) includes address_sub_item into slot 3 and
        // container slot 2 (invoiceLayout) into slot 4, which the constructor casts to
        // addressSubItem and includeBillingAddressItem.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
            1
            , new String[] {"address_sub_item"}
            , new int[] {3}
            , new int[] {LayoutIds.address_sub_item});
        sIncludes.setIncludes(
            2
            , new String[] {"address_sub_item"}
            , new int[] {4}
            , new int[] {LayoutIds.address_sub_item});
        // Slots 5–16 are views found by id; slots 0–4 come from layout tags and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card, 5);
        sViewsWithIds.put(ViewIds.tv, 6);
        sViewsWithIds.put(ViewIds.view1, 7);
        sViewsWithIds.put(ViewIds.shipping_address_layout, 8);
        sViewsWithIds.put(ViewIds.tv1, 9);
        sViewsWithIds.put(ViewIds.go_to_address, 10);
        sViewsWithIds.put(ViewIds.go_to_address_bil, 11);
        sViewsWithIds.put(ViewIds.view2, 12);
        sViewsWithIds.put(ViewIds.differentAddress, 13);
        sViewsWithIds.put(ViewIds.add_new_Address_button, 14);
        sViewsWithIds.put(ViewIds.add_invoice_address, 15);
        sViewsWithIds.put(ViewIds.address_continue, 16);
    }
    // variables
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the two address ids; any other id reports false.
        boolean variableSet = true;
        if (BindingIds.shippingAddress == variableId) {
            setShippingAddress((com.lorvilia.prestashop_app.model.Address) variable);
        }
        else if (BindingIds.billingAddress == variableId) {
            setBillingAddress((com.lorvilia.prestashop_app.model.Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShippingAddress(@Nullable com.lorvilia.prestashop_app.model.Address ShippingAddress) {
        this.mShippingAddress = ShippingAddress;
        synchronized(this) {
            // Shipping is bit 0x8, which only the 0x18 mask in executeBindings tests.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.shippingAddress);
        super.requestRebind();
    }
    @Override
    public void setBillingAddress(@Nullable com.lorvilia.prestashop_app.model.Address BillingAddress) {
        this.mBillingAddress = BillingAddress;
        synchronized(this) {
            // Billing is bit 0x4, which only the 0x14 mask tests.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.billingAddress);
        super.requestRebind();
    }

    public BillingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BillingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields; onFieldChange routes slot 0 to includeBillingAddressItem and slot 1 to
        // addressSubItem.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (AddressSubItemBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (AddressSubItemBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.billingLayout.setTag(null);
        this.invoiceLayout.setTag(null);
        this.layout.setTag(null);
        // setRootTag links the binding to root; invalidateAll then schedules the first full pass
        // over this binding and both children.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either sub-binding counts as pending for the whole screen, even when
        // this binding's own bits are 0.
        if (addressSubItem.hasPendingBindings()) {
            return true;
        }
        if (includeBillingAddressItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes both the 0x18 and 0x14 masks, so the next pass pushes both
                // addresses. The children are invalidated too, so their own views are redone.
                mDirtyFlags = 0x10L;
        }
        addressSubItem.invalidateAll();
        includeBillingAddressItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBillingAddressItem((AddressSubItemBinding) object, fieldId);
            case 1 :
                return onChangeAddressSubItem((AddressSubItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBillingAddressItem(AddressSubItemBinding IncludeBillingAddressItem, int fieldId) {
        // Only a BindingIds._all notice from the child marks it; any specific property id returns
        // false and sets nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Sets 0x1, which keeps hasPendingBindings true until the next executeBindings
                // clears the bits.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressSubItem(AddressSubItemBinding AddressSubItem, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvilia.prestashop_app.model.Address billingAddress = mBillingAddress;
        com.lorvilia.prestashop_app.model.Address shippingAddress = mShippingAddress;

        // After setShippingAddress alone dirtyFlags is 0x8: 0x8 & 0x18 is nonzero but 0x8 & 0x14 =
        // 0, so only addressSubItem receives a new address.
        if ((dirtyFlags & 0x18L) != 0) {
            this.addressSubItem.setAddress(shippingAddress);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.includeBillingAddressItem.setAddress(billingAddress);
        }
        // Runs after the setAddress calls so each child binds the value just handed to it. It runs
        // on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(addressSubItem);
        ViewDataBinding.executeBindingsOn(includeBillingAddressItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBillingAddressItem
        flag 1 (0x2L): addressSubItem
        flag 2 (0x4L): billingAddress
        flag 3 (0x8L): shippingAddress
        flag 4 (0x10L): null
      flag mapping end*/
}
