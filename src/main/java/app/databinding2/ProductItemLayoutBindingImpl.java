/*
 * Binds one product tile from three inputs: a Product, a click handler and an inWishlist flag.
 * Each setter marks a dirty bit and requests a rebind, and executeBindings then recomputes only
 * the views whose bits are set. The product and its Details object are observed in local slots 1
 * and 0. Their property changes reach onFieldChange and set narrower bits, such as 0x20 for the
 * price text alone. Clicks on the root container and the wishlist button go through two
 * ClickListener instances to onItemClick, which reads the current handler and product at click
 * time.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.shop.core.BR;
import app.databinding.DrawableResources;
import app.databinding.StringIds;
import app.ui.listener.ClickListener;
import app.presenter.ProductListActions;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.auction.Details;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class ProductItemLayoutBindingImpl extends ProductItemLayoutBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final LinearLayout container2;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView highestBidView;
    /**
     * Both listeners are built once in the constructor and attached only on a full rebind. Id 2
     * goes to the wishlist button and id 1 to container2.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public ProductItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The id is the one given to each ClickListener in the constructor. The product may be
        // null and is passed on as is; a null handler makes the click do nothing.
        switch (id) {
            case 2: {
                ProductListActions clickHandler = this.clickHandler;
                Product product = this.product;

                if (clickHandler != null) {
                    clickHandler.toggleWishlist(view, product);
                }
                break;
            }
            case 1: {
                ProductListActions clickHandler = this.clickHandler;
                Product product = this.product;

                if (clickHandler != null) {
                    clickHandler.openProduct(product);
                }
                break;
            }
        }
    }

    // Dirty bits: 0x1 auction details, 0x2 product, 0x4 click handler, 0x8 inWishlist,
    // 0x10 auction price, 0x20 product price, 0x40 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Product product = this.product;

        boolean inWishlist = this.inWishlist;

        int wishlistButtonVisibility = View.VISIBLE;
        String productImage;
        Drawable wishlistDrawable;
        int priceVisibility;
        int titleVisibility;
        String highestBidText;
        int highestBidVisibility;
        String productPrice;
        String productTitle;

        // 0x73 gathers every bit that changes a product-derived value. The click handler bit 0x4
        // never affects a view, because the handler is read only when a click arrives.
        if ((dirtyFlags & 0x73L) != 0L) {
            // Image, title, price visibility and wishlist icon depend on the product as a whole,
            // so only a new product or a full rebind (0x42) recomputes them.
            long productDirty = dirtyFlags & 0x42L;
            if (productDirty != 0L) {
                boolean productChecked;
                String productImageUrl;
                if (product != null) {
                    productImageUrl = product.getImageUrl();
                    // getReference, not getImageUrl, is what loadImage receives below; getImageUrl
                    // only decides the price visibility.
                    productImage = product.getReference();
                    productTitle = product.getTitle();
                    productChecked = product.isChecked();
                } else {
                    productImageUrl = null;
                    productImage = null;
                    productTitle = null;
                    productChecked = false;
                }
                if (productDirty != 0L) {
                    // Bits from 0x80 upward are only recorded in this local copy; no later mask in
                    // this method tests them.
                    dirtyFlags |= productChecked ? 0x100L : 0x80L;
                }

                boolean imageIsNull;
                if (productImageUrl != null) {
                    // Example: an image URL equal to "0" makes priceView INVISIBLE, which keeps
                    // its space in the row. A null URL or any other value leaves it VISIBLE.
                    imageIsNull = productImageUrl.equals("0");
                } else {
                    imageIsNull = false;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= imageIsNull ? 0x10000L : 0x8000L;
                }

                // isChecked picks between the added and the plain wishlist icon. A change to the
                // checked property must therefore set bit 0x2, and onChangeProduct does.
                wishlistDrawable = ViewDataBinding.getDrawableFromResource(this.wishlistButton,
                        productChecked ? DrawableResources.ic_vector_wishlist_added : DrawableResources.ic_vector_wishlist);
                priceVisibility = imageIsNull ? View.INVISIBLE : View.VISIBLE;
            } else {
                priceVisibility = View.VISIBLE;
                wishlistDrawable = null;
                productImage = null;
                productTitle = null;
            }

            if ((dirtyFlags & 0x53L) != 0L) {
                Details productDetails;
                if (product != null) {
                    productDetails = product.getDetails();
                } else {
                    productDetails = null;
                }
                // Moves observation in slot 0 to the current Details object. A product with
                // different details, or none, stops reporting changes from the old object.
                updateRegistration(0, productDetails);

                long detailsDirty = dirtyFlags & 0x43L;
                boolean highestBidIsNull = true;
                if (detailsDirty != 0L) {
                    boolean productDetailsIsNull = productDetails == null;
                    if (detailsDirty != 0L) {
                        dirtyFlags |= productDetailsIsNull ? 0x4000L : 0x2000L;
                    }
                    // The title is GONE without details and VISIBLE with them. This value is only
                    // computed under the 0x43 bits, the same guard the title update uses below.
                    titleVisibility = productDetailsIsNull ? View.GONE : View.VISIBLE;
                } else {
                    titleVisibility = View.VISIBLE;
                }

                String highestBid;
                if (productDetails != null) {
                    highestBid = productDetails.getCity();
                } else {
                    highestBid = null;
                }
                // The string is formatted even when getCity returns null; in that case the view is
                // hidden below.
                highestBidText = this.highestBidView.getResources().getString(StringIds.highest_bid, highestBid);
                if (highestBid != null) {
                    highestBidIsNull = false;
                }
                if ((dirtyFlags & 0x53L) != 0L) {
                    dirtyFlags |= highestBidIsNull ? 0x400L : 0x200L;
                }
                // Example: a Details price change sets only 0x10. This block reruns and refreshes
                // the highest-bid text and visibility. Title visibility and the product views keep
                // their values, because 0x43 and 0x42 are not set.
                highestBidVisibility = highestBidIsNull ? View.GONE : View.VISIBLE;
            } else {
                highestBidText = null;
                highestBidVisibility = View.VISIBLE;
                titleVisibility = View.VISIBLE;
            }

            // Price text comes from getDescription. It is refreshed on a product price change
            // (0x20), a new product or a full rebind.
            if ((dirtyFlags & 0x62L) != 0L && product != null) {
                productPrice = product.getDescription();
            } else {
                productPrice = null;
            }
        } else {
            productPrice = null;
            highestBidText = null;
            highestBidVisibility = View.VISIBLE;
            priceVisibility = View.VISIBLE;
            wishlistDrawable = null;
            productTitle = null;
            productImage = null;
            titleVisibility = View.VISIBLE;
        }

        long wishlistDirty = dirtyFlags & 0x48L;
        if (wishlistDirty != 0L) {
            if (wishlistDirty != 0L) {
                dirtyFlags |= inWishlist ? 0x1000L : 0x800L;
            }
            // The wishlist button stays VISIBLE only while inWishlist is true. For example,
            // setInWishlist(false) sets 0x8, and the next pass hides the button with GONE.
            if (!inWishlist) {
                wishlistButtonVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x43L) != 0L) {
            this.title.setVisibility(titleVisibility);
        }
        // Listeners and the container width are applied only on a full rebind, which invalidateAll
        // triggers after construction, so ordinary data changes do not redo them.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.container2.setOnClickListener(mCallback1);
            ViewHelper.setWidthForImageType(this.container, ImageHelper.ImageType.PRODUCT_TINY);
            this.wishlistButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            ViewHelper.loadImage(this.imageView, productImage, ImageHelper.ImageType.PRODUCT_TINY, null);
            TextViewBindingAdapter.setText(this.titleView, productTitle);
            this.priceView.setVisibility(priceVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.wishlistButton, wishlistDrawable);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, productPrice);
        }
        if ((dirtyFlags & 0x53L) != 0L) {
            TextViewBindingAdapter.setText(this.highestBidView, highestBidText);
            this.highestBidView.setVisibility(highestBidVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            this.wishlistButton.setVisibility(wishlistButtonVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR.handler == variableId) {
            setClickHandler((ProductListActions) variable);
        }
        else if (BR.inWishlist == variableId) {
            // The cast unboxes the value, so a null passed for inWishlist throws
            // NullPointerException.
            setInWishlist((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(Product product) {
        // Registering in slot 1 routes later property changes of this Product to onChangeProduct.
        // Passing null ends observation of the previous product.
        updateRegistration(1, product);
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(ProductListActions clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // No view depends on bit 0x4, so a new handler redraws nothing and is picked up by the
            // next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setInWishlist(boolean inWishlist) {
        this.inWishlist = inWishlist;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inWishlist);
        super.requestRebind();
    }

    private ProductItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots are reserved, one for the Details registration and one for
        // the Product registration.
        super(bindingComponent, root, 2, (TextView) bindings[6], (RelativeLayout) bindings[1], (ImageButton) bindings[5]);
        this.title.setTag(null);
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.priceView.setTag(null);
        this.highestBidView = (TextView) bindings[7];
        this.highestBidView.setTag(null);
        this.container.setTag(null);
        this.wishlistButton.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first full pass attaches
        // them.
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting instead of OR-ing is enough, since 0x40 is part of every mask that
            // executeBindings tests.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Details object and slot 1 the Product, as registered in executeBindings
        // and setProduct. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBid((Details) object, fieldId);
            case 1 :
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBid(Details BidAuction, int fieldId) {
        // A whole-object change re-reads the details as if they were newly set; a price change
        // sets only 0x10.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProduct(Product Product, int fieldId) {
        // A checked change needs the wishlist icon recomputed, which only the product bit 0x2
        // does. A formattedPrice change touches only the price text through 0x20.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.formattedPrice) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
