/*
 * Wires the wishlist screen's floating button. A full rebind attaches a ClickListener to it, and a
 * click calls showSheet on whatever WishlistManager is set at that moment. Setting the handler
 * only stores it and marks bit 0x1, which executeBindings never tests, so no views change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.core.BR;
import app.databinding.ViewIds;
import app.ui.listener.ClickListener;
import app.presenter.WishlistManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WishlistBinding extends WishlistFragmentBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These three views are located by resource id into slots 2, 3 and 4 of the mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.wishlist_not_exist, 2);
        sViewsWithIds.put(ViewIds.recycler_view, 3);
        sViewsWithIds.put(ViewIds.progressbar, 4);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout container3;
    private final View.OnClickListener mCallback;

    public WishlistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The click id is ignored because there is only one listener; with no handler set the
        // click does nothing.
        WishlistManager wishlistHandler = this.wishlistHandler;

        if (wishlistHandler != null) {
            wishlistHandler.showSheet();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Only the full-rebind bit 0x2 attaches the listener, so this runs after construction or
        // after an explicit invalidateAll.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.floatingButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The handler arrives under the variable id BR.handler, not under a wishlist-specific id.
        if (BR.handler == variableId) {
            setWishlistHandler((WishlistManager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWishlistHandler(WishlistManager wishlistHandler) {
        this.wishlistHandler = wishlistHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    private WishlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1], (ProgressBar) bindings[4], (RecyclerView) bindings[3], (LinearLayout) bindings[2]);
        this.floatingButton.setTag(null);
        this.container3 = (RelativeLayout) bindings[0];
        this.container3.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that executeBindings acts on.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
