/*
 * Declares the view holder for a carrier row, keeping its radio button and container, and inflates
 * item_checkout_carriers with the default binding component or a given one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.lorvilia.prestashop_app.model.ProductOption;

/**
 * Base binding for one item_checkout_carriers row. The option is supplied through setCarrier.
 */
public abstract class CheckoutCarriersBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    public final LinearLayout container;
    /**
     * Holds the value that the implementing subclass stores in setCarrier.
     */
    protected ProductOption mCarrier;

    protected CheckoutCarriersBinding(Object component, View root, int localFieldCount,
                                      AppCompatRadioButton radioButton, LinearLayout container) {
        super(component, root, localFieldCount);
        this.radioButton = radioButton;
        this.container = container;
    }

    /**
     * Delegates with DataBindingUtil's default component; when attachToRoot is true the row is
     * added to root.
     */
    public static CheckoutCarriersBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutCarriersBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot,
                                                  Object component) {
        // The cast succeeds only if the binding registered for this layout extends this class.
        return (CheckoutCarriersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_checkout_carriers, root, attachToRoot, component);
    }

    public abstract void setCarrier(ProductOption carrier);
}
