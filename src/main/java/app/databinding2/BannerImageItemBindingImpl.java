/*
 * Binds an Option to a single image inside a FrameLayout and passes taps on that image to a
 * LinkRouter. Each setter stores its value, ORs a dirty bit (0x1 handler, 0x2 product) under the
 * object lock and requests a rebind, while invalidateAll sets 0x4. executeBindings later takes and
 * clears the bits in one locked step and applies only the view updates those bits call for. The
 * click listener is attached only on a full invalidation, and the handler and product are read
 * when the tap happens rather than at bind time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.presenter.LinkRouter;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Option;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class BannerImageItemBindingImpl extends ImageItemBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout container;
    private final View.OnClickListener callback;

    
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind can run.
     */
    private long mDirtyFlags = -1L;
    public BannerImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the layout: slot 0 is the FrameLayout root and
        // slot 1 the ImageView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The ClickListener built with id 1 routes the image's click to onItemClick below, which
        // does not read the id.
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Returns false for any id other than product or handler so the caller can tell this layout
     * has no such variable; a value of the wrong type for a known id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((Option) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((LinkRouter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(Option product) {
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }
    @Override
    public void setHandler(LinkRouter handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Option product = this.product;
        String productKey = null;

        // Mask 0x6 covers a product change (0x2) and a full invalidation (0x4), so the key is read
        // only when the image must be reloaded. Example: after setHandler alone dirtyFlags is 0x1,
        // and 0x1 & 0x6 is 0, so nothing is redrawn.
        if ((dirtyFlags & 0x6L) != 0) {

                if (product != null) {
                    // read product.key
                    productKey = product.getKey();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(callback);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null product the key stays null and loadImage is still called with null.
            ViewHelper.loadImage(this.imageView, productKey, null, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int i, View instance) {
        // localize variables for thread safety
        // handler
        LinkRouter handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // product
        Option product = this.product;

        // A null handler makes the tap do nothing; with a handler present, the product is passed
        // to openLink even when it is null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.openLink(product);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so bits that setters left pending are replaced; 0x4 on its own
                // still passes both the 0x6 and 0x4 tests, so every view update runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observed fields, so no field change can reach it.
        return false;

    }

}
