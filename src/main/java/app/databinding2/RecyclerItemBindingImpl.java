/*
 * Binds a layout with no variables: a root ConstraintLayout, plus a recycler view, a no-product
 * text view and a progress bar found by id and handed to the parent class. The dirty flag only
 * tracks whether a pass is due. invalidateAll sets 0x1, and executeBindings clears it and writes
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class RecyclerItemBindingImpl extends RecyclerItemBinding {

    // views
    private static final SparseIntArray sViewsWithIds;
    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        // The three views found by id take slots 1 to 3. Slot 0 is the ConstraintLayout read
        // below, for four slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recycler_view, 1);
        sViewsWithIds.put(ViewIds.no_product, 2);
        sViewsWithIds.put(ViewIds.myprogressbar, 3);
    }

    /**
     * Starts as -1, so hasPendingBindings returns true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public RecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    private RecyclerItemBindingImpl(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so no id is taken.
        return false;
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
    protected boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty state is cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
