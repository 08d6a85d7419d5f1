/*
 * Declares the abstract binding for the catalog fragment layout, holding its two lists, two
 * progress bars, empty-state layout, horizontal scroller and an included binding as public fields.
 * Callers create it through inflate, which inflates the fragment layout via the framework and
 * casts the result. They then supply a handler and a loading flag through the abstract setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;
import app.presenter.CatalogHandler;

public abstract class CatalogFragmentBinding extends ViewDataBinding {

    /**
     * This is an included layout's own binding rather than a plain view. The constructor registers
     * it as contained, so its pending bindings run along with this binding's.
     */
    @NonNull
    public final EmptyLayoutBinding categoryList;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final RecyclerView subcategoryList;
    @NonNull
    public final HorizontalScrollView horizontalScroll;

    /**
     * Protected state for the subclass that implements setIsLoading and setHandler; this class
     * never reads it.
     */
    protected boolean isLoading;

    protected CatalogHandler handler;

    /**
     * The residual FrameLayout is accepted but not stored, so no field exposes it.
     */
    protected CatalogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     @NonNull FrameLayout residual, @NonNull EmptyLayoutBinding categoryList,
                                     @NonNull ProgressBar loadingView,
                                     @NonNull RelativeLayout emptyLayout,
                                     @NonNull RecyclerView productList,
                                     @NonNull ProgressBar progressView,
                                     @NonNull RecyclerView subcategoryList,
                                     @NonNull HorizontalScrollView horizontalScroll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = categoryList;
        setContainedBinding(categoryList);
        this.loadingView = loadingView;
        this.emptyLayout = emptyLayout;
        this.productList = productList;
        this.progressView = progressView;
        this.subcategoryList = subcategoryList;
        this.horizontalScroll = horizontalScroll;
    }

    @NonNull
    public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if fragment_catalog inflates to a subclass of this type; component may
     * be null.
     */
    @NonNull
    @Deprecated
    public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return (CatalogFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_catalog, root, attachToRoot, component);
    }

    public abstract void setHandler(@Nullable CatalogHandler handler);

    public abstract void setIsLoading(boolean isLoading);
}
