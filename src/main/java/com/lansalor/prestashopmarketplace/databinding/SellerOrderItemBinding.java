/*
 * Abstract base for order-row bindings: it holds the cardRoot view plus the listener and item
 * variables that a subclass such as OrderItemBinding reads, and it inflates the seller_order_item
 * layout through the data binding library. Subclasses implement setItem and setListener.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tenngah.android.R;

public abstract class SellerOrderItemBinding extends ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardRoot;
    // variables
    protected com.lansalor.prestashopmarketplace.navigation.DashboardHandler listener;
    protected com.lorvilia.prestashop_app.model.ProductCard item;

    protected SellerOrderItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardRoot = cardRoot;
    }
    //setters
    public abstract void setItem(com.lorvilia.prestashop_app.model.ProductCard ProductCard);
    public abstract void setListener(com.lansalor.prestashopmarketplace.navigation.DashboardHandler DashboardHandler);
    /**
     * Supplies the default binding component from DataBindingUtil and defers to the four-argument
     * form.
     */
    public static SellerOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SellerOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and builds the binding the library maps to it; the
        // cast expects that binding to extend this class.
        return (SellerOrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.seller_order_item, root, attachToRoot, bindingComponent);
    }
}
