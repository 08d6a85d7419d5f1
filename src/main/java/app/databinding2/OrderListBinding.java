/*
 * Declares the binding for the order list screen: a RecyclerView, a progress bar, the LinearLayout
 * that holds them and an included empty-state binding. It also holds a loading flag that
 * subclasses apply. inflate creates it from the fragment_order_list layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;

public abstract class OrderListBinding extends ViewDataBinding {
    public final EmptyLayoutBinding emptyLayout;
    public final LinearLayout listLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Set through setLoading; subclasses pass it on to the empty layout.
     */
    protected boolean loading;

    protected OrderListBinding(Object bindingComponent, View root, int localFieldCount,
                               EmptyLayoutBinding emptyLayout,
                               LinearLayout listLayout, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        // Registers the included binding as a child, so it shares this binding's lifecycle owner.
        setContainedBinding(this.emptyLayout);
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(boolean loading);

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object bindingComponent) {
        return (OrderListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_order_list, root, attachToRoot, bindingComponent);
    }
}
