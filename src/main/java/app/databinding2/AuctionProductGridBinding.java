/*
 * Declares the binding for the auction product grid item. It exposes the title view and the
 * wishlist button, and holds the product, click handler, wishlist flag and position that a
 * subclass binds through the four abstract setters. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the item_auction_product_grid layout id and cast the result
 * to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.ProductListActions;

import com.lorvilia.prestashop_app.model.Product;

public abstract class AuctionProductGridBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageButton wishlistButton;

    /**
     * Read by subclasses when they wire click listeners; set only through setClickHandler.
     */
    protected ProductListActions clickHandler;
    protected boolean wishlistEnabled;
    protected Product product;
    protected int position;


    protected AuctionProductGridBinding(Object component, View root, int fieldCount, TextView titleView, RelativeLayout imageLayout, ImageButton wishlistButton) {
        super(component, root, fieldCount);
        this.titleView = titleView;
        this.wishlistButton = wishlistButton;
    }

    public abstract void setProduct(Product product);

    public abstract void setClickHandler(ProductListActions clickHandler);

    public abstract void setWishlistEnabled(boolean wishlistEnabled);

    public abstract void setPosition(int position);

    /**
     * Passes DataBindingUtil's default component, for callers that have no custom binding
     * component.
     */
    public static AuctionProductGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static AuctionProductGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // subclass of this type.
        return (AuctionProductGridBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_auction_product_grid, root, attachToRoot, component);
    }
}
