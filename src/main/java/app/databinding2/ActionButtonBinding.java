/*
 * Binds a layout holding a LinearLayout root and one Button, whose visibility follows the
 * guestMode flag inherited from GuestDialogBinding. setGuestMode, called directly or through
 * setVariable, stores the flag, sets bit 0x1 in dirtyFlags and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings later takes and clears those bits under the object lock
 * and, if either is set, writes the button's visibility.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;

public class ActionButtonBinding extends GuestDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final LinearLayout mboundView0;
    private final Button mboundView1;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-rebind bit 0x2.
     */
    private long dirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped, the root and the button, and both are found through layout tags
        // because no id table is given.
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.guestMode == variableId) {
            // The cast unboxes a Boolean, so a null or non-Boolean value throws instead of
            // returning false.
            setGuestMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGuestMode(boolean GuestMode) {
        this.guestMode = GuestMode;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.guestMode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int guestModeVisibility = View.VISIBLE;
        boolean guestMode = this.guestMode;
        // Mask 0x3 covers both a guestMode change and a full rebind, so either one recomputes
        // visibility; e.g. setGuestMode(false) leaves 0x1 set and yields 8, which is View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(guestMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the button is shown only in guest mode
            guestModeVisibility = ((guestMode) ? (0) : (8));
        }

        if ((dirtyFlags & 0x3L) != 0) {


            this.mboundView1.setVisibility(guestModeVisibility);
        }
    }
}
