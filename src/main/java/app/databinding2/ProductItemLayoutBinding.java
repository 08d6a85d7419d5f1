/*
 * Declares the title, container and wishlist button views, plus the product, click handler and
 * wishlist-state variables, for the item_catalog_list layout. Concrete subclasses implement the
 * three setters. The static inflate methods inflate LayoutIds.item_catalog_list and cast the
 * binding they get back.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.ProductListActions;

import com.lorvilia.prestashop_app.model.Product;

public abstract class ProductItemLayoutBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the views passed in by the subclass.
     */
    public final TextView title;
    public final RelativeLayout container;
    public final ImageButton wishlistButton;

    // variables
    protected ProductListActions clickHandler;
    /**
     * Java defaults apply before any setter runs: false here, null for product and clickHandler.
     */
    protected boolean inWishlist;
    protected Product product;

    protected ProductItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TextView title,
            RelativeLayout container,
            ImageButton wishlistButton
    ) {
        // localFieldCount sizes the base class's table of observed objects.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.wishlistButton = wishlistButton;
    }

    public abstract void setProduct(@Nullable Product product);

    public abstract void setClickHandler(@Nullable ProductListActions handler);

    public abstract void setInWishlist(boolean inWishlist);



    @NonNull
    public static ProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null if none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if item_catalog_list is bound to a different binding class.
        return (ProductItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_catalog_list, root, attachToRoot, bindingComponent);
    }
}
