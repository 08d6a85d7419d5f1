/*
 * Binds the catalog screen. It maps the root, toolbar, main layout, product list, container,
 * progress bar and an included empty-state layout into the parent RecyclerBinding, then drives
 * that empty layout from the loading flag. Bit 0x1 of mDirtyFlags marks the empty layout, 0x4
 * marks loading and 0x8 a full invalidation. executeBindings consumes these bits and then flushes
 * the included binding in the same pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.R;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

public class CatalogBinding extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots; the root in slot 0 includes R.layout.empty_layout under the tag
        // empty_layout, and its binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                7
        );
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{1},
                new int[]{R.layout.empty_layout});

        // Slots 2 to 6 are filled by view id, and the constructor casts each slot to its view type
        // by the same numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.products_recycler_view, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public CatalogBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 7, sIncludes, sViewsWithIds
        ));
    }

    private CatalogBinding(DataBindingComponent component, View root, Object[] objs) {
        // localFieldCount is 1 because local field 0 is the included empty-layout binding, which
        // onFieldChange routes to onChangeEmptyLayout.
        super(component, root, 1,
                (FrameLayout) objs[5],
                (EmptyLayoutBinding) objs[1],
                (RelativeLayout) objs[3],
                (RecyclerView) objs[4],
                (ProgressBar) objs[6],
                (Toolbar) objs[2]);

        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to 0x8 and also invalidates the included binding, so both are fully rebound on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included one has changes not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the loading variable; the cast unboxes, so a null value throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.loading == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout(
                        (EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BindingIds._all) sets bit 0x1 and returns true; any single
     * property id is ignored.
     */
    private boolean onChangeEmptyLayout(EmptyLayoutBinding emptyLayout, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final boolean loading = this.loading;

        // On a full pass the empty layout is given the AUCTION_PRODUCTS type.
        if ((dirtyFlags & 0x8L) != 0) {

            this.emptyLayout.setLayoutType(AppCredentials.EmptyLayoutType.AUCTION_PRODUCTS);
        }
        // Mask 0xc covers a loading change and a full pass. Example: setLoading(true) leaves 0x4,
        // so setShowEmpty(true) runs, while 0x4 & 0x8 is zero and the layout type is not set
        // again.
        if ((dirtyFlags & 0xcL) != 0) {

            this.emptyLayout.setShowEmpty(loading);
        }
        // Runs the included binding's own pending work now, so its views update in this same pass.
        executeBindingsOn(this.emptyLayout);
    }
}
