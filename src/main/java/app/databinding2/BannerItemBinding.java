/*
 * Shows one Banner in an item view. setNotification stores the banner, marks bit 0x1 and requests
 * a rebind. executeBindings then puts the banner's title and subtitle into two text views, loads
 * its image URL at the generic banner size, and stores the banner itself as itemsContainer's tag.
 * The setters and the binding pass share the dirty flags, and the flags are read or written only
 * under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.shop.core.BR;
import app.databinding.ViewIds;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

/**
 * Binds a Banner into title, image and date views, and keeps the banner as the root view's tag.
 */
public class BannerItemBinding extends NotifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by resource id rather than by binding tag; image_layout goes to slot 4 of the
     * array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.image_layout, 4);
    }

    /**
     * Starts with every bit set, so a pass that runs before invalidateAll still binds everything.
     * Bit 0x1 marks a new banner and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The flags are copied and cleared under the lock. A setter that runs after the copy then
        // sets a fresh bit and gets its own rebind, and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Banner notification = this.notification;

        long notificationDirty = dirtyFlags & 0x3L;

        String notificationPictureUrl;

        String orderTerminology;

        String date;

        // A null banner clears both texts and the tag, and the image loader gets a null URL.
        if (notificationDirty != 0L && notification != null) {
            notificationPictureUrl = notification.getImageUrl();
            orderTerminology = notification.getTitle();
            date = notification.getSubtitle();
        } else {
            notificationPictureUrl = null;
            orderTerminology = null;
            date = null;
        }

        if (notificationDirty != 0L) {
            TextViewBindingAdapter.setText(this.orderStatus, orderTerminology);
            ViewHelper.loadImage(this.productImage, notificationPictureUrl, ImageHelper.ImageType.BANNER_SIZE_GENERIC, null);
            // The bound banner can be read back from this view with getTag().
            this.itemsContainer.setTag(notification);
            TextViewBindingAdapter.setText(this.dateText, date);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.notification == variableId) {
            setNotification((Banner) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotification(Banner notification) {
        this.notification = notification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Clears the layout tags that mapBindings used to find these views, which leaves the tags
        // free for other values.
        this.orderStatus.setTag(null);
        this.productImage.setTag(null);
        this.itemsContainer.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    /**
     * The superclass is given zero observable fields, so there is never a field change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
