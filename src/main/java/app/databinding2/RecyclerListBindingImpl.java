/*
 * Concrete data binding for a list screen with a toolbar, a recycler view, two progress bars and
 * an included empty-state layout; its only variable is the loading flag. setLoading marks a dirty
 * bit and schedules a rebind. executeBindings then sets the included layout's type and show-empty
 * flag and always runs the included binding's pending work. Bit 0x1 records a full change of the
 * included binding, 0x2 a new loading value and 0x4 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

public class RecyclerListBindingImpl extends RecyclerListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        // Seven slots: slot 0 is the root ConstraintLayout, slot 1 holds the included empty_layout
        // binding, and slots 2 to 6 are views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"empty_layout"}, new int[]{1}, new int[]{LayoutIds.empty_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 2);
        viewsWithIds.put(ViewIds.main_layout, 3);
        viewsWithIds.put(ViewIds.bids_recycler_view, 4);
        viewsWithIds.put(ViewIds.load_more_progress_bar, 5);
        viewsWithIds.put(ViewIds.progress_bar, 6);
    }

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 1 reserves local observable field 0 for the included empty layout, matching the case
        // in onFieldChange.
        super(bindingComponent, view, 1, (RecyclerView) objects[4], (EmptyLayoutBinding) objects[1], (ProgressBar) objects[6], (ConstraintLayout) objects[3], (ProgressBar) objects[5], (Toolbar) objects[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeEmptyLayout(final EmptyLayoutBinding emptyLayout, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is asked too, so pending work inside the empty layout also counts
        // as pending here.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4;
        }
        // The included binding is invalidated as well, so a full refresh reaches its views and not
        // only this binding's values.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object component, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) component, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.loading == variableId) {
            // The cast unboxes the value, so null throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean loading = this.loading;

        final long dirtyFlagsWithLoading = dirtyFlags & 6L;
        // The layout type depends on no variable, so it is set only on a full invalidation (bit
        // 0x4).
        if ((dirtyFlags & 4L) != 0) {
            this.emptyLayout.setLayoutType(AppCredentials.EmptyLayoutType.AUCTION_DETAILS);
        }
        // 6 means a new loading value or a full invalidation, and loading is passed unchanged as
        // the show-empty flag.
        if (dirtyFlagsWithLoading != 0){
            this.emptyLayout.setShowEmpty(loading);
        }
        // Runs unconditionally, so values set on the included binding above, or changed inside it,
        // are applied in the same pass; bit 0x1 alone changes nothing else here.
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
    }
}
