/*
 * Declares the binding for one wishlist card, with a favorite ImageButton and the CardView. A
 * Wishlist, an attributes map and a WishlistManager handler are bound through abstract setters.
 * inflate creates it from the wishlist_item layout; the three values live in protected fields that
 * subclasses fill and read when they bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.WishlistManager;

import com.lorvilia.prestashop_app.model.Wishlist;

import java.util.HashMap;

public abstract class WishlistItemBinding extends ViewDataBinding {
    public final ImageButton favoriteButton;
    public final CardView card;

    protected Wishlist wishlist;
    protected WishlistManager handler;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only a HashMap or a subclass of
     * it.
     */
    protected HashMap<String, String> attributes;

    protected WishlistItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageButton wishlistDel, CardView wishlistItemCardview) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteButton = wishlistDel;
        this.card = wishlistItemCardview;
    }

    public abstract void setWishlist(Wishlist wishlist);

    public abstract void setAttributes(HashMap<String, String> attributes);

    public abstract void setHandler(WishlistManager handler);

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    public static WishlistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that pass their own binding component; the deprecation only makes uses raise a
     * compiler warning.
     */
    @Deprecated
    public static WishlistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object bindingComponent) {
        return (WishlistItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wishlist_item, root,
                attachToRoot, bindingComponent);
    }
}
