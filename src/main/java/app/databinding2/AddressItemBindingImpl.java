/*
 * Binds one address row: a card that shows the address alias in a text view, an included address
 * sub-item that gets the same Address, and a delete button. Setters store the address or view
 * model, set a dirty bit and request a rebind. executeBindings later reads and clears the bits
 * under the lock and pushes only the changed values into the views. Taps on the card and on the
 * delete button reach onItemClick through two ClickListener instances carrying source ids 1 and 2.
 * The view model is read at tap time, so replacing it needs no view update.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.presenter.AddressHandler;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Address;

public class AddressItemBindingImpl extends AddressItemBinding implements app.ui.listener.ClickListener.ClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 the card root, 1 the container, 2 the name text, 3 the delete
        // button, and 4 the included sub-item binding, which sits inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"address_sub_item"},
                new int[]{4},
                new int[]{LayoutIds.address_sub_item});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout container;
    private final AddressSubItemBinding addressSubItem;
    private final TextView nameText;
    /**
     * Both callbacks are created once in the constructor and attached on the first bind. Id 1
     * routes card taps and id 2 routes delete-button taps into onItemClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // variables
    private long mDirtyFlags = -1L;

    public AddressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageButton) bindings[3]
            );
        this.mCardView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.addressSubItem = (AddressSubItemBinding) bindings[4];
        // Marks the sub-item as contained in this binding, so rebind requests from the sub-item go
        // through this one.
        setContainedBinding(this.addressSubItem);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.mDeleteButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Replaces the -1 initial flags with bit 0x4 alone. That bit is inside mask 0x6, so the
        // first bind attaches both listeners and pushes the current address, even a null one.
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
        String addressName = null;

        // Mask 0x6 is a new address (0x2) or full invalidation (0x4). Example: setAddress on an
        // already bound row leaves flags at 0x2, so the alias is read again and the text and
        // sub-item update, while the listeners are not touched.
        if ((dirtyFlags & 0x6L) != 0) {
                if (address != null) {
                    // read address.getName()
                    addressName = address.getAlias();
                }
        }
        // Listeners are attached only on full invalidation; no setter changes them afterwards.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mCardView.setOnClickListener(mCallback1);
            this.mDeleteButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.addressSubItem.setAddress(address);
            TextViewBindingAdapter.setText(this.nameText, addressName);
        }
        // Runs on every pass whatever the flags, so pending changes inside the sub-item are
        // applied too.
        ViewDataBinding.executeBindingsOn(addressSubItem);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AddressHandler viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With a null view model, either tap is dropped without effect.
        switch(sourceId) {
            case 1: {
                // impl viewModel!= null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.returnSelectedAddress();
                }
                break;
            }
            // Passes the tapped delete button view on to showAddressMenu.
            case 2: {
                // impl viewModel!= null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showAddressMenu(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than address and viewModel, so the caller can tell that
        // the variable was not applied.
        if (BindingIds.address == variableId) {
            setAddress((Address) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((AddressHandler) variable);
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
    public void setViewModel(AddressHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // No mask in executeBindings contains bit 0x1. The new view model takes effect on the
            // next tap, because onItemClick reads the field at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included sub-item counts as pending here too.
        if (addressSubItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops the address and view model bits, since a full
                // bind covers them. The sub-item is invalidated as well so it also rebinds fully.
                mDirtyFlags = 0x4L;
        }
        addressSubItem.invalidateAll();
        requestRebind();
    }

    // dirty flag
        /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): address
        flag 2 (0x4L): null
    flag mapping end*/
}
