/*
 * Binds one auction product grid item. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later copies and clears those bits and updates only the views
 * whose bits are set. The product is also observed through registration slot 0, so its own change
 * notifications reach onFieldChange. A whole-object notification sets the same bit as setProduct,
 * and a description notification sets a separate one. Clicks on the item and on the wishlist
 * button come back through onItemClick and are forwarded to the click handler when one is set.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.DrawableResources;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.presenter.ProductListActions;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class AuctionProductListItemBindingImpl extends AuctionProductGridBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    @NonNull
    private final LinearLayout productLayout;
    @NonNull
    private final ImageView productImage;
    @NonNull
    private final TextView titleView2;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView highestBidView;
    /**
     * Pending-work bits: 0x1 product, 0x2 position, 0x4 click handler, 0x8 wishlist flag, 0x10
     * product description, 0x20 full invalidation. The constructor's invalidateAll replaces the
     * initial -1 with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // productImageLayout is the only id-only entry; mapBindings stores it at index 7, which
        // the constructor casts to RelativeLayout and hands to the superclass.
        sViewsWithIds.put(ViewIds.productImageLayout, 7);
    }

    public AuctionProductListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an eight-slot array from the inflated root, and the indexes used in
        // the next constructor depend on that array's layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AuctionProductListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, number 0, that setProduct
        // registers the product in.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[7]
                , (ImageButton) bindings[6]
        );
        titleView.setTag(null);
        productLayout = (LinearLayout) bindings[0];
        productLayout.setTag(null);
        productImage = (ImageView) bindings[1];
        productImage.setTag(null);
        titleView2 = (TextView) bindings[2];
        titleView2.setTag(null);
        priceView = (TextView) bindings[3];
        priceView.setTag(null);
        highestBidView = (TextView) bindings[5];
        highestBidView.setTag(null);
        wishlistButton.setTag(null);
        setRootTag(root);
        // Each callback carries a source id; id 1 is attached to productLayout and id 2 to
        // wishlistButton, matching the cases in onItemClick.
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Marks everything for the first binding pass and schedules it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, and 0x20 alone is enough, because every
            // view block in executeBindings tests a mask containing 0x20.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the product registered in setProduct; any other id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0:
                return onProductFieldChange((Product) object, fieldId);
        }
        return false;
    }

    private boolean onProductFieldChange(Product Product, int fieldId) {
        // A whole-object notification refreshes every product-derived view through bit 0x1. A
        // description notification sets only 0x10, which executeBindings uses to rewrite just the
        // priceView text.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.description) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // the handler id is routed to setClickHandler.
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BindingIds.handler == variableId) {
            setClickHandler((ProductListActions) variable);
        }
        else if (BindingIds.wishlistEnabled == variableId) {
            setWishlistEnabled((boolean) variable);
        }
        else if (BindingIds.position == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(@Nullable Product Product) {
        // The observable registration in slot 0 is swapped first, so later change notifications
        // come from the new product and not the old one.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.product);
        // Setters only record state and schedule work; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ProductListActions clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setWishlistEnabled(boolean wishlistEnabled) {
        this.wishlistEnabled = wishlistEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.wishlistEnabled);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use, so a setter that
        // races with this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses one value of each even if a
        // setter runs meanwhile.
        int itemPosition = this.position;
        Product product = this.product;
        boolean wishlistEnabled = this.wishlistEnabled;
        Drawable wishlistButtonAnnotatedDrawable = null;
        String highestBidViewAndroidStringHighestBidProductCurrency = null;
        int selectionVisibility = View.VISIBLE;
        int highestBidViewVisibility = View.VISIBLE;
        int priceViewVisibility = View.VISIBLE;
        String productReference = null;
        String productTitle = null;
        String productDescription = null;
        int wishlistButtonVisibility = View.VISIBLE;

        // 0x31 covers product, description and full invalidation, and the inner 0x21 branch
        // excludes a description-only change. For example, flags of 0x10 read only the description
        // and update only the priceView text at the end.
        if ((dirtyFlags & 0x31L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                String productImageUrl = null;
                String productLocale = null;
                boolean productIsChecked = false;
                String productCurrency = null;
                // With a null product, every string stays null and isChecked stays false. The
                // plain wishlist drawable is then used, and titleView and highestBidView become
                // GONE because locale and currency are null.
                if (product != null) {
                    // read product.imageUrl
                    productImageUrl = product.getImageUrl();
                    // read product.reference
                    productReference = product.getReference();
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.locale
                    productLocale = product.getLocale();
                    // read product.checked
                    productIsChecked = product.isChecked();
                    // read product.currency
                    productCurrency = product.getCurrency();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (productIsChecked) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read product.imageUrl.equals("0")
                boolean productIsSold = productImageUrl != null ? productImageUrl.equals("0") : false;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (productIsSold) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                boolean productLocaleIsNull = productLocale == null;

                wishlistButtonAnnotatedDrawable = ViewDataBinding.getDrawableFromResource(wishlistButton
                        , productIsChecked ? DrawableResources.ic_vector_wishlist_added : DrawableResources.ic_vector_wishlist);

                // The bid text is formatted even when currency is null; the currency null check
                // below hides the view in that case.
                highestBidViewAndroidStringHighestBidProductCurrency = highestBidView.getResources().getString(StringIds.highest_bid, productCurrency);
                boolean productCurrencyIsNull = productCurrency == null;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (productLocaleIsNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (productCurrencyIsNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read product.locale == null ? View.GONE : View.VISIBLE
                selectionVisibility = productLocaleIsNull ? View.GONE : View.VISIBLE;
                // read product.currency == null ? View.GONE : View.VISIBLE
                highestBidViewVisibility = productCurrencyIsNull ? View.GONE : View.VISIBLE;
                // the price view is always hidden
                priceViewVisibility = View.GONE;
            }
            if (product != null) {
                // read product.description
                productDescription = product.getDescription();
            }
        }
        // 0x28 means the wishlist flag changed or everything was invalidated.
        if ((dirtyFlags & 0x28L) != 0) {
            if (wishlistEnabled) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            // read wishlistEnabled ? View.VISIBLE : View.GONE
            wishlistButtonVisibility = wishlistEnabled ? View.VISIBLE : View.GONE;
        }

        // These views change only for product changes or full invalidation; the image is loaded
        // from product.reference, not from imageUrl.
        if ((dirtyFlags & 0x21L) != 0) {
            this.titleView.setVisibility(selectionVisibility);
            ViewHelper.loadImage(productImage, productReference, ImageHelper.ImageType.PRODUCT_GENERIC, null);
            TextViewBindingAdapter.setText(titleView2, productTitle);
            this.priceView.setVisibility(priceViewVisibility);
            TextViewBindingAdapter.setText(highestBidView, highestBidViewAndroidStringHighestBidProductCurrency);
            this.highestBidView.setVisibility(highestBidViewVisibility);
            ImageViewBindingAdapter.setImageDrawable(wishlistButton, wishlistButtonAnnotatedDrawable);
        }
        // Listeners are attached only on full invalidation, because the same two callbacks serve
        // every later product and handler.
        if ((dirtyFlags & 0x20L) != 0) {
            this.productLayout.setOnClickListener(mCallback1);
            this.wishlistButton.setOnClickListener(mCallback2);
        }
        // A position change (0x2) feeds the item width through ViewHelper.setViewWidth.
        if ((dirtyFlags & 0x22L) != 0) {
            ViewHelper.setViewWidth(productLayout, itemPosition);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // priceView receives the description as its text, while the 0x21 block keeps it GONE.
            TextViewBindingAdapter.setText(priceView, productDescription);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.wishlistButton.setVisibility(wishlistButtonVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {

                ProductListActions clickHandler = this.clickHandler;
                Product product = this.product;
                boolean clickHandlerNotIsSet = false;
                clickHandlerNotIsSet = (clickHandler != null);
                if (clickHandlerNotIsSet) {

                    clickHandler.openProduct(product);
                }
                break;
            }
            case 2: {

                ProductListActions clickHandler = this.clickHandler;
                Product product = this.product;
                boolean clickHandlerNotIsSet = false;
                clickHandlerNotIsSet = (clickHandler != null);
                if (clickHandlerNotIsSet) {

                    // The tapped button view is passed along with the product.
                    clickHandler.toggleWishlist(callbackArg_0, product);
                }
                break;
            }
        }
    }
}
