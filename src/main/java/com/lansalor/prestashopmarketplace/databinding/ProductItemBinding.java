/*
 * Binds an observable Product into a CardView row and forwards taps on the card to an
 * OrderProductHandler. setProduct registers the product at local field 0, so later whole-object
 * change notices from it come back through onFieldChange and set dirty bit 0x1 again. On bit 0x1
 * or the full-invalidate bit 0x4, executeBindings loads the image from the product's reference,
 * fills title and quantity, formats sourceUrl into the subtotal text and derives three
 * visibilities; the card click listener is attached only on 0x4. Handler changes set bit 0x2,
 * which no mask reads, since the handler is looked up at tap time.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;

import com.tenngah.android.R;

import java.util.List;

public class ProductItemBinding extends ItemSellerOrderProductBinding implements
        com.lansalor.prestashopmarketplace.ui.listener.ClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is found by the id customizations_view rather than by a binding tag; it goes to
        // the base class and gets no value in executeBindings.
        sViewsWithIds.put(R.id.customizations_view, 7);
    }
    // views
    private final android.widget.ImageButton removeButton;
    private final android.widget.ImageView productImage;
    private final android.widget.TextView productQuantity;
    private final android.widget.TextView productName;
    private final android.view.View.OnClickListener itemClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 card, 1 image, 2 name, 3 quantity, 4 price text, 5 remove button, 6 name
        // view and 7 the customizations layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot that setProduct fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.nameView.setTag(null);
        this.cardView.setTag(null);
        this.productImage = (android.widget.ImageView) bindings[1];
        this.productImage.setTag(null);
        this.productName = (android.widget.TextView) bindings[2];
        this.productName.setTag(null);
        this.productQuantity = (android.widget.TextView) bindings[3];
        this.productQuantity.setTag(null);
        this.removeButton = (android.widget.ImageButton) bindings[5];
        this.removeButton.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 1);
        // The 0x4 set here makes the first pass both fill the views and attach the card click
        // listener.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the product, is observed, so any other local field id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeProduct((com.lorvilia.prestashop_app.model.Product) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind; notices about a single property
     * return false and leave the row as it is.
     */
    private boolean onChangeProduct(com.lorvilia.prestashop_app.model.Product Product, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productQuantityGetResourcesGetString = null;
        boolean productEnabled = false;
        java.lang.String productReference = null;
        java.lang.String priceViewResourcesGetStringSourceUrl = null;
        java.lang.String productTitle = null;
        // The product is read once into a local, so the whole pass works on one object even if
        // setProduct runs meanwhile.
        com.lorvilia.prestashop_app.model.Product product = this.product;
        java.lang.String productTotalStock = null;
        java.lang.String productSourceUrl = null;
        List<com.lorvilia.prestashop_app.model.Banner> productOptionCounterModel = null;
        int productSourceUrlLength = 0;
        int productOptionCounterModelSize = 0;
        boolean productSourceUrlLengthInt0 = false;
        boolean productOptionCounterModelSizeInt0 = false;
        int visibilityPriceVisibleGone = View.VISIBLE;
        int visibilityProductReferenceTotalBooleanVisibleGone0 = View.VISIBLE;
        int visibility = View.VISIBLE;

        if ((dirtyFlags & 0x5L) != 0) {
            // pull out product variables
            if (product != null) {
                // read product.enabled
                productEnabled = product.isEnabled();
                // read product.reference
                productReference = product.getReference();
                // read product.title
                productTitle = product.getTitle();
                // read product.sourceUrl
                productSourceUrl = product.getSourceUrl();
                // read product.totalStock
                productTotalStock = product.getTotalStock();
                // read product.optionCounterModel
                productOptionCounterModel = product.getOptions();
            }
        if((dirtyFlags & 0x5L) != 0) {
                if(productEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
            priceViewResourcesGetStringSourceUrl = priceView.getResources().getString(R.string.subtotal_with_string, productSourceUrl);
            productQuantityGetResourcesGetString = productQuantity.getResources().getString(R.string.quantity, productTotalStock);
            // A null sourceUrl or options list counts as length or size 0 instead of throwing. For
            // example, sourceUrl null or "" gives length 0, so priceView becomes GONE, and an
            // options list with 2 entries gives size 2, so nameView becomes VISIBLE.
            productSourceUrlLength = productSourceUrl != null ? productSourceUrl.length() : 0;
            productOptionCounterModelSize = productOptionCounterModel != null ? productOptionCounterModel.size() : 0;
            // read product.enabled ? View.VISIBLE : View.GONE
            visibility = productEnabled ? View.VISIBLE : View.GONE;
            productSourceUrlLengthInt0 = productSourceUrlLength > 0;
            productOptionCounterModelSizeInt0 = productOptionCounterModelSize > 0;
        if((dirtyFlags & 0x5L) != 0) {
                if(productSourceUrlLengthInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        if((dirtyFlags & 0x5L) != 0) {
                if(productOptionCounterModelSizeInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
            // read product.sourceUrl.length() > 0 ? View.VISIBLE : View.GONE
            visibilityPriceVisibleGone = productSourceUrlLengthInt0 ? View.VISIBLE : View.GONE;
            // read product.optionCounterModel.size() > 0 ? View.VISIBLE : View.GONE
            visibilityProductReferenceTotalBooleanVisibleGone0 = productOptionCounterModelSizeInt0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.nameView.setVisibility(visibilityProductReferenceTotalBooleanVisibleGone0);
            com.lorvilia.prestashopbasemodule.helper.ViewHelper.loadImage(this.productImage, productReference, com.lorvilia.prestashopbasemodule.helper.ImageHelper.ImageType.PRODUCT_TINY, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQuantity, productQuantityGetResourcesGetString);
            // The remove button carries the bound product in its tag, so code holding only the
            // button can get the row's product.
            this.removeButton.setTag(product);
            this.removeButton.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceView, priceViewResourcesGetStringSourceUrl);
            this.priceView.setVisibility(visibilityPriceVisibleGone);
        }
        // itemClickListener is final, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(itemClickListener);
        }
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // handler
        com.lansalor.prestashopmarketplace.navigation.OrderProductHandler handler = this.handler;
        // Product
        com.lorvilia.prestashop_app.model.Product product = this.product;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // Only the handler is null-checked; a null product is passed to handleReview as is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.handleReview(product);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 routes to setHandler and 55 to setProduct, matching the ids the setters pass to
        // notifyPropertyChanged; other ids return false.
        if (31 == variableId) {
            setHandler((com.lansalor.prestashopmarketplace.navigation.OrderProductHandler) variable);
        }
        else if (55 == variableId) {
            setProduct((com.lorvilia.prestashop_app.model.Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.lansalor.prestashopmarketplace.navigation.OrderProductHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setProduct(com.lorvilia.prestashop_app.model.Product Product) {
        // updateRegistration moves the observer from any earlier product to this one, or removes
        // it when Product is null, so changes to a replaced product stop marking this row dirty.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes both the 0x5 and 0x4 masks, so a full invalidate rewrites the views and
            // reattaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
