/*
 * Binds the cart summary screen, where the only bound data is the delivery address passed to an
 * included address sub-item. Views are found partly through the sViewsWithIds id map and handed to
 * the base class constructor in a fixed order. setAddress sets bit 0x2, and executeBindings
 * forwards the address to the sub-item when that bit or full invalidation is set. Every pass also
 * runs the sub-item's own pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashop_app.model.Address;

public class CartSummaryBindingImpl extends OrderSummaryBaseBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 the outer layout, 1 the constraint root holding the included sub-item
        // at slot 2, and 3 to 17 the views found by id in the map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[]{"address_sub_item"},
                new int[]{2},
                new int[]{LayoutIds.address_sub_item});
        // Each entry maps a view id to its index in the bindings array. The constructor's casts
        // rely on exactly these indexes, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card, 3);
        sViewsWithIds.put(ViewIds.tv, 4);
        sViewsWithIds.put(ViewIds.view1, 5);
        sViewsWithIds.put(ViewIds.tv2, 6);
        sViewsWithIds.put(ViewIds.recycler_view, 7);
        sViewsWithIds.put(ViewIds.voucher_view, 8);
        sViewsWithIds.put(ViewIds.product_total, 9);
        sViewsWithIds.put(ViewIds.shipping_label, 10);
        sViewsWithIds.put(ViewIds.shipping_total, 11);
        sViewsWithIds.put(ViewIds.tax_layout, 12);
        sViewsWithIds.put(ViewIds.total_tax, 13);
        sViewsWithIds.put(ViewIds.voucher_label, 14);
        sViewsWithIds.put(ViewIds.voucher_total, 15);
        sViewsWithIds.put(ViewIds.cart_total, 16);
        sViewsWithIds.put(ViewIds.order_continue, 17);
    }
    // variables
    private long mDirtyFlags = -1L;

    public CartSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CartSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives observer slot 0, which onFieldChange routes to
        // onChangeAddressSubItem.
        super(bindingComponent, root, 1
            , (AddressSubItemBinding) bindings[2]
            , (CardView) bindings[3]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (Button) bindings[17]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TableRow) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (RecyclerView) bindings[8]
            );
        this.mConstraintRoot.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = mAddress;

        // Mask 0x6 is a new address (0x2) or full invalidation (0x4). Bit 0x1 from a sub-item
        // change is not in it. Example: flags 0x1 skip setAddress but still reach the
        // executeBindingsOn call below.
        if ((dirtyFlags & 0x6L) != 0) {
                mAddressItem.setAddress(address);
        }
        // Runs on every pass, so pending changes inside the sub-item are applied even when the
        // address is unchanged.
        ViewDataBinding.executeBindingsOn(mAddressItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the address id is accepted; any other id returns false and leaves the flags
        // untouched.
        if (BindingIds.address == variableId) {
            setAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(Address address) {
        this.mAddress = address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.address);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddressSubItem((AddressSubItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressSubItem(AddressSubItemBinding addressSubItem, int fieldId) {
        // Only property id _all sets flag 0x1 and counts as handled. Any other id is ignored and
        // returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included sub-item also counts as pending for this screen.
        if (mAddressItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops bits 0x1 and 0x2, since bit 0x4 already forwards the address.
                // The sub-item is invalidated as well so both rebind fully.
                mDirtyFlags = 0x4L;
        }
        mAddressItem.invalidateAll();
        requestRebind();
    }

    // dirty flag
        /* flag mapping
        flag 0 (0x1L): addressItem
        flag 1 (0x2L): address
        flag 2 (0x4L): null
    flag mapping end*/
}
