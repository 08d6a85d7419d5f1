/*
 * Abstract binding for a home-screen product item. It keeps the favorite button, plus the item,
 * image type, favorite flag and list-action handler, for a subclass to bind. The static inflate
 * methods build it from the home_product_item layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.ProductListActions;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;

public abstract class HomeProductItemBinding extends ViewDataBinding {
    public final ImageButton favoriteButton;
    protected ImageHelper.ImageType imageType;
    protected Product item;
    protected boolean isFavorite;
    protected ProductListActions handler;

    protected HomeProductItemBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout productLayout, ImageButton favoriteButton) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteButton = favoriteButton;
    }

    public static HomeProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns whichever binding class the layout maps
        // to; the cast assumes that class extends HomeProductItemBinding.
        return (HomeProductItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.home_product_item, root, attachToRoot, bindingComponent);
    }

    /**
     * The setters are abstract, so the implementing class decides which views each variable
     * updates.
     */
    public abstract void setItem(Product product);

    public abstract void setImageType(ImageHelper.ImageType imageType);

    public abstract void setHandler(ProductListActions productActions2);

    public abstract void setFavorite(boolean z);
}
