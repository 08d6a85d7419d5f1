/*
 * Maps the payment layout's four views, passes the web view, progress bar and toolbar view to the
 * base constructor, and keeps the root layout. Because the layout has no variables,
 * executeBindings only clears dirtyFlags. invalidateAll still sets bit 0x1 and requests a rebind,
 * so hasPendingBindings reports true until that empty pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class PaymentWebBindingImpl extends PaymentWebBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are filled from these ids; slot 0 holds the root layout.
        viewsWithIds.put(ViewIds.toolbar, 1);
        viewsWithIds.put(ViewIds.payment_webview, 2);
        viewsWithIds.put(ViewIds.progress_bar, 3);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public PaymentWebBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewsWithIds));
    }

    private PaymentWebBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1, the toolbar, goes into the constructor's last parameter.
        super(component, root, 0, (WebView) bindings[2], (ProgressBar) bindings[3], (View) bindings[1]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so no id is taken.
        return false;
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
            // The single bit exists only so that a rebind counts as pending until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flags is the whole pass.
            dirtyFlags = 0L;
        }
    }

}
