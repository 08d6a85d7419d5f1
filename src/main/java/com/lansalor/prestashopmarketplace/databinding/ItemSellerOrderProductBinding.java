/*
 * Declares the binding for a seller order product row. It holds four views captured at
 * construction and two bindable variables, a product and an order-product handler, whose setters
 * are abstract. Static inflate helpers build the binding from the item_seller_order_product
 * layout.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tenngah.android.R;

public abstract class ItemSellerOrderProductBinding extends ViewDataBinding {

    public final TextView nameView;
    public final CardView cardView;
    public final LinearLayout container;
    public final TextView priceView;
    @Bindable
    protected com.lorvilia.prestashop_app.model.Product product;
    @Bindable
    protected com.lansalor.prestashopmarketplace.navigation.OrderProductHandler handler;

    /**
     * Passes the root and field count to the base binding and stores the four views exactly as
     * given.
     */
    protected ItemSellerOrderProductBinding(Object bindingComponent, View root, int localFieldCount
            , TextView nameView
            , CardView cardView
            , LinearLayout container
            , TextView priceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.cardView = cardView;
        this.container = container;
        this.priceView = priceView;
    }

    public static ItemSellerOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, then defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSellerOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is attached to root only when attachToRoot is true. The result is cast to
        // this type, so the layout must produce this binding or the cast throws.
        return (ItemSellerOrderProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_seller_order_product, root, attachToRoot, bindingComponent);
    }

    public abstract void setProduct(@Nullable com.lorvilia.prestashop_app.model.Product product);

    public abstract void setHandler(@Nullable com.lansalor.prestashopmarketplace.navigation.OrderProductHandler handler);

}
