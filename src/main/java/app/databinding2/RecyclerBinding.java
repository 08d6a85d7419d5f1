/*
 * Declares a list screen binding with a RecyclerView, a progress bar, a content RelativeLayout and
 * an included empty-state binding. Subclasses apply a loading flag through setLoading. There is no
 * inflate method here, so instances come from a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final EmptyLayoutBinding emptyLayout;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    protected boolean loading;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout productsLayout,
                              EmptyLayoutBinding emptyLayout, RelativeLayout contentLayout,
                              RecyclerView recyclerView, ProgressBar progressBar, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        // Makes the included binding a child of this one, sharing its lifecycle owner.
        setContainedBinding(this.emptyLayout);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public abstract void setLoading(boolean loading);
}
