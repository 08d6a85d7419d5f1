/*
 * Shows a Category as a title and a round avatar inside a LinearLayout and reports taps on the
 * whole row to a CategoryClickListener. Setters record their value, OR a dirty bit (0x1 handler,
 * 0x2 category) under the object lock and request a rebind; invalidateAll sets 0x4.
 * executeBindings snapshots and clears the bits, refreshes text and image when the category
 * changed or a full invalidation is pending, and attaches the click listener only on a full
 * invalidation. The handler and category are read at tap time.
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
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryCircleBindingImpl extends HomeCategoryItemBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final CircleImageView avatar;
    private final View.OnClickListener callback;

    
    /**
     * Begins all ones; the constructor's invalidateAll narrows it to 0x4 before the first bind.
     */
    private long mDirtyFlags = -1L;
    public CategoryCircleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the LinearLayout root, 1 the avatar and 2 the title TextView given to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (CircleImageView) bindings[1];
        this.avatar.setTag(null);
        setRootTag(root);
        // The click listener targets the container, not the avatar, so a tap anywhere on the row
        // reaches onItemClick.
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
        String categoryImage = null;

        // Mask 0x6 selects a category change or a full invalidation. Example: setCategory leaves
        // 0x2, and 0x2 & 0x6 is 2, so title and avatar both refresh; setCategoryHandler alone
        // leaves 0x1 and redraws nothing.
        if ((dirtyFlags & 0x6L) != 0) {

                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                }

                // The avatar source is the category's description string.
                if (category != null) {
                    // read category.image
                    categoryImage = category.getDescription();
                }
        }
        // Runs once after each invalidateAll; the listener stays attached across later binds
        // because only full invalidation touches it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(callback);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null category leaves both strings null, so the title is cleared and loadImage
            // receives null.
            TextViewBindingAdapter.setText(this.titleView, categoryName);
            ViewHelper.loadImage(this.avatar, categoryImage, null, null);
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

        // A null handler makes the tap a no-op; a present handler is given the category even if
        // that is null.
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
            // The handler is stored through setCategoryHandler but announced under
            // BindingIds.handler, matching this branch.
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
                // Replaces rather than ORs, so any pending setter bits are dropped; 0x4 alone
                // still satisfies every mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so nothing is ever handled.
        return false;

    }

}
