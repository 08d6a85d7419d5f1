/*
 * Shows an Option's key as an image inside a RelativeLayout and passes taps on the image to a
 * LinkRouter. setListener ORs dirty bit 0x1 and setImage 0x2 under the lock before requesting a
 * rebind; invalidateAll sets 0x4. executeBindings takes and clears the bits together, reloads the
 * image when the image changed or a full invalidation is pending, and attaches the click listener
 * only on a full invalidation. The listener and image are read at tap time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.presenter.LinkRouter;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Option;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class ProductImageBindingImpl extends ProductImageBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout container;
    private final View.OnClickListener callback;

    
    /**
     * All bits set at first; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public ProductImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the RelativeLayout root, 1 the ImageView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProductImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                );
        this.imageView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The ClickListener with id 1 forwards image clicks to onItemClick, which does not use the
        // id.
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Option image = mImage;
        String imageKey = null;

        // Mask 0x6 is the image bit plus the invalidation bit. Example: setListener alone leaves
        // 0x1, and 0x1 & 0x6 is 0, so the image is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {

                if (image != null) {
                    // read image.key
                    imageKey = image.getKey();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(callback);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null image leaves the key null and loadImage is called with null.
            ViewHelper.loadImage(this.imageView, imageKey, null, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int i, View instance) {
        // localize variables for thread safety
        // handler
        LinkRouter handler = mListener;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // image
        Option image = mImage;

        // Without a listener the tap is ignored; with one, openLink receives the image even when
        // it is null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.openLink(image);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BindingIds.handler routes to setListener, so the listener is bound under the handler
        // name.
        if (BindingIds.image == variableId) {
            setImage((Option) variable);
        }
        else if (BindingIds.handler == variableId) {
            setListener((LinkRouter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImage(Option Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.image);
        super.requestRebind();
    }
    @Override
    public void setListener(LinkRouter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announced as BindingIds.handler, the id setVariable maps to this setter.
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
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
        synchronized(this) {
                // Overwrites pending bits with 0x4, which passes both masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Built with zero observed fields, so no change is ever handled.
        return false;

    }

}
