/*
 * Declares the binding for one ordered product card: name, unit price and quantity texts inside a
 * CardView and a LinearLayout. A Product and an OrderActions listener are bound through abstract
 * setters that subclasses implement. inflate creates it from the order_product layout. The
 * constructor takes the views under their layout names and stores them under shorter field names.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.OrderActions;

import com.lorvilia.prestashop_app.model.Product;

public abstract class OrderProductBinding extends ViewDataBinding {
    public final TextView nameText;
    public final CardView card;
    public final LinearLayout container;
    public final TextView priceText;
    public final TextView quantityText;

    protected Product product;

    /**
     * The order matters: productname, then the card, the container, productunitprice and quantity.
     * The three TextViews share a type, so a wrong order would still compile and fill the wrong
     * fields.
     */
    protected OrderProductBinding(Object bindingComponent, View root, int localFieldCount, TextView productname,
                                  CardView productitemCardview, LinearLayout container, TextView productunitprice,
                                  TextView quantity) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = productname;
        this.card = productitemCardview;
        this.container = container;
        this.priceText = productunitprice;
        this.quantityText = quantity;
    }

    public abstract void setProduct(Product product);

    public abstract void setListener(OrderActions listener);

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    public static OrderProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that pass their own binding component.
     */
    @Deprecated
    public static OrderProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object bindingComponent) {
        return (OrderProductBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.order_product, root,
                attachToRoot, bindingComponent);
    }
}
