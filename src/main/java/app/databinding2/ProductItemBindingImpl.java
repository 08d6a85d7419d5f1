/*
 * Binds a product grid item, a LinearLayout root with an image, name, price, bid label,
 * highest-bid text and wishlist button, to a Product, its Details, a handler, a selected flag and
 * a width. Each setter and each observed field change sets one bit in dirtyFlags and requests a
 * rebind. executeBindings then copies the bits and touches only the views whose mask overlaps
 * them. The Product is observed as local field 1 and its Details as local field 0, so their
 * property changes come back through onFieldChange. Clicks on the root and the wishlist button
 * reach onItemClick through two ClickListener instances.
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
import com.lorvilia.prestashop_app.model.auction.Details;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class ProductItemBindingImpl extends CatalogGridItemBase
        implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * One view is found by id instead of by binding tag; the static block below registers it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 Details changed, 0x2 Product set or changed as a whole, 0x4 position, 0x8 handler,
     * 0x10 selected, 0x20 highest-bid field, 0x40 price field, 0x80 full invalidation. Starts as
     * all ones until the constructor's invalidateAll sets 0x80.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    static {
        // productImageLayout gets slot 7 of the bindings array, which the constructor casts to the
        // RelativeLayout it passes to the base class.
        sViewsWithIds.put(ViewIds.productImageLayout, 7);
    }

    public ProductItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // 8 slots: 0 to 6 are tagged views and 7 is the view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 leaves room for the two observed objects, Details at 0 and Product
        // at 1. Slot 4 becomes the bid label, slot 7 the image layout and slot 6 the wishlist
        // button.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[7]
                , (ImageButton) bindings[6]
        );
        this.mBidLabel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mWishlistButton.setTag(null);

        setRootTag(root);

        // listeners
        mCallback1 = new ClickListener(this, 2);
        // Together with mCallback1 above: id 2 matches the toggleWishlist case of onItemClick and
        // id 1 the openProduct case. Both listeners exist before invalidateAll, so the first pass
        // can attach them.
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // mPosition is not used as an index; it is passed to ViewHelper.setViewWidth for the root
        // below.
        final int layoutWidth = mPosition;
        @Nullable
        final Product product = mProduct;
        final boolean selected = mSelected;
        // 8 is View.GONE; the wishlist button ends up with either this value or View.VISIBLE (0).
        int gone = 8;
        int wishlistButtonVisibility = View.VISIBLE;
        Drawable wishlistDrawable;
        int priceVisibility;
        int bidLabelVisibility;
        String highestBidText;
        int highestBidVisibility;
        String price;
        String imageUrl;
        String name;
        // 0xe3 covers Details (0x1), Product (0x2), highest bid (0x20), price (0x40) and full
        // invalidation (0x80), so handler, position and selected changes skip all product reads.
        if ((0xe3L & dirtyFlags) != 0L) {
            // 0x82 means the product was replaced or a full pass is running; only then are image,
            // name, price visibility and wishlist drawable recomputed.
            long productFlags = dirtyFlags & 0x82L;
            if (productFlags != 0L) {
                boolean inWishlist;
                String showPrice;
                if (product != null) {
                    // The getImageUrl value only decides price visibility; the image loaded below
                    // comes from getReference.
                    showPrice = product.getImageUrl();
                    imageUrl = product.getReference();
                    name = product.getTitle();
                    inWishlist = product.isChecked();
                } else {
                    showPrice = null;
                    imageUrl = null;
                    name = null;
                    inWishlist = false;
                }
                if (productFlags != 0L) {
                    dirtyFlags |= inWishlist ? 512L : 256L;
                }
                boolean priceHidden;
                if (showPrice != null) {
                    // Exact match: "0" hides the price view, while null, "" or "0.00" leave it
                    // visible.
                    priceHidden = showPrice.equals("0");
                } else {
                    priceHidden = false;
                }
                if ((dirtyFlags & 0x82L) != 0L) {
                    dirtyFlags |= priceHidden ? 32768L : 16384L;
                }
                // isChecked picks the added or plain wishlist drawable, resolved through the
                // wishlist button.
                wishlistDrawable = ViewDataBinding.getDrawableFromResource(mWishlistButton,
                        inWishlist ? DrawableResources.ic_vector_wishlist_added : DrawableResources.ic_vector_wishlist);
                priceVisibility = priceHidden ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never written, because the views that use them are updated
                // only under 0x82 too.
                priceVisibility = View.VISIBLE;
                wishlistDrawable = null;
                imageUrl = null;
                name = null;
            }
            // 0xa3 means the Details were replaced, the highest bid changed, the product was
            // replaced, or a full pass is running; a price-only change (0x40) skips this block.
            if ((dirtyFlags & 0xa3L) != 0L) {
                Details auction;
                if (product != null) {
                    auction = product.getDetails();
                } else {
                    auction = null;
                }
                // Observes the current Details as local field 0 and replaces any earlier
                // registration, so later bid changes come only from the object read here; a null
                // Details leaves field 0 unobserved.
                updateRegistration(0, auction);
                // 0x83 leaves out 0x20, so a highest-bid change alone keeps the bid label's
                // visibility as it was; its write below also needs 0x83.
                long auctionFlags = dirtyFlags & 0x83L;
                if (auctionFlags != 0L) {
                    boolean auctionIsNull = auction == null;
                    if (auctionFlags != 0L) {
                        dirtyFlags |= auctionIsNull ? 131072L : 65536L;
                    }
                    // The bid label shows only when the product has Details.
                    bidLabelVisibility = auctionIsNull ? View.GONE : View.VISIBLE;
                } else {
                    bidLabelVisibility = View.VISIBLE;
                }
                String highestBid;
                if (auction != null) {
                    // The highest-bid text takes its argument from the Details' getCity value.
                    highestBid = auction.getCity();
                } else {
                    highestBid = null;
                }
                // Always formatted, even with a null bid; the null case is hidden by the GONE
                // visibility below, not by an empty text.
                highestBidText = mboundView5.getResources().getString(StringIds.highest_bid, highestBid);
                boolean highestBidIsNull = highestBid == null;
                if ((dirtyFlags & 0xa3L) != 0L) {
                    dirtyFlags |= highestBidIsNull ? 2048L : 1024L;
                }
                // Example: with Details present but getCity null, the text is formatted and the
                // view set GONE; with Details null, highestBid is null and the view is GONE as
                // well.
                highestBidVisibility = highestBidIsNull ? View.GONE : View.VISIBLE;
            } else {
                highestBidText = null;
                highestBidVisibility = View.VISIBLE;
                bidLabelVisibility = View.VISIBLE;
            }
            // The price text is read when the product was replaced, its price field changed, or a
            // full pass is running; a null product gives a null text.
            if ((dirtyFlags & 0xc2L) != 0L && product != null) {
                price = product.getDescription();
            } else {
                price = null;
            }
        } else {
            highestBidText = null;
            highestBidVisibility = View.VISIBLE;
            price = null;
            priceVisibility = View.VISIBLE;
            wishlistDrawable = null;
            imageUrl = null;
            name = null;
            bidLabelVisibility = View.VISIBLE;
        }
        // 0x90 means selected changed or a full pass is running; the wishlist button is visible
        // only while selected is true.
        long selectedFlags = dirtyFlags & 0x90L;
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L) {
                dirtyFlags |= selected ? 8192L : 4096L;
            }
            wishlistButtonVisibility = selected ? 0 : gone;
        }
        if ((0x83L & dirtyFlags) != 0L) {
            mBidLabel.setVisibility(bidLabelVisibility);
        }
        // Listeners are attached only on a full invalidation; they never change afterwards, so
        // other passes skip this.
        if ((0x80L & dirtyFlags) != 0L) {
            mboundView0.setOnClickListener(mCallback2);
            mWishlistButton.setOnClickListener(mCallback1);
        }
        // Width is updated when the position changes or on a full pass.
        if ((0x84L & dirtyFlags) != 0L) {
            ViewHelper.setViewWidth(mboundView0, layoutWidth);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            // Image, name, price visibility and wishlist drawable are written together because all
            // four come from the 0x82 branch above.
            ViewHelper.loadImage(mboundView1, imageUrl, ImageHelper.ImageType.PRODUCT_GENERIC, null);
            TextViewBindingAdapter.setText(mboundView2, name);
            mboundView3.setVisibility(priceVisibility);
            ImageViewBindingAdapter.setImageDrawable(mWishlistButton, wishlistDrawable);
        }
        // The price text has its own mask, so a price field change (0x40) updates the text without
        // rereading getImageUrl or touching the visibility.
        if ((0xc2L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView3, price);
        }
        // Text and visibility are written together so a null bid is never left showing.
        if ((0xa3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView5, highestBidText);
            mboundView5.setVisibility(highestBidVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            mWishlistButton.setVisibility(wishlistButtonVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int listenerId) {
        // These ids match the updateRegistration calls: 0 for Details in executeBindings and 1 for
        // Product in setProduct.
        switch (localFieldId) {
            case 0:
                return onChangeBid((Details) obj, listenerId);
            case 1:
                return onChangeProduct((Product) obj, listenerId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x8 from setHandler, even though no view depends on the
            // handler.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x80, which every mask in executeBindings includes, so the
            // next pass rewrites every view and reattaches the listeners.
            dirtyFlags = 0x80L;
        }

        requestRebind();
    }

    @Override
    public final void onItemClick(int itemId, @NonNull View view) {
        // Both cases read mHandler and mProduct at click time, so a handler set after binding
        // works without a rebind. With no handler the click does nothing, and a null product is
        // passed on as it is.
        switch (itemId) {
            case 1: {
                ProductListActions handler = mHandler;
                Product product = mProduct;
                if (handler != null) {
                    handler.openProduct(product);
                }
                break;
            }
            case 2: {
                ProductListActions handler = mHandler;
                Product product = mProduct;
                if (handler != null) {
                    handler.toggleWishlist(view, product);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((ProductListActions) variable);
        }
        else if (BindingIds.selected == variableId) {
            // Unboxing casts: a null or wrongly typed value throws here, and the same holds for
            // position below.
            setSelected((boolean) variable);
        }
        else if (BindingIds.position == variableId) {
            setPosition((int) variable);
        }
        else {
            // false tells the caller that the id is not a variable of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(@Nullable Product product) {
        // Registering before storing makes property changes on the new product arrive as
        // onChangeProduct calls, and the previous product stops being observed.
        updateRegistration(1, product);
        this.mProduct = product;
        synchronized (this) {
            // 0x2 alone triggers the product, Details and price blocks in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ProductListActions handler) {
        mHandler = handler;
        synchronized (this) {
            // No view reads the handler while binding, so this bit only makes hasPendingBindings
            // true and forces a pass that writes nothing for it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        synchronized (this) {
            // 0x10 drives only the wishlist button's visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    private boolean onChangeBid(Details auction, int fieldId) {
        // _all is treated as Details replaced (0x1), which reruns the bid label and highest-bid
        // blocks; a highestBid change sets only 0x20, which rewrites the highest-bid text but not
        // the bid label.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.highestBid) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(int position) {
        // The position bit 0x4 affects only the root's width.
        mPosition = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.position);
        super.requestRebind();
    }

    private boolean onChangeProduct(Product product, int fieldId) {
        // A whole-product change (0x2) reruns every product-derived view. A price change (0x40)
        // refreshes only the price text. An auction change (0x1) makes the next pass reread
        // getDetails and register the new object.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingIds.price) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BindingIds.auction) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
