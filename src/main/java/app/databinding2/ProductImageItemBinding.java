/*
 * Binds a small product-image tile in a home section. On a full rebind it attaches one click
 * listener and sizes the layout and image for the PRODUCT_SMALL image type. The section, title and
 * listener setters only store values and mark bits, and no view depends on them. A click reads
 * them to ask the HomeSectionListener to open the catalog for that section.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.HomeSectionListener;
import app.ui.listener.ClickListener;
import com.lorvilia.prestashop_app.model.CartGroup;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class ProductImageItemBinding extends HomePageViewAllBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the productImageLayout id is mapped by id, to index 2; indices 0 and 1 are found by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout productImageLayout;
    /**
     * Bits: 1 listener, 2 title, 4 section, 8 full rebind.
     */
    private long mDirtyFlags;
    private final View.OnClickListener clickListener;
    private final ImageView productImage;

    static {
        sViewsWithIds.put(ViewIds.productImageLayout, 2);
    }

    public ProductImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id productImageLayout (index 2) goes to the base constructor, while the
        // field named productImageLayout holds the LinearLayout at index 0.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.productImageLayout = (LinearLayout) bindings[0];
        this.productImageLayout.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        setRootTag(root);
        // Id 1 is passed back as position to onItemClick, which ignores it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-rebind bit matters, so the listener and widths are applied once after
        // invalidateAll. Changing the section or title later leaves the views as they are.
        if ((j & 8) != 0) {
            this.productImageLayout.setOnClickListener(this.clickListener);
            ViewHelper.setWidthForImageType(this.productImageLayout, ImageHelper.ImageType.PRODUCT_SMALL);
            ViewHelper.setWidthForImageType(this.productImage, ImageHelper.ImageType.PRODUCT_SMALL);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The fields are read at click time, so the latest setters take effect without a rebind.
        // Section and title may be null and are passed on as they are.
        HomeSectionListener homeSectionListener = this.mListener;
        String str = this.mTitle;
        CartGroup cartGroup = this.mSection;
        boolean z = homeSectionListener != null;
        if (z) {
            homeSectionListener.openCatalog(cartGroup, str);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.section == variableId) {
            setSection((CartGroup) variable);
        }
        else if (BindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.handler == variableId) {
            // The listener is registered under BindingIds.handler, and setListener announces that
            // same id.
            setListener((HomeSectionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSection(CartGroup section) {
        this.mSection = section;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.section);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setListener(HomeSectionListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.handler);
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
            // Clears any other bits and leaves only bit 8, which is what executeBindings tests.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
