/*
 * Binds a Product to a card that shows its image, title and description, plus a wishlist button.
 * The button's icon follows the product's checked state, and its visibility follows a separate
 * favorite flag. Each setter records a bit in dirtyFlags and requests a rebind; executeBindings
 * then takes and clears those bits under the lock and updates only the views whose mask matches.
 * The product is registered as observed field 0, so its own change notifications reach
 * onChangeProduct and mark bits too. Clicks on the content area and on the button return through
 * onItemClick with ids 1 and 2 and go to the current handler.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.databinding.DrawableResources;
import app.databinding.ViewIds;
import app.presenter.ProductListActions;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class AuctionProductGridBindingImpl extends HomeProductItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only productImageLayout is looked up by id, into slot 6; slots 0 to 5 are filled by
     * mapBindings from the layout.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.productImageLayout, 6);
    }

    private final CardView cardContainer;
    private final LinearLayout layoutContent;
    private final ImageView productImage;
    private final TextView productName;
    private final TextView productPrice;
    /**
     * Bits: 0x1 item, 0x2 handler, 0x8 imageType, 0x10 favorite, 0x20 the item's description, and
     * 0x40 a full rebind; every mask tested in executeBindings includes 0x40.
     */
    private long dirtyFlags;

    /**
     * Each ClickListener carries an id (1 or 2) that onItemClick switches on to tell the two views
     * apart.
     */
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener wishlistClickListener;

    public AuctionProductGridBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Seven slots, matching the indices 0 to 6 cast in the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds));
    }

    private AuctionProductGridBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                (RelativeLayout) bindings[6],
                (ImageButton) bindings[5]);
        // All bits are set until invalidateAll, at the end of this constructor, narrows them to
        // 0x40.
        dirtyFlags = -1L;
        cardContainer = (CardView) bindings[0];
        // Clears each mapped view's tag once the view is held in a field.
        cardContainer.setTag(null);
        layoutContent = (LinearLayout) bindings[1];
        layoutContent.setTag(null);
        productImage = (ImageView) bindings[2];
        productImage.setTag(null);
        productName = (TextView) bindings[3];
        productName.setTag(null);
        productPrice = (TextView) bindings[4];
        productPrice.setTag(null);
        favoriteButton.setTag(null);

        setRootTag(root);

        contentClickListener = new ClickListener(this, 1);
        wishlistClickListener = new ClickListener(this, 2);

        // Schedules the first pass, which attaches both click listeners because only that pass
        // carries 0x40.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Called when the observed product notifies: a whole-object change (_all) marks 0x1 and
     * refreshes every product-derived view, while a description change marks only 0x20, so only
     * the price text is rebound. Any other field id returns false and schedules nothing.
     */
    private boolean onChangeProduct(Product product, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.description) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the product registered in setItem, is observed, which is why the
        // base constructor gets a field count of 1.
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during this pass marks its
            // bit for the next pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageHelper.ImageType imageType = this.imageType;
        Product product = this.item;
        int imageVisibility = View.VISIBLE;
        java.lang.String imageUrl = null;

        java.lang.String productTitle = null;
        java.lang.String price = null;

        boolean productIsFavorite = false;
        int productIsFavoriteInt = 0;

        Drawable favoriteButtonWishlistAddedWishlistDrawable = null;
        java.lang.String productImage = null;

        boolean isFavorite = this.isFavorite;

        boolean productIsFavorite1 = false;

        // 0x69 is item, imageType, description or a full rebind, the cases that need values read
        // from the product.
        if ((dirtyFlags & 0x69L) != 0) {

            if ((dirtyFlags & 0x41L) != 0) {
                // With a null product the strings stay null and the checked flag stays false, so
                // the title is cleared and the plain wishlist icon is shown.
                if (product != null) {
                    // product.imageUrl
                    imageUrl = product.getImageUrl();
                    // product.title
                    productTitle = product.getTitle();
                    // product.isChecked
                    productIsFavorite1 = product.isChecked();
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (productIsFavorite1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // product.imageUrl == 0
                if (imageUrl != null) {
                    // Only the exact string "0" counts; a null imageUrl leaves the flag false.
                    productIsFavorite = imageUrl.equals("0");
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (productIsFavorite) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // The checked state picks between the added and the plain wishlist drawable.
                favoriteButtonWishlistAddedWishlistDrawable = getDrawableFromResource(favoriteButton,
                        productIsFavorite1 ? DrawableResources.ic_vector_wishlist_added : DrawableResources.ic_vector_wishlist);

                // 4 and 0 are View.INVISIBLE and View.VISIBLE: for imageUrl "0" the price view is
                // hidden but keeps its space in the layout.
                productIsFavoriteInt = productIsFavorite ? 4 : 0;
            }

            if ((dirtyFlags & 0x49L) != 0) {
                if (product != null) {
                    // product.reference
                    productImage = product.getReference();
                }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if (product != null) {
                    // product.description
                    price = product.getDescription();
                }
            }
        }

        // For example, setFavorite(false) marks 0x10; 0x69 & 0x10 is zero, so the product fields
        // are skipped, and here the button's visibility becomes GONE.
        if ((dirtyFlags & 0x50L) != 0) {
            productIsFavorite = isFavorite;
            if ((dirtyFlags & 0x50L) != 0) {
                if (isFavorite) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            imageVisibility = productIsFavorite ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached on full rebinds only. setHandler's 0x2 bit matches no mask in
        // this method; onItemClick reads the handler and item at click time, so a new handler
        // takes effect without reattaching.
        if ((dirtyFlags & 0x40L) != 0) {
            this.layoutContent.setOnClickListener(contentClickListener);
            this.favoriteButton.setOnClickListener(wishlistClickListener);
        }

        if ((dirtyFlags & 0x48L) != 0) {
            // Layout width depends on the image type alone, so it reruns on imageType or full
            // rebinds.
            ViewHelper.setWidthForImageType(this.layoutContent, imageType);
        }

        if ((dirtyFlags & 0x49L) != 0) {
            // Reruns when the item, the image type or everything changes, since both arguments can
            // differ.
            ViewHelper.loadImage(this.productImage, productImage, imageType, null);
        }

        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productTitle);
            // Shares the 0x41 block because its value comes from the imageUrl check above.
            this.productPrice.setVisibility(productIsFavoriteInt);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteButtonWishlistAddedWishlistDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Example: a description notification marks 0x20; 0x61 & 0x20 is nonzero, and no other
            // view-writing mask contains 0x20, so only this text is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productPrice, price);
        }

        if ((dirtyFlags & 0x50L) != 0) {
            this.favoriteButton.setVisibility(imageVisibility);
        }
    }

    @Override
    public final void onItemClick(int which, View v) {
        // Id 1 opens the product and id 2 toggles the wishlist with the clicked view; with no
        // handler set, either click is ignored.
        switch (which) {
            case 1:
                // item@click
                ProductListActions i = this.handler;
                Product p = this.item;
                boolean view = i != null;
                if (view) {
                    i.openProduct(p);
                }
                break;
            case 2:
                // item@wishlist
                ProductListActions ii = this.handler;
                Product pp = this.item;
                boolean r = ii != null;
                if (r) {
                    ii.toggleWishlist(v, pp);
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the four ids handled here, letting generic callers detect a
        // variable this layout does not declare.
        if (BindingIds.item == variableId) {
            setItem((Product) variable);
        }
        else if (BindingIds.imageType == variableId) {
            setImageType((ImageHelper.ImageType) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((ProductListActions) variable);
        }
        else if (BindingIds.favorite == variableId) {
            setFavorite((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(Product product) {
        // Moves the change listener from the previous product to this one, so later notifications
        // from it reach onFieldChange as field 0.
        updateRegistration(0, product);
        this.item = product;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        // Bindings run later on requestRebind's schedule, so several setters in a row collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    public void setImageType(ImageHelper.ImageType imageType) {
        // Not observed: only calling this setter again refreshes the width and the image.
        this.imageType = imageType;

        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.imageType);
        super.requestRebind();
    }

    @Override
    public void setHandler(ProductListActions handler) {
        this.handler = handler;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Only the button's visibility depends on this flag, through mask 0x50.
        this.isFavorite = favorite;

        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.favorite);
        super.requestRebind();
    }
}
