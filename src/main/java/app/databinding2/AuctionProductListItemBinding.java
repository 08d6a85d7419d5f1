/*
 * Declares the abstract data binding for the catalog grid item layout. Callers get an instance
 * through inflate, which inflates the layout through the framework with the default binding
 * component unless one is passed. They then push a product, a selection flag and a click handler
 * through the abstract setters, which an implementing subclass turns into view updates.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.ProductListActions;

import com.lorvilia.prestashop_app.model.Product;

/**
 * Base binding for LayoutIds.item_catalog_grid. It exposes only titleView and itemLayout;
 * the other views stay inside the subclass.
 */
public abstract class AuctionProductListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * Protected state filled by subclass setters; nothing in this class reads product or handler
     * itself.
     */
    protected Product product;

    protected ProductListActions handler;

    /**
     * The local field count goes straight to ViewDataBinding; only the two views kept as public
     * fields are taken here.
     */
    protected AuctionProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull TextView titleView
            , @NonNull RelativeLayout itemLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.itemLayout = itemLayout;
    }

    /**
     * Convenience overload that supplies the framework's default binding component and delegates
     * to the four-argument inflate.
     */
    @NonNull
    public static AuctionProductListItemBinding inflate(@NonNull LayoutInflater inflater
            , @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuctionProductListItemBinding inflate(@NonNull LayoutInflater inflater
            , @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes item_catalog_grid is inflated into a subclass of this type.
        return (AuctionProductListItemBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.item_catalog_grid, root, attachToRoot, component);
    }

    public abstract void setProduct(@Nullable Product Product);

    public abstract void setIsSelected(boolean isSelected);

    public abstract void setHandler(@Nullable ProductListActions handler);
}
