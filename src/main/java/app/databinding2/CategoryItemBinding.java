/*
 * Declares the binding for one catalog category row: a title TextView plus three bound values,
 * which subclasses store and react to. The values are the Category, a click listener and a checked
 * flag. Rows are created through inflate, which inflates the item_catalog_page_category layout and
 * returns its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.CategoryClickListener;

import com.lorvilia.prestashop_app.model.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final TextView titleText;

    protected Category category;
    protected CategoryClickListener listener;
    protected boolean checked;

    protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
    }

    public abstract void setCategory(Category category);

    public abstract void setListener(CategoryClickListener listener);

    public abstract void setChecked(boolean checked);

    /**
     * Uses the application-wide default binding component held by DataBindingUtil.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that pass their own binding component; the deprecation only makes uses raise a
     * compiler warning.
     */
    @Deprecated
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object bindingComponent) {
        return (CategoryItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_catalog_page_category, root, attachToRoot, bindingComponent);
    }
}
