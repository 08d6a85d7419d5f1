/*
 * Binds one product row with two-way editing: an image, a stock field, a quantity spinner, title
 * and barcode texts, and card, delete, edit and save buttons routed to a PriorityHandler. The
 * product is observed at local field 0, so both setProduct and a whole-object change on it set bit
 * 0x1; setHandler sets 0x2 and invalidateAll sets 0x4. executeBindings pushes product values into
 * the views, and two InverseBindingListeners write edits from the stock field and the spinner back
 * into the same product. Button presses reach onItemClick with ids 1 to 4.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.PriorityHandler;
import app.ui.listener.ClickListener;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class ProductItemBinding extends WishlistProductItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are looked up by id. Slot 0 is the root card and slots 1 to 8 are
        // the other views cast in the constructor.
        sViewsWithIds.put(ViewIds.textView9, 9);
        sViewsWithIds.put(ViewIds.textView10, 10);
    }
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;
    /**
     * This is the reverse half of the stock field's two-way binding. On each text change, the
     * field's text is stored as the product's total stock; with no product set, nothing happens.
     */
    private InverseBindingListener mNameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String totalStock = TextViewBindingAdapter.getTextString(nameEdit);
            Product product = ProductItemBinding.this.mProduct;

            boolean productJavaLangObjectNull = false;

            productJavaLangObjectNull = (product) != (null);
            if (productJavaLangObjectNull) {
                product.setTotalStock(totalStock);
            }
        }
    };

    /**
     * Stores the spinner's selected position, not the item's value, as the minimum quantity. For
     * example, selecting the third entry stores 2.
     */
    private InverseBindingListener mSpinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int pos = spinner.getSelectedItemPosition();
            Product product = ProductItemBinding.this.mProduct;

            boolean productJavaLangObjectNull = false;

            productJavaLangObjectNull = (product) != (null);
            if (productJavaLangObjectNull) {
                product.setMinQuantity(pos);
            }
        }
    };

    public ProductItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The one local field reserved here is the product, registered as id 0 by setProduct and
        // handled as id 0 in onFieldChange.
        super(bindingComponent, view, 1, (CardView) objects[0], (ImageButton) objects[3], (ImageView) objects[1], (Button) objects[8], (EditText) objects[5], (Button) objects[7], (Spinner) objects[6], (TextView) objects[10], (TextView) objects[2], (TextView) objects[4], (TextView) objects[9]);
        cardView.setTag(null);
        deleteButton.setTag(null);
        imageView.setTag(null);
        editButton.setTag(null);
        nameEdit.setTag(null);
        saveButton.setTag(null);
        spinner.setTag(null);
        priceView.setTag(null);
        countView.setTag(null);
        setRootTag(view);
        // Ids 1 to 4 come back to onItemClick and tell apart the card, delete, save and edit
        // presses.
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(Product Product, int fieldId) {
        // Only whole-object notifications mark the product dirty; other property ids return false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((PriorityHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(Product product) {
        // Registration comes first, so the binding stops listening to the previous product and
        // listens to the new one at local field 0.
        updateRegistration(0, product);
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    public void setHandler(PriorityHandler handler) {
        // executeBindings never reads the handler. onItemClick looks it up at click time, so bit
        // 0x2 changes no view.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = this.mProduct;
        java.lang.String productReference = null;
        java.lang.String stringTextwatcherAddStockProductTotalStock = null;
        int textwatcherAddSpinnerProductMinQuantity = 0;
        java.lang.String productTitle = null;
        java.lang.String stringTextwatcherAddBarcodeProductBarcode = null;
        // Mask 5 means the product changed (0x1) or everything was invalidated (0x4). With a null
        // product, the texts stay null and the spinner position stays 0.
        if ((5L & dirtyFlags) != 0) {
            if (product != null) {
                productReference = product.getReference();
                productTitle = product.getTitle();
                textwatcherAddSpinnerProductMinQuantity = product.getMinQuantity();
                stringTextwatcherAddStockProductTotalStock = product.getTotalStock();
                stringTextwatcherAddBarcodeProductBarcode = product.getBarcode();
            }
        }
        // Listeners and watchers are attached only on a full invalidation, so a new product reuses
        // them. For example, setProduct alone leaves dirtyFlags at 0x1, and 0x4 & 0x1 is 0, so
        // this block is skipped.
        if ((0x4L & dirtyFlags) != 0) {
            this.cardView.setOnClickListener(mCallback1);
            this.deleteButton.setOnClickListener(mCallback2);
            this.editButton.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, mNameTextWatcher);
            this.saveButton.setOnClickListener(mCallback3);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, mSpinnerListener);
        }
        if ((5L & dirtyFlags) != 0) {
            // The image is loaded as a tiny product image keyed by the product reference. The
            // title goes to priceView and the barcode to countView.
            ViewHelper.loadImage(this.imageView, productReference, ImageHelper.ImageType.PRODUCT_TINY, null);
            TextViewBindingAdapter.setText(this.nameEdit, stringTextwatcherAddStockProductTotalStock);
            // The spinner selects the item at index minQuantity, the same index the spinner
            // listener writes back.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, textwatcherAddSpinnerProductMinQuantity);
            TextViewBindingAdapter.setText(this.priceView, productTitle);
            TextViewBindingAdapter.setText(this.countView, stringTextwatcherAddBarcodeProductBarcode);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackView) {
        // Each case null-checks only the handler; the product is passed as it is and may be null.
        boolean handlerJavaLangObjectNull = false;
        switch(sourceId) {
            // Id 4 is the edit button, which forwards the clicked view together with the product.
            case 4: {

                PriorityHandler handler = this.mHandler;
                Product product = this.mProduct;

                handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.moveProduct(callbackView, product);
                }
                break;
            }
            case 2: {

                PriorityHandler handler = this.mHandler;
                Product product = this.mProduct;

                handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.removeProduct(product);
                }
                break;
            }
            // Id 3 is the save button. The product it passes already holds any edits the two
            // inverse listeners wrote back.
            case 3: {

                PriorityHandler handler = this.mHandler;
                Product product = this.mProduct;

                handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.updateProduct(callbackView, product);
                }
                break;
            }
            case 1: {

                PriorityHandler handler = this.mHandler;
                Product product = this.mProduct;

                handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openProductDetails(product);
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone satisfies both the listener block and the product block in
            // executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
