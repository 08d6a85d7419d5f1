/*
 * Builds the order list binding around an included empty-layout binding and pushes values into it.
 * A full refresh sets the empty layout's type to ORDER, and a change to loading is passed on
 * through setShowEmpty; the child is then rebound on every pass. Pending state and invalidation
 * are passed on to the child, so the screen counts as pending while either one is.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

public class OrderListBindingImpl extends OrderListBinding {
    /**
     * Five slots: 0 is the root, 1 is the included empty layout, and 2 to 4 are the views listed
     * in viewsIdMap.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewsIdMap;

    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 empty layout changed, 0x2 loading, 0x4 full refresh; the start value of -1 has
     * them all set.
     */
    private long dirtyFlags = -1;

    static {
        // The include sits inside the view in slot 0, and its binding, inflated from
        // LayoutIds.empty_layout, goes to slot 1.
        includes.setIncludes(0, new String[]{"empty_layout"},
                new int[]{1},
                new int[]{LayoutIds.empty_layout});
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(ViewIds.mainLayout, 2);
        viewsIdMap.put(ViewIds.recycler_view, 3);
        viewsIdMap.put(ViewIds.progressbar, 4);
    }

    public OrderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsIdMap));
    }

    private OrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the empty layout is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1, (EmptyLayoutBinding) bindings[1], (LinearLayout) bindings[2],
                (ProgressBar) bindings[4], (RecyclerView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidating the child as well makes a full refresh reach the empty layout.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int field) {
        switch (localFieldID) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, field);
        }
        return false;
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding object, int field) {
        // Only a change that covers all of the child's properties marks this binding dirty; a
        // single-property change returns false here.
        if (field == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;
        // The mask 0x6 covers loading and full refresh, so the flag is pushed in both cases.
        // Example: after setLoading(true) the flags are 0x2, so the type is left alone and
        // setShowEmpty(true) runs.
        long flag = dirtyFlags & 0x6L;

        if ((dirtyFlags & 0x4L) != 0) {
            this.emptyLayout.setLayoutType(AppCredentials.EmptyLayoutType.ORDER);
        }
        if (flag != 0) {
            this.emptyLayout.setShowEmpty(loading);
        }
        // Runs on every pass, whatever bits were set, so the child's own pending changes are
        // applied even when nothing in this binding changed.
        executeBindingsOn(emptyLayout);
    }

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
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

}
