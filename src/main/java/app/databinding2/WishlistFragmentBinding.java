/*
 * Declares the floating button, progress bar, recycler view and container of the wishlist fragment
 * layout, plus a WishlistManager variable, and inflates that layout. Subclasses implement
 * setWishlistHandler. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.wishlist_fragment and cast the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;
import app.presenter.WishlistManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class WishlistFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;

    // variables
    @Nullable
    protected WishlistManager wishlistHandler;

    /**
     * The fab parameter is stored as floatingButton; the four view parameters must come in this
     * order from the subclass.
     */
    protected WishlistFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                      FloatingActionButton fab,
                                      ProgressBar progressBar,
                                      RecyclerView recyclerView,
                                      LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.floatingButton = fab;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    /**
     * Abstract: the subclass decides how the handler is stored and whether setting it schedules a
     * rebind.
     */
    public abstract void setWishlistHandler(@Nullable WishlistManager wishlistHandler);

    @NonNull
    public static WishlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null if none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WishlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; the cast fails if the
        // layout is bound to a different binding class.
        return (WishlistFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wishlist_fragment, root, attachToRoot, bindingComponent);
    }
}
