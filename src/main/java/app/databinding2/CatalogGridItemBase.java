/*
 * Declares the abstract binding for a product grid cell. It holds the bid label and wishlist
 * button views and keeps product, handler, selection and position values for subclasses. Its
 * static inflate methods build the cell from the item_auction_product_list layout. Subclasses
 * supply the four setters, which carry the bound values into the views.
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

import com.lorvilia.prestashop_app.model.Product;

import app.databinding.LayoutIds;
import app.presenter.ProductListActions;

public abstract class CatalogGridItemBase extends ViewDataBinding{


    public final TextView mBidLabel;
    public final ImageButton mWishlistButton;
    /**
     * Read by subclass setters and binding passes. They start as null, false and 0 until set.
     */
    protected Product mProduct;
    protected ProductListActions mHandler;
    protected boolean mSelected;
    protected int mPosition;
    protected CatalogGridItemBase(Object component, View root, int localFieldCount
            , TextView bidLabel
            , RelativeLayout mboundView1
            , ImageButton wishlistButton

    ) {
        super(component, root, localFieldCount);
        this.mBidLabel = bidLabel;
        this.mWishlistButton = wishlistButton;
    }


    // Inflating Methods
    public static CatalogGridItemBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Passes the default data binding component, so a caller without one gets the same result
        // as the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CatalogGridItemBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component){
        // The cast assumes the binding generated for item_auction_product_list extends this class.
        // Any other type throws ClassCastException here.
        return (CatalogGridItemBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_auction_product_list, root, attachToRoot, component);
    }

    public abstract void setProduct(Product Product);
    public abstract void setHandler(ProductListActions Handler);
    public abstract void setSelected(boolean isSelected);
    public abstract void setPosition(int position);

}
