/*
 * Abstract binding for an order message row with a single message variable. A subclass implements
 * setMessage and the view updates, and the static inflate methods build it from the
 * item_order_message layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import com.lorvilia.prestashop_app.model.Message;

public abstract class OrderMessageItemBinding extends ViewDataBinding {
    protected Message message;

    protected OrderMessageItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static OrderMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the class bound to item_order_message extends this type; the
        // three-argument overload passes the default component.
        return (OrderMessageItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_order_message, root, attachToRoot, bindingComponent);
    }

    public abstract void setMessage(Message message);
}
