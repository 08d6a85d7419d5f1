/*
 * Builds the address form binding by finding each view through its id and handing the views to the
 * parent in its parameter order. The only state it keeps is a pending-binding flag. With no
 * variables to bind, executeBindings only clears that flag, so the data-binding cycle runs but
 * changes nothing in the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class AddressFormBindingImpl extends AddressFormBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * slots 0 to 19 are used and the array needs 20 entries.
     */
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        viewsIdMap.put(ViewIds.main_layout, 1);
        viewsIdMap.put(ViewIds.firstname, 2);
        viewsIdMap.put(ViewIds.last_name, 3);
        viewsIdMap.put(ViewIds.company_layout, 4);
        viewsIdMap.put(ViewIds.company, 5);
        viewsIdMap.put(ViewIds.address1, 6);
        viewsIdMap.put(ViewIds.address2, 7);
        viewsIdMap.put(ViewIds.city, 8);
        viewsIdMap.put(ViewIds.state_layout, 9);
        viewsIdMap.put(ViewIds.state, 10);
        viewsIdMap.put(ViewIds.zip_layout, 11);
        viewsIdMap.put(ViewIds.zip, 12);
        viewsIdMap.put(ViewIds.country, 13);
        viewsIdMap.put(ViewIds.home_ph, 14);
        viewsIdMap.put(ViewIds.mobile_ph, 15);
        viewsIdMap.put(ViewIds.additional, 16);
        viewsIdMap.put(ViewIds.alias, 17);
        viewsIdMap.put(ViewIds.submit, 18);
        viewsIdMap.put(ViewIds.progressbar, 19);
    }

    public AddressFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 20 must cover the highest slot in viewsIdMap, 19, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsIdMap));
    }

    private AddressFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot order: bindings[16] is the view with id additional; it goes to the
        // first view parameter, which the parent stores as additionalInfo.
        super(bindingComponent, root, 0, (EditText) bindings[16],
                (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[17], (EditText) bindings[8],
                (EditText) bindings[5], (LinearLayout) bindings[4], (Spinner) bindings[13], (EditText) bindings[2],
                (EditText) bindings[14], (EditText) bindings[3], (RelativeLayout) bindings[1], (EditText) bindings[15],
                (ProgressBar) bindings[19], (Spinner) bindings[10], (LinearLayout) bindings[9], (Button) bindings[18],
                (EditText) bindings[12], (LinearLayout) bindings[11]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root for view lookup, now that the views have been
        // mapped.
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding so the binding can be looked up from
        // the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 1;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int field) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
