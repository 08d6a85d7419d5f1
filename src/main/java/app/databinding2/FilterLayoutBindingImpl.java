/*
 * Wires the apply and reset buttons of the filter layout to a CatalogHandler presenter. The
 * constructor maps six views, keeps the root and the two buttons, and calls invalidateAll, whose
 * 0x2 bit makes the first executeBindings attach both click listeners. A click reaches onItemClick
 * with id 1 for apply or 2 for reset and is forwarded, with the clicked view, to whatever
 * presenter is set at that moment; with no presenter the click does nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.CatalogHandler;
import app.ui.listener.ClickListener;

public class FilterLayoutBindingImpl extends FilterLayoutBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full rebind; only 0x2 is tested in
     * executeBindings.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // These three views are looked up by id into slots 3 to 5; slots 0 to 2 hold the root and
        // the two buttons.
        viewsWithIds.put(ViewIds.btnLayout, 3);
        viewsWithIds.put(ViewIds.filter_category, 4);
        viewsWithIds.put(ViewIds.item_detail_container, 5);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener applyClickListener, resetClickListener;
    private final Button applyButton, resetButton;

    public FilterLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, viewsWithIds));
    }

    private FilterLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (LinearLayout) bindings[3],
                (FrameLayout) bindings[4],
                (FrameLayout) bindings[5]);
        // All bits are set until invalidateAll below narrows them to 0x2.
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        applyButton = (Button) bindings[1];
        applyButton.setTag(null);
        resetButton = (Button) bindings[2];
        resetButton.setTag(null);

        setRootTag(root);

        resetClickListener = new ClickListener(this, 2);
        applyClickListener = new ClickListener(this, 1);

        // Queues the pass that attaches the listeners; until it runs, clicks on the buttons reach
        // nothing here.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered (field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock so a setter running concurrently marks its bit for
            // the next pass.
            this.dirtyFlags = 0L;
        }
        // A later setPresenter sets only 0x1, so listeners are not reattached; they need not be,
        // because onItemClick reads the presenter field at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.applyButton.setOnClickListener(applyClickListener);
            this.resetButton.setOnClickListener(resetClickListener);
        }
    }

    @Override
    public final void onItemClick(int which, View v) {
        switch (which) {
            case 2:
                // filter@reset
                CatalogHandler i = this.presenter;
                boolean view = i != null;
                if (view) {
                    i.clearFilters(v);
                }
                break;
            case 1:
                // filter@apply
                CatalogHandler ii = this.presenter;
                boolean r = ii != null;
                if (r) {
                    ii.applyFilters(v);
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The presenter is published under the handler id, so generic callers pass
        // BindingIds.handler to set it.
        if (BindingIds.handler == variableId) {
            setPresenter((CatalogHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(CatalogHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

}
