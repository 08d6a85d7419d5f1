/*
 * Binds one cart line. setPresenter and setProduct store their values, set bits in mDirtyFlags and
 * request a rebind, and executeBindings turns the pending bits into updates for the image, name,
 * quantity, editable remaining amount, subtotal and selection checkbox. The product is observed
 * through slot 0, so a whole-object change notification rebinds it as setProduct does. The
 * quantity input is two-way: after the first full pass, a text watcher copies each edit back into
 * product.setRemaining.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.navigation.CheckBoxBinder;
import app.presenter.OrderActions;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class CartItemBindingImpl extends RmaProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * This listener is attached to quantityInput only during a full pass. It reads the field on
     * each change and writes to whichever product is current, and it does nothing while product is
     * null.
     */
    private InverseBindingListener quantityinputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited quantity input text back to the product
            String callbackArg_0 = TextViewBindingAdapter.getTextString(quantityInput);
            Product model = product;
            boolean modelNotIsSet = false;
            modelNotIsSet = (model != null);
            if (modelNotIsSet) {

                model.setRemaining(callbackArg_0);
            }
        }
    };
    /**
     * Pending-work bits: 0x1 product, 0x2 presenter, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView productImage;
    @NonNull
    private final TextView productNameView;
    @NonNull
    private final TextView quantityView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // QuantityLayout lands at index 7 of the eight-slot array and is passed to the superclass
        // as a LinearLayout.
        sViewsWithIds.put(ViewIds.QuantityLayout, 7);
    }

    public CartItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[7]
                , (CardView) bindings[0]
                , (CheckBox) bindings[1]
                , (EditText) bindings[6]
                , (TextView) bindings[5]
        );
        cardRoot.setTag(null);
        selectBox.setTag(null);
        productImage = (ImageView) bindings[2];
        productImage.setTag(null);
        productNameView = (TextView) bindings[3];
        productNameView.setTag(null);
        quantityView = (TextView) bindings[4];
        quantityView.setTag(null);
        quantityInput.setTag(null);
        priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet every block in executeBindings tests a mask containing it, so
            // all views are rebound and the text watcher is attached.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProductFieldChange((Product) object, fieldId);
        }
        return false;
    }

    private boolean onProductFieldChange(Product Product, int fieldId) {
        // Only whole-object notifications mark the product dirty; a notification for a single
        // property returns false and leaves the views as they are.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The handler id is routed to setPresenter, and any unknown id returns false.
        if (BindingIds.handler == variableId) {
            setPresenter((OrderActions) variable);
        }
        else if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable OrderActions presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable Product Product) {
        // The registration in slot 0 is swapped before the field is stored, so change
        // notifications follow the new product.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderActions presenter = this.presenter;
        Product product = this.product;
        int priceViewVisibility = View.VISIBLE;
        String productReference = null;
        String productTitle = null;
        String productRemaining = null;
        String priceViewAndroidStringSubtotal = null;
        String quantityView1 = null;

        // The first test is implied by the second, so this block runs for product changes or full
        // invalidation, not for a presenter change alone.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {
            String SourceString = null;
            int productAvailable = 0;
            if (product != null) {
                // read product.reference
                productReference = product.getReference();
                // read product.title
                productTitle = product.getTitle();
                // read product.sourceUrl
                SourceString = product.getSourceUrl();
                // read product.remaining
                productRemaining = product.getRemaining();
                // read product.totalStock, the cart quantity
                try {
                    // Integer.valueOf also throws NumberFormatException on a null stock, so a
                    // missing value shows quantity 0 as well; a stock of "3" shows 3.
                    productAvailable = Integer.valueOf(product.getTotalStock());
                } catch (NumberFormatException e) {
                    // A stock value that is not an integer shows quantity 0.
                    productAvailable = 0;
                }
            }

            // The subtotal string is built from sourceUrl, the same value that decides below
            // whether priceView is visible.
            priceViewAndroidStringSubtotal = priceView.getResources().getString(StringIds.subtotal_with_string, SourceString);
            quantityView1 = quantityView.getResources().getString(StringIds.quantity, Integer.valueOf(productAvailable));
            // read product.sourceUrl.length() > 0
            boolean checkBoxIsCheckedProductSelected = (SourceString != null ? SourceString.length() : 0) > 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (checkBoxIsCheckedProductSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read (product.sourceUrl.length() > 0) ? View.VISIBLE : View.GONE
            if (!checkBoxIsCheckedProductSelected) {
                // A null sourceUrl counts as length 0, so a product without one hides the subtotal
                // even though its text was formatted above.
                priceViewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on every change, including a presenter change alone, so the checkbox is
            // always bound to the current product and presenter pair.
            CheckBoxBinder.bindSelection(selectBox, product, presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewHelper.loadImage(productImage, productReference, ImageHelper.ImageType.PRODUCT_TINY, null);
            TextViewBindingAdapter.setText(productNameView, productTitle);
            TextViewBindingAdapter.setText(quantityView, quantityView1);
            // On the first pass, this text is set before the watcher at the end of the method is
            // attached, so the initial fill does not call setRemaining.
            TextViewBindingAdapter.setText(quantityInput, productRemaining);
            TextViewBindingAdapter.setText(this.priceView, priceViewAndroidStringSubtotal);
            priceView.setVisibility(priceViewVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on full invalidation; later passes leave it in place.
            TextViewBindingAdapter.setTextWatcher(quantityInput, null, null, null, quantityinputandroidTextAttrChanged);
        }
    }
}
