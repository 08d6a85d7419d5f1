/*
 * Declares the filter panel binding, which holds a CatalogHandler presenter that a subclass sets
 * through the abstract setPresenter. Both inflate overloads create the binding from the
 * filter_layout id through ViewDataBinding.inflateInternal, the shorter one using
 * DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.CatalogHandler;

public abstract class FilterLayoutBinding extends ViewDataBinding {

    /**
     * Read by the implementation when a button is clicked, not when the views are bound.
     */
    protected CatalogHandler presenter;

    protected FilterLayoutBinding(Object component, View root, int fieldCount,
                                  LinearLayout btnLayout,
                                  FrameLayout filterCategory, FrameLayout itemDetailContainer) {
        super(component, root, fieldCount);
    }

    public abstract void setPresenter(CatalogHandler presenter);

    public static FilterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component for callers that have none of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FilterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails at runtime if the class created for filter_layout does not extend this
        // type.
        return (FilterLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.filter_layout, root, attachToRoot, component);
    }
}
