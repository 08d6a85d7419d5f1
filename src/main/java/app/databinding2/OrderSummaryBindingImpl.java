/*
 * Binds the order summary layout, whose two included address_sub_item bindings show one address
 * each. Setting address or secondaryAddress marks a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears those bits and passes each changed address to its
 * included binding before running both included bindings. Every read and write of mDirtyFlags
 * happens under the binding's own lock, so setters and change callbacks may run on other threads.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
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

public class OrderSummaryBindingImpl extends OrderSummaryBinding {

    /**
     * 18 slots in all; the view in slot 1 includes two address_sub_item layouts, which go into
     * slots 2 and 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1
            , new String[] {"address_sub_item", "address_sub_item"}
            , new int[] {2, 3}
            , new int[] {LayoutIds.address_sub_item, LayoutIds.address_sub_item});
        // Maps each plain view id to its slot, 4 through 17, in the array that mapBindings
        // returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card, 4);
        sViewsWithIds.put(ViewIds.tv, 5);
        sViewsWithIds.put(ViewIds.view1, 6);
        sViewsWithIds.put(ViewIds.tv2, 7);
        sViewsWithIds.put(ViewIds.view2, 8);
        sViewsWithIds.put(ViewIds.tv3, 9);
        sViewsWithIds.put(ViewIds.differentAddress, 10);
        sViewsWithIds.put(ViewIds.recycler_view, 11);
        sViewsWithIds.put(ViewIds.Request_RMA, 12);
        sViewsWithIds.put(ViewIds.product_total, 13);
        sViewsWithIds.put(ViewIds.voucher_total, 14);
        sViewsWithIds.put(ViewIds.shipping_total, 15);
        sViewsWithIds.put(ViewIds.cart_total, 16);
        sViewsWithIds.put(ViewIds.order_continue, 17);
    }
    /**
     * Bits: 0x1 and 0x2 mark a change in the two included bindings, 0x4 address, 0x8
     * secondaryAddress and 0x10 a full rebind. Starting at -1 sets every bit until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills an 18-slot array laid out by the two static
        // tables.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 2 is the count of observed local fields, ids 0 and 1 in onFieldChange. Each cast
        // depends on the slot positions given in the static block.
        super(bindingComponent, view, 2, (Button) objects[12], (AddressSubItemBinding) objects[3], (AddressSubItemBinding) objects[2], (CardView) objects[4], (TextView) objects[16], (CheckBox) objects[10], (ConstraintLayout) objects[1], (Button) objects[17], (TextView) objects[13], (RecyclerView) objects[11], (TextView) objects[15], (RelativeLayout) objects[0], (TextView) objects[5], (TextView) objects[7], (TextView) objects[9], (View) objects[6], (View) objects[8], (TextView) objects[14]);
        // Clears the tags that mapBindings read to find these views; setRootTag then links the
        // root view to this binding.
        containerLayout.setTag(null);
        layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 on its own passes both tests in executeBindings (0x18 and 0x14), so both
            // included bindings get their address again.
            mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so they rebind in the same pass as this one.
        rightBlock.invalidateAll();
        leftBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rightBlock.hasPendingBindings()) {
            return true;
        }
        if (leftBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeFirstAddress(AddressSubItemBinding FirstAddress, int fieldId) {
        // Only _all counts as a change; any other field id returns false and leaves the flags as
        // they are.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondAddress(AddressSubItemBinding SecondAddress, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstAddress((AddressSubItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondAddress((AddressSubItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout doesn't declare, so the caller can tell that the
        // variable went unused.
        if (BindingIds.address == variableId) {
            setAddress((Address) variable);
        }
        else if (BindingIds.secondaryAddress == variableId) {
            setSecondaryAddress((Address) variable);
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
            // 0x4 is tested by the 0x14 mask in executeBindings, so only rightBlock is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.address);
        super.requestRebind();
    }

    @Override
    public void setSecondaryAddress(Address secondaryAddress) {
        this.mSecondaryAddress = secondaryAddress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.secondaryAddress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a setter running during the bind sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address firstAddress = this.mAddress;
        Address secondAddress = this.mSecondaryAddress;
        // Example: setSecondaryAddress sets 0x8. Since 0x18 & 0x8 is not 0, leftBlock gets the
        // secondary address; 0x14 & 0x8 is 0, so rightBlock is left alone.
        if ((0x18L & dirtyFlags) != 0) {
            this.leftBlock.setAddress(secondAddress);
        }
        if ((0x14L & dirtyFlags) != 0) {
            this.rightBlock.setAddress(firstAddress);
        }
        // Runs the included bindings on every pass, even when only 0x1 or 0x2 was set and no
        // address was handed down.
        ViewDataBinding.executeBindingsOn(rightBlock);
        ViewDataBinding.executeBindingsOn(leftBlock);
    }
}
