/*
 * Binds a shipping screen layout that has no binding expressions. Its seven child views are found
 * by id and passed, together with the RelativeLayout root, to the ProductSearchBinding
 * constructor. With no variables or observed fields, executeBindings only clears dirtyFlags, so a
 * pass never changes a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class ShippingBindingImpl extends ProductSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;

    static {
        // Each id gets a fixed slot in the 8-entry bindings array, and the constructor casts slots
        // by these numbers, so a slot changed here must change in the super call too.
        sViewsWithIds.put(ViewIds.tv, 1);
        sViewsWithIds.put(ViewIds.view1, 2);
        sViewsWithIds.put(ViewIds.shippings, 3);
        sViewsWithIds.put(ViewIds.terms_cond, 4);
        sViewsWithIds.put(ViewIds.label, 5);
        sViewsWithIds.put(ViewIds.message, 6);
        sViewsWithIds.put(ViewIds.shipping_continue, 7);
    }

    public ShippingBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private ShippingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: root (0), label (5), message (6), continue
        // button (7), shipping list (3), terms checkbox (4), tv (1), view1 (2).
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[5]
                , (EditText) bindings[6]
                , (Button) bindings[7]
                , (RecyclerView) bindings[3]
                , (CheckBox) bindings[4]
                , (TextView) bindings[1]
                , (View) bindings[2]
        );
        // Only the root was found through its binding tag; the other views were found by id.
        this.mSearchLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clear dirty flags.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int listenerId) {

        // Local field count 0: nothing is observed.
        return false;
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
            // Bit 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
