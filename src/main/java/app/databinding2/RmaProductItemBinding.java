/*
 * Declares the binding for a product row in a return request. It exposes the card, a selection
 * checkbox, a quantity input and a price view, and holds the Product and OrderActions presenter
 * that subclasses set through the two abstract setters. Both inflate overloads build it from the
 * rma_product_item layout through ViewDataBinding.inflateInternal, the shorter one supplying
 * DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.OrderActions;

import com.lorvilia.prestashop_app.model.Product;

public abstract class RmaProductItemBinding extends ViewDataBinding {

    public final CardView cardRoot;
    /**
     * Public so that callers can read or change the selection directly, outside the bound
     * variables.
     */
    public final CheckBox selectBox;
    /**
     * Callers read the entered quantity from this field; no code here parses or checks it.
     */
    public final EditText quantityInput;
    public final TextView priceView;

    protected Product product;
    protected OrderActions presenter;

    protected RmaProductItemBinding(Object component, View root, int fieldCount, LinearLayout rootLayout, CardView cardRoot, CheckBox selectBox, EditText quantityInput, TextView priceView) {
        super(component, root, fieldCount);
        this.cardRoot = cardRoot;
        this.selectBox = selectBox;
        this.quantityInput = quantityInput;
        this.priceView = priceView;
    }

    public abstract void setProduct(Product product);

    public abstract void setPresenter(OrderActions presenter);

    public static RmaProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, for callers that supply none of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RmaProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails at runtime if the binding created for rma_product_item does not extend
        // this type.
        return (RmaProductItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.rma_product_item, root, attachToRoot, component);
    }
}
