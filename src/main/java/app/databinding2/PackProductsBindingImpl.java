/*
 * Concrete data binding for a pack product card that copies values from an observable Product into
 * an image, a title, a rating bar, two text lines, a stock text and a badge. setPack, or
 * setVariable with the pack id, stores the product, subscribes to its change notifications and
 * marks a dirty bit. onFieldChange turns property notifications into finer bits, and requestRebind
 * later runs executeBindings. That pass takes and clears the bits under a lock and refreshes only
 * the views whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class PackProductsBindingImpl extends PackProductsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout productBadge;
    private final ImageView productImage;
    private final TextView productName;
    private final RatingBar productRating;
    private final TextView productPrice;
    private final TextView productCategory;
    private final TextView productStock;
    /**
     * Pending-update bits: 0x1 whole product, 0x2 price, 0x4 quantity, 0x8 unit price, 0x10 full
     * invalidation; every read and write of it goes through synchronized(this).
     */
    private long mDirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // ViewIds.list has no binding expression, so it is found by id into slot 8; slots 0 to 7
        // are the root card and the views found by their binding tags.
        viewsWithIds.put(ViewIds.list, 8);
    }

    public PackProductsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 9-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    private PackProductsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 1 tells ViewDataBinding there is one observable slot, local field 0, which holds the
        // pack product.
        super(bindingComponent, view, 1, (LinearLayout) objects[8], (CardView) objects[0]);
        this.mDirtyFlags = -1;
        this.productImage = (ImageView) objects[1];
        // The tag only served to locate the view in mapBindings, so it is cleared once the
        // reference is held; each setTag(null) below does the same.
        this.productImage.setTag(null);
        this.productName = (TextView) objects[2];
        this.productName.setTag(null);
        this.productRating = (RatingBar) objects[3];
        this.productRating.setTag(null);
        this.productPrice = (TextView) objects[4];
        this.productPrice.setTag(null);
        this.productBadge = (LinearLayout) objects[5];
        this.productBadge.setTag(null);
        this.productCategory = (TextView) objects[6];
        this.productCategory.setTag(null);
        this.productStock = (TextView) objects[7];
        this.productStock.setTag(null);
        this.cardView.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings fills every view even before a pack
        // is set, leaving them empty, or for the rating bar hidden.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to say this binding has no such variable; a value that is not
        // a Product throws ClassCastException.
        if (BindingIds.pack == variableId) {
            setPack((Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPack(Product pack) {
        // Registers the product as the observable in local slot 0, replacing the listener on any
        // previous product, so its property changes arrive in onFieldChange.
        updateRegistration(0, pack);
        this.pack = pack;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.pack);
        // requestRebind only schedules executeBindings, so the views change on a later pass, not
        // inside this call.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onChangeProduct(Product item, int fieldId) {
        // _all means the whole object changed; bit 0x1 is part of every view mask below, so it
        // refreshes every view, like setting a new pack.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.price) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingIds.quantity) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingIds.unitPrice) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties return false and schedule nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String productPriceVal2;
        String productPriceVal1;
        String productQuantityString;
        String productImageURL;
        String productTitleString;
        int productStockVisibil;
        int productRatingVisibil;

        synchronized (this) {
            // The bits are read and cleared together, so a change arriving while views are updated
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Product pack = this.pack;
        float productRatingFloat = 0f;
        // 31 covers all five bits; with none set, every value stays empty and no view is touched
        // below.
        final long dirtyFlagsWithPack = dirtyFlags & 31L;
        if (dirtyFlagsWithPack != 0) {
            // 17 means whole product or full invalidation, the only cases that reload the image,
            // title and rating.
            long dirtyFlagsWithProduct = dirtyFlags & 17L;
            if (dirtyFlagsWithProduct != 0) {
                // A null pack yields a null title and image reference and a rating of 0, which
                // makes the rating bar invisible.
                if (pack != null) {
                    productImageURL = pack.getReference();
                    productTitleString = pack.getTitle();
                    productRatingFloat = pack.getRating();
                } else {
                    productImageURL = null;
                    productTitleString = null;
                    productRatingFloat = 0f;
                }
                boolean productRatingIsPositive = productRatingFloat > 0.0f;
                if (dirtyFlagsWithProduct != 0) {
                    if (productRatingIsPositive)
                        dirtyFlags |= 256L;
                    else
                        dirtyFlags |= 128L;
                }
                // The rating bar is only shown (INVISIBLE otherwise) when there is a rating.
                productRatingVisibil = productRatingIsPositive ? 0 : 4;
            } else {
                productImageURL = null;
                productTitleString = null;
                productRatingVisibil = 0;
            }
            // 21 adds the quantity bit to the whole-product bits.
            long dirtyFlagsWithProductQuantity = dirtyFlags & 21L;
            if (dirtyFlagsWithProductQuantity != 0) {
                if (pack != null)
                    productQuantityString = pack.getQuantity();
                else
                    productQuantityString = null;

                // Only the exact string "0" counts as out of stock; null, "00" or " 0" leave the
                // badge visible.
                boolean productQuantityIsZero = productQuantityString != null && productQuantityString.equals("0");
                if (dirtyFlagsWithProductQuantity != 0) {
                    if (productQuantityIsZero)
                        dirtyFlags |= 64L;
                    else
                        dirtyFlags |= 32L;
                }
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a quantity of "0" hides the badge
                // while keeping its space in the layout.
                productStockVisibil = productQuantityIsZero ? 4 : 0;
            } else {
                productQuantityString = null;
                productStockVisibil = 0;
            }
            // 25 adds the unit-price bit; the unit price feeds the productCategory text.
            productPriceVal1 = (dirtyFlags & 25L) != 0 && pack != null ? pack.getUnitPrice() : null;
            // 19 adds the price bit, so a price change refetches getDescription, which feeds the
            // productPrice text.
            productPriceVal2 = (dirtyFlags & 19L) != 0 && pack != null ? pack.getDescription() : null;
        } else {
            productPriceVal2 = null;
            productQuantityString = null;
            productPriceVal1 = null;
            productImageURL = null;
            productTitleString = null;
            productStockVisibil = 0;
            productRatingFloat = 0f;
            productRatingVisibil = 0;
        }
        // Each view is written only when its mask matches the mask used to compute its value
        // above, so a value left null by a skipped branch is never applied.
        if ((dirtyFlags & 17L) != 0) {
            ViewHelper.loadImage(this.productImage, productImageURL, ImageHelper.ImageType.PRODUCT_GENERIC, null);
            TextViewBindingAdapter.setText(this.productName, productTitleString);
            RatingBarBindingAdapter.setRating(this.productRating, productRatingFloat);
            this.productRating.setVisibility(productRatingVisibil);
        }
        if ((dirtyFlags & 19L) != 0) {
            TextViewBindingAdapter.setText(this.productPrice, productPriceVal2);
        }
        if ((dirtyFlags & 21L) != 0) {
            this.productBadge.setVisibility(productStockVisibil);
            TextViewBindingAdapter.setText(this.productStock, productQuantityString);
        }
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(this.productCategory, productPriceVal1);
        }
    }
}
