/*
 * Declares the binding for one customer list row: two text views captured at construction, plus
 * two bindable variables, a customer item and a click handler. A concrete subclass implements
 * their abstract setters to push values into the views.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CustomerItemBinding extends ViewDataBinding {

    public final TextView emailView;
    public final TextView nameView;
    @androidx.databinding.Bindable
    protected com.lansalor.prestashopmarketplace.model.customer.CustomerItem customer;
    @androidx.databinding.Bindable
    protected com.lansalor.prestashopmarketplace.navigation.CustomerHandler handler;

    /**
     * Hands the root view and field count to the base binding and keeps both views as passed.
     */
    protected CustomerItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView emailView
            , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emailView = emailView;
        this.nameView = nameView;
    }

    public abstract void setCustomer(@Nullable com.lansalor.prestashopmarketplace.model.customer.CustomerItem customer);

    public abstract void setHandler(@Nullable com.lansalor.prestashopmarketplace.navigation.CustomerHandler handler);

}
