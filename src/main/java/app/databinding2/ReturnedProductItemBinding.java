/*
 * Binds one returned-product card from an observable Product: image, title, stock line, an action
 * button and price and quantity lines. Each of the price and quantity lines is shown only when its
 * source text is non-empty. setProduct registers the product, so a whole-object change sets bit
 * 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings acts only when one of
 * these bits (mask 0x5) is set. It formats every derived string and visibility first, then writes
 * all bound views in one block.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.R;
import app.presenter.OrderActions;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import java.util.List;

public class ReturnedProductItemBinding extends OrderProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * These hold slots 1, 2, 3 and 6; the other slots are passed to the parent constructor.
     */
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final ImageButton mboundView6;
    private long mDirtyFlags = -1L;

    static {
        // Slot 8, the customizations view, is found by its id; every other slot comes from a
        // binding tag in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customizations_view, 8);
    }

    public ReturnedProductItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 9, sIncludes, sViewsWithIds
        ));
    }

    private ReturnedProductItemBinding(DataBindingComponent component, View root, Object[] objs) {
        // localFieldCount 1 reserves local field 0 for the Product observed through setProduct.
        super(component, root, 1, (TextView) objs[7], (CardView) objs[0],
                (LinearLayout) objs[8], (TextView) objs[4], (TextView) objs[5]);

        this.nameText.setTag(null);
        this.card.setTag(null);

        this.mboundView1 = (ImageView) objs[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) objs[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (TextView) objs[3];
        this.mboundView3.setTag(null);

        this.mboundView6 = (ImageButton) objs[6];
        this.mboundView6.setTag(null);

        this.priceText.setTag(null);
        this.quantityText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BindingIds.listener == variableId) {
            setListener((OrderActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the observer from any earlier product to this one, or drops it for
     * null, before the field is replaced.
     */
    @Override
    public void setProduct(Product product) {
        updateRegistration(0, product);
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    public void setListener(OrderActions listener) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BindingIds._all) marks the product dirty; property-level ids
     * return false and trigger no rebind.
     */
    private boolean onChangeProduct(Product Product, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final Product product = this.product;
        // Nonzero when the product changed (0x1) or on a full pass (0x4).
        long productDirtyFlags = dirtyFlags & 0x5L;
        int productOptionsViewVisibility = View.VISIBLE;
        String productReference;
        String productTitle;
        String mboundView3AndroidStringQuantity;
        int productIsEnabledViewVISIBLEViewGONE;
        int quantityTextViewVISIBLEViewGONE;
        int priceTextViewVISIBLEViewGONE;
        String quantityTextAndroidStringSubtotalWithproductsourceUrl;
        String priceTextAndroidStringReturnedquantityproductsold;

        if (productDirtyFlags != 0) {
            boolean productIsEnabled;
            String productSold;
            String productSourceUrl;
            String productTotalStock;
            List<Banner> productOptions;
            // A null product falls back to false, nulls and no options, so the card still binds,
            // with the button, price, quantity and name views hidden.
            if (product != null) {
                productIsEnabled = product.isEnabled();
                productReference = product.getReference();
                productSold = product.getSold();
                productTitle = product.getTitle();
                productSourceUrl = product.getSourceUrl();
                productTotalStock = product.getTotalStock();
                productOptions = product.getOptions();
            } else {
                productIsEnabled = false;
                productReference = null;
                productSold = null;
                productTitle = null;
                productSourceUrl = null;
                productTotalStock = null;
                productOptions = null;
            }

            // Each string resource takes one product value: returnedquantity takes the sold value,
            // subtotal_with_string takes the source URL and quantity takes the total stock.
            priceTextAndroidStringReturnedquantityproductsold =
                    this.priceText.getResources().getString(R.string.returnedquantity, productSold);
            quantityTextAndroidStringSubtotalWithproductsourceUrl =
                    this.quantityText.getResources().getString(R.string.subtotal_with_string, productSourceUrl);
            mboundView3AndroidStringQuantity =
                    this.mboundView3.getResources().getString(R.string.quantity, productTotalStock);
            if (productDirtyFlags != 0) {
                if (productIsEnabled) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // Null and an empty string count alike as length 0, so a line is shown only when its
            // text has at least one character.
            int productSoldLength = productSold != null ? productSold.length() : 0;
            int productSourceUrlLength = productSourceUrl != null ? productSourceUrl.length() : 0;
            int productOptionsSize = productOptions != null ? productOptions.size() : 0;
            productIsEnabledViewVISIBLEViewGONE = productIsEnabled ? View.VISIBLE : View.GONE;
            boolean hasSold = productSoldLength > 0;
            boolean hasSourceUrl = productSourceUrlLength > 0;
            boolean hasOptions = productOptionsSize > 0;

            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSold) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSourceUrl) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasOptions) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: sold "2", source URL "", three options and not enabled gives priceText
            // VISIBLE, quantityText GONE, nameText VISIBLE and the button GONE.
            priceTextViewVISIBLEViewGONE = hasSold ? View.VISIBLE : View.GONE;
            quantityTextViewVISIBLEViewGONE = hasSourceUrl ? View.VISIBLE : View.GONE;
            if (!hasOptions) {
                productOptionsViewVisibility = View.GONE;
            }
        } else {
            // Reached only when neither bit is set. These values only satisfy definite assignment:
            // the view block below tests the same 0x5 mask, so they never reach a view.
            mboundView3AndroidStringQuantity = null;
            priceTextAndroidStringReturnedquantityproductsold = null;
            quantityTextAndroidStringSubtotalWithproductsourceUrl = null;
            priceTextViewVISIBLEViewGONE = 0;
            quantityTextViewVISIBLEViewGONE = 0;
            productIsEnabledViewVISIBLEViewGONE = 0;
            productReference = null;
            productTitle = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // nameText's visibility follows the option list; the title itself goes to mboundView2.
            this.nameText.setVisibility(productOptionsViewVisibility);
            // Loads the image from the product reference at PRODUCT_TINY size, with no extra
            // listener.
            ViewHelper.loadImage(this.mboundView1, productReference,
                    ImageHelper.ImageType.PRODUCT_TINY, null);
            TextViewBindingAdapter.setText(this.mboundView2, productTitle);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringQuantity);
            // The button's tag holds the bound product and is replaced on each rebind.
            this.mboundView6.setTag(product);
            this.mboundView6.setVisibility(productIsEnabledViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceText, priceTextAndroidStringReturnedquantityproductsold);
            this.priceText.setVisibility(priceTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.quantityText, quantityTextAndroidStringSubtotalWithproductsourceUrl);
            this.quantityText.setVisibility(quantityTextViewVISIBLEViewGONE);
        }
    }
}
