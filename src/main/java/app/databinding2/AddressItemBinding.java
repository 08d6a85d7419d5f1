/*
 * Abstract binding for the address list item layout. It holds the card view and the delete button,
 * and it declares setters for an AddressHandler and an Address that a concrete subclass applies to
 * the views. Callers get an instance through inflate, which inflates LayoutIds.address_item and
 * casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.AddressHandler;
import com.lorvilia.prestashop_app.model.Address;

public abstract class AddressItemBinding extends ViewDataBinding {
    protected AddressHandler mViewModel;
    public final CardView mCardView;
    protected Address mAddress;
    public final ImageButton mDeleteButton;
    protected AddressItemBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , ImageButton deleteButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mCardView = cardView;
        this.mDeleteButton = deleteButton;
    }
    public abstract void setViewModel(AddressHandler viewModel);
    public abstract void setAddress(Address address);
    /**
     * Uses DataBindingUtil's default component, so callers need not pass one, and hands off to the
     * overload below.
     */
    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if inflateInternal builds a binding of this type for
        // LayoutIds.address_item.
        return (AddressItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.address_item, root, attachToRoot, bindingComponent);
    }
}
