/*
 * Shows a Category's name in a label inside a LinearLayout and reports taps on that layout to a
 * CategoryClickListener. Setters store their value, OR a dirty bit (0x1 handler, 0x2 category)
 * under the lock and request a rebind; invalidateAll sets 0x4. executeBindings takes and clears
 * the bits together, rewrites the label when the category changed or a full invalidation is
 * pending, and attaches the click listener only on a full invalidation. The handler and category
 * are looked up when the tap happens.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.presenter.CategoryClickListener;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Category;

public class CategoryItemBlockBindingImpl extends CategoryItemBlockBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView label;
    private final View.OnClickListener callback;

    
    /**
     * All bits set at first, then reset to 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public CategoryItemBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the LinearLayout the superclass keeps as container, slot 1 the
        // label held here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CategoryItemBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // The listener with id 1 forwards clicks to onItemClick, which ignores the id.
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
        Category category = this.category;
        String categoryName = null;

        // Mask 0x6 is the category bit plus the invalidation bit; a handler-only change (0x1)
        // skips the name read, since 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                }
        }
        // Because the constructor invalidates, the first bind attaches the listener; later binds
        // only repeat it after another invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(callback);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null category gives a null name, which clears the label.
            TextViewBindingAdapter.setText(this.label, categoryName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int i, View instance) {
        // localize variables for thread safety
        // categoryHandler
        CategoryClickListener categoryHandler = this.categoryHandler;
        // categoryHandler != null
        boolean categoryHandlerJavaLangObjectNull = false;
        // category
        Category category = this.category;

        // Nothing happens without a handler; with one, openCategory is called even when the
        // category is null.
        categoryHandlerJavaLangObjectNull = (categoryHandler) != (null);
        if (categoryHandlerJavaLangObjectNull) {
            categoryHandler.openCategory(category);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.category == variableId) {
            setCategory((Category) variable);
        }
        else if (BindingIds.handler == variableId) {
            setCategoryHandler((CategoryClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(Category Category) {
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.category);
        super.requestRebind();
    }
    @Override
    public void setCategoryHandler(CategoryClickListener CategoryHandler) {
        this.categoryHandler = CategoryHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The handler is reported under BindingIds.handler, the same id setVariable uses to route
        // to this setter.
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
                // Overwrites pending bits with 0x4, which passes both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

}
