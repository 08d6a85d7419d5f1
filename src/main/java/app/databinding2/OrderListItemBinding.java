/*
 * Declares the binding for an order list item. It exposes the card root and an action button, and
 * holds a ProductCard order plus an OrderMenuHandler that subclasses set through the two abstract
 * setters. Both inflate overloads build it from the item_orders_list layout through
 * ViewDataBinding.inflateInternal, the shorter one supplying DataBindingUtil's default component.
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
import app.presenter.OrderMenuHandler;

import com.lorvilia.prestashop_app.model.ProductCard;

public abstract class OrderListItemBinding extends ViewDataBinding {

    public final CardView cardRoot;
    /**
     * Public so that callers can reach the button directly, for example to anchor a menu to it.
     */
    public final ImageButton actionButton;

    protected ProductCard order;
    /**
     * Kept apart from the order so the item can be rebound to a new order while the handler stays
     * the same.
     */
    protected OrderMenuHandler orderHandler;

    protected OrderListItemBinding(Object component, View root, int fieldCount, CardView cardRoot, ImageButton actionButton) {
        super(component, root, fieldCount);
        this.cardRoot = cardRoot;
        this.actionButton = actionButton;
    }

    public abstract void setOrder(ProductCard order);
    public abstract void setOrderHandler(OrderMenuHandler orderHandler);

    public static OrderListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static OrderListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast, so a binding class for this layout that does not extend this type
        // throws ClassCastException.
        return (OrderListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_orders_list, root, attachToRoot, component);
    }
}
