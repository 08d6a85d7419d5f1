/*
 * Concrete binding for the support form. The id map places fifteen views into slots 1 to 15, with
 * slot 0 the root relative layout, and the constructor hands them to the base class in its
 * parameter order. No variables or observed fields exist, so the dirty flag only records whether a
 * bind is pending. invalidateAll sets bit 0x1, and executeBindings clears it without touching any
 * view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class SupportFormBindingImpl extends SupportFormBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is the view id and value the slot index in the bindings array; mapBindings is given
        // 16 slots so index 15 fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.main_layout, 2);
        sViewsWithIds.put(ViewIds.heading, 3);
        sViewsWithIds.put(ViewIds.emailAddress, 4);
        sViewsWithIds.put(ViewIds.orderReference, 5);
        sViewsWithIds.put(ViewIds.spinner_layout, 6);
        sViewsWithIds.put(ViewIds.order_reference_spinner, 7);
        sViewsWithIds.put(ViewIds.product_tv, 8);
        sViewsWithIds.put(ViewIds.product_spinner, 9);
        sViewsWithIds.put(ViewIds.attachUploadFile, 10);
        sViewsWithIds.put(ViewIds.attach, 11);
        sViewsWithIds.put(ViewIds.choose, 12);
        sViewsWithIds.put(ViewIds.message, 13);
        sViewsWithIds.put(ViewIds.saveButton, 14);
        sViewsWithIds.put(ViewIds.progress, 15);
    }
    // views
    private final RelativeLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public SupportFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SupportFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (Button) bindings[12]
            , (EditText) bindings[4]
            , (Spinner) bindings[3]
            , (ScrollView) bindings[2]
            , (EditText) bindings[13]
            , (EditText) bindings[5]
            , (Spinner) bindings[7]
            , (Spinner) bindings[9]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[15]
            , (Button) bindings[14]
            , (LinearLayout) bindings[6]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false after the pass; no view is
        // updated because the layout binds no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so no id is taken.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // In this class only invalidateAll sets a bit, first through the constructor's
                // call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
        /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
