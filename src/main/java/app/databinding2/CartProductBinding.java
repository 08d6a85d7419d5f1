/*
 * Abstract data-binding base for a cart product row. It keeps public references to the row's name,
 * price, stock, total and status texts, product image, quantity input, remove button and details
 * layout. A protected Product field is filled by subclasses through setProduct. Inflation goes
 * through ViewDataBinding.inflateInternal with the cart_product layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvilia.prestashop_app.model.Product;

import app.databinding.LayoutIds;

public abstract class CartProductBinding extends ViewDataBinding {

    public final LinearLayout detailsLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final ImageView productImage;
    public final EditText quantityInput;
    protected Product product;
    public final ImageButton removeButton;
    public final TextView statusText;
    public final TextView stockText;
    public final TextView totalText;

    /**
     * Views arrive already located, so each public field is final and assigned once here.
     */
    protected CartProductBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, LinearLayout detailsLayout, ImageButton removeButton, ImageView productImage, TextView priceText, EditText quantityInput, TextView totalText, TextView stockText, LinearLayout optionsLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView statusText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.detailsLayout = detailsLayout;
        this.removeButton = removeButton;
        this.productImage = productImage;
        this.priceText = priceText;
        this.quantityInput = quantityInput;
        this.totalText = totalText;
        this.stockText = stockText;
        this.statusText = statusText;
    }

    public static CartProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil.getDefaultComponent(), the component the app registered
        // globally, if any.
        return CartProductBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated public static CartProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // When attachToParent is false, parent only supplies layout parameters and the caller must
        // add the row itself. The cast relies on cart_product being a data-binding layout whose
        // binding extends this class.
        return (CartProductBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.cart_product, parent, attachToParent, component);
    }

    public abstract void setProduct(Product product);
}
