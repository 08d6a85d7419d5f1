/*
 * Abstract data-binding base for the guest_dailog layout, holding a guestMode flag for subclasses
 * to set through setGuestMode. inflate builds the layout with no parent and without attaching,
 * through inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

public abstract class GuestDialogBinding extends ViewDataBinding {

    protected boolean guestMode;

    protected GuestDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated public static GuestDialogBinding inflate(LayoutInflater inflater, Object component) {
        return (GuestDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.guest_dailog, null, false, component);
    }

    public abstract void setGuestMode(boolean guestMode);
}
