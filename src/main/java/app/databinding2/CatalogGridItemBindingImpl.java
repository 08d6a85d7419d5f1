/*
 * Binds a Product to one list cell. Setters record the product and handler, raise bits in the
 * shared mDirtyFlags word and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and writes only the views the bits call for: 0x1 means the product
 * changed, 0x2 the handler, and 0x8 a full rebind from invalidateAll. Taps on the cell come back
 * through onItemClick, which hands the current product to the handler. Changes made inside a
 * product reach the binding only through its registration as local field 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.databinding.BindingIds;
import app.databinding.StringIds;
import app.presenter.ProductListActions;
import app.ui.listener.ClickListener;

public class CatalogGridItemBindingImpl extends AuctionProductListItemBinding implements ClickListener.ClickCallback{

    // views
    private static final SparseIntArray sViewsWithIds;
    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    private final View.OnClickListener mClickListener;

    private final ImageView mboundView2;

    private final TextView mboundView3;

    private final TextView mboundView5;

    public CatalogGridItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six views indexed by the layout's binding tags. Slot 0 is the
        // LinearLayout that receives the click listener, and slots 1 to 5 are the child views read
        // below.
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    private CatalogGridItemBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[1]
        );
        // Each mapped view's tag is cleared once its slot has been read.
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.itemLayout.setTag(null);

        setRootTag(root);

        // listeners
        mClickListener = new ClickListener(this, 1);

        // Requests the first full binding pass, so the views show the initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProduct(Product Product, int fieldId) {
        // Only a whole-object change notification marks the product dirty. Any other field id is
        // reported as not handled.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String productKey;
        String productImageUrl;
        String productTitle;
        String productHighestBid;
        String productCurrency;
        boolean productKeyIsNull;
        boolean productCurrencyIsNull;
        int productKeyViewGONEViewVISIBLE;
        int productCurrencyViewGONEViewVISIBLE;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on the same product, even if setProduct runs
        // again meanwhile.
        Product currentProduct = product;
        productKeyViewGONEViewVISIBLE = 0;
        productCurrencyViewGONEViewVISIBLE = 0;
        productKey = null;
        productImageUrl = null;
        productTitle = null;
        productHighestBid = null;
        productCurrency = null;
        productKeyIsNull = false;
        productCurrencyIsNull = false;


        // 0x9 covers a product change (0x1) and a full rebind (0x8). With a null product every
        // value stays null, so both the title view and the bid label end up GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            if (currentProduct != null) {
                productKey = currentProduct.getLocale();
                productImageUrl = currentProduct.getImageUrl();
                productTitle = currentProduct.getTitle();
                productCurrency = currentProduct.getCurrency();
            }

            productKeyIsNull = productKey == null;
            // The highest-bid text is formatted even when the currency is null. In that case the
            // visibility set below hides the label, so the text is not seen.
            productHighestBid = mboundView5.getResources().getString(StringIds.highest_bid, productCurrency);
            productCurrencyIsNull = productCurrency == null;
            if ((dirtyFlags & 0x9L) != 0) {
                if (productKeyIsNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (productCurrencyIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Example: locale "fr" with a null currency gives a VISIBLE title view and a GONE bid
            // label.
            productKeyViewGONEViewVISIBLE = ((productKeyIsNull) ? (View.GONE) : (View.VISIBLE));
            productCurrencyViewGONEViewVISIBLE = ((productCurrencyIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleView.setVisibility(productKeyViewGONEViewVISIBLE);
            // The image loads at PRODUCT_TINY size, the same type that sets the width of
            // itemLayout on a full rebind.
            ViewHelper.loadImage(this.mboundView2, productImageUrl, ImageHelper.ImageType.PRODUCT_TINY, null);
            TextViewBindingAdapter.setText(this.mboundView3, productTitle);
            TextViewBindingAdapter.setText(this.mboundView5, productHighestBid);
            this.mboundView5.setVisibility(productCurrencyViewGONEViewVISIBLE);
        }
        // 0x8 is only set by invalidateAll, so this one-time setup runs on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mClickListener);
            ViewHelper.setWidthForImageType(this.itemLayout, ImageHelper.ImageType.PRODUCT_TINY);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Handler and product are read at tap time, so a handler passed to setHandler takes effect
        // without a rebind. A null handler makes the tap do nothing, while a null product is still
        // passed on.
        final ProductListActions handler = this.handler;
        final Product product = this.product;
        final boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.openProduct(product);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller can tell that the variable was not
        // taken.
        if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((ProductListActions) variable);
        }
        else if (BindingIds.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(Product Product) {
        // Registering the product as local field 0 routes its later change notifications to
        // onFieldChange.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }
    @Override
    public void setHandler(ProductListActions Handler) {
        // The handler is not observed and sets 0x2, which executeBindings does not test, so a new
        // handler changes no view.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(boolean isSelected) {
    }
}
