/*
 * Concrete binding for a voucher screen with a code field, an apply button, a progress bar, a
 * voucher list, a form layout and an included empty-state layout. Two flags drive it: busy
 * controls the form layout's visibility, and refreshing controls the list's visibility and the
 * empty layout's show-empty flag. Setters mark bits and schedule a rebind. executeBindings applies
 * only the values whose bits are pending and then runs the included binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

public class VoucherBinding extends VouchersBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits: 0x1 included layout changed, 0x2 refreshing, 0x4 busy, 0x8 full invalidation.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The root in slot 0 includes empty_layout as slot 3; slots 1 and 2 are the form layout
        // and recycler view found by binding tags, and slots 4 to 6 are views found by id.
        includedLayouts.setIncludes(0, new String[]{"empty_layout"}, new int[]{3}, new int[]{LayoutIds.empty_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.voucher_code_field, 4);
        viewsWithIds.put(ViewIds.apply_button, 5);
        viewsWithIds.put(ViewIds.progressBar, 6);
    }

    public VoucherBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private VoucherBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 1 reserves local observable field 0 for the included empty layout, which
        // onFieldChange handles.
        super(bindingComponent, view, 1, (LinearLayout) objects[1], (Button) objects[5], (EmptyLayoutBinding) objects[3], (ProgressBar) objects[6], (RecyclerView) objects[2], (EditText) objects[4]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) objects[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.busy == variableId) {
            setBusy((boolean) variable);
        }
        else if (BindingIds.loading == variableId) {
            setRefreshing((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBusy(final boolean busy) {
        this.busy = busy;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.busy);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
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
        // Pending work inside the included empty layout also counts as pending here.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8;
        }
        // Invalidating the included binding too lets a full refresh reach its views.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean refreshing = this.refreshing;
        boolean busy = this.busy;
        int voucherListVisibility = View.VISIBLE;
        int formLayoutRVisib = View.VISIBLE;
        // 0xA means refreshing changed or a full invalidation; while refreshing, the list is
        // removed with View.GONE.
        long dirtyFlagsWithRefreshing = dirtyFlags & 0xAL;
        if (dirtyFlagsWithRefreshing != 0) {
            if (dirtyFlagsWithRefreshing != 0) {
                if (refreshing)
                    dirtyFlags |= 32;
                else
                    dirtyFlags |= 16;
            }
            voucherListVisibility = refreshing ? View.GONE : View.VISIBLE;
        }
        long dirtyFlagsWithBusy = dirtyFlags & 12L;
        if (dirtyFlagsWithBusy != 0) {
            if (dirtyFlagsWithBusy != 0) {
                if (busy)
                    dirtyFlags |= 128;
                else
                    dirtyFlags |= 64;
            }
            // This runs the opposite way from the list rule: busy shows the form layout and not
            // busy removes it. For example, after invalidateAll with busy=false and
            // refreshing=true, both the form and the list are GONE.
            formLayoutRVisib = busy ? View.VISIBLE : View.GONE;
        }
        // 12 means busy changed or a full invalidation.
        if ((dirtyFlags & 12L) != 0)
            this.rootLayout.setVisibility(formLayoutRVisib);
        // The empty layout type is constant, so it is set only on a full invalidation.
        if ((dirtyFlags & 8L) != 0)
            this.emptyLayout.setLayoutType(AppCredentials.EmptyLayoutType.VOUCHERS);
        // refreshing is passed unchanged as the show-empty flag, in the same pass that sets the
        // list visibility.
        if ((dirtyFlags & 10L) != 0) {
            this.emptyLayout.setShowEmpty(refreshing);
            this.recyclerView.setVisibility(voucherListVisibility);
        }
        // Runs unconditionally, so the type and flag set above, or changes inside the included
        // binding (bit 0x1), are applied in this pass.
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
    }
}
