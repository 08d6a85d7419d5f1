/*
 * Declares the view holder for a wishlist product card. It exposes the card, the delete, edit and
 * save buttons, the image, name editor, spinner and price and count text. It keeps a Product and a
 * PriorityHandler for a subclass to bind, and inflates wishlist_product_item with the default
 * binding component or a given one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.presenter.PriorityHandler;

import com.lorvilia.prestashop_app.model.Product;

public abstract class WishlistProductItemBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageButton deleteButton;
    public final ImageView imageView;
    public final Button editButton;
    public final EditText nameEdit;
    public final Button saveButton;
    public final Spinner spinner;
    public final TextView priceView;
    public final TextView countView;
    /**
     * Hold the values given to setProduct and setHandler, stored by the implementing subclass.
     */
    protected Product mProduct;
    protected PriorityHandler mHandler;


    /**
     * Takes eleven views but keeps nine; labelView and extraView are accepted and dropped.
     */
    protected WishlistProductItemBinding(Object bindingComponent, View root, int localFieldCount,
                                         CardView cardView, ImageButton deleteButton, ImageView imageView,
                                         Button editButton, EditText nameEdit, Button saveButton,
                                         Spinner spinner, TextView labelView, TextView priceView,
                                         TextView countView, TextView extraView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.deleteButton = deleteButton;
        this.imageView = imageView;
        this.editButton = editButton;
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
        this.spinner = spinner;
        this.priceView = priceView;
        this.countView = countView;
    }

    /**
     * Delegates with DataBindingUtil's default component; with attachToRoot true the card is added
     * to root.
     */
    public static WishlistProductItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WishlistProductItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        // Returns the binding registered for wishlist_product_item; the cast fails if that binding
        // does not extend this class.
        return (WishlistProductItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wishlist_product_item, root, attachToRoot, component);
    }

    public abstract void setProduct(Product product);

    public abstract void setHandler(PriorityHandler handler);

}
