/*
 * Binds one customer row by dirty bits: bit 1 marks the handler, bit 2 the customer and bit 4 a
 * full invalidation. Each setter ORs its bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and refreshes only what they cover, using mask 6 for "customer
 * changed or everything changed". The card's click listener is attached once and reads the handler
 * and customer fields when clicked, so a handler change alone redraws nothing.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansalor.prestashopmarketplace.ui.listener.ClickListener;
import com.tenngah.android.R;

public class CustomerItemBindingImpl extends CustomerItemBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;
    private final TextView unreadBadge;

    private final View.OnClickListener mCallback1;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1;

    public CustomerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the card, 1 the name, 2 the email and 3 the unread badge,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CustomerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.emailView.setTag(null);
        this.nameView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.unreadBadge = (TextView) bindings[3];
        this.unreadBadge.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        // Sets the full-invalidation bit so the first bind fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the bind leaves a
        // fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.lansalor.prestashopmarketplace.model.customer.CustomerItem customer = this.customer;

        String customerName = null;
        String customerEmail = null;
        String qualCustomerDataAdminUnread = null;
        com.lansalor.prestashopmarketplace.model.customer.CustomerData qualCustomerData = null;
        int customerCardViewBackground = 0;
        int qualAdminUnread = 0;
        int customerUnreadBadgeViewVisibility = View.VISIBLE;
        boolean qualAdminUnreadCons0 = false;

        // A null customer or null customer data leaves the unread count at 0. The row then gets
        // null name and email, a white card and a hidden badge.
        if ((dirtyFlags & 6L) != 0) {
            if (customer != null) {
                qualCustomerData = customer.getCustomerData();
            }

            if (qualCustomerData != null) {
                customerName = qualCustomerData.getName();
                customerEmail = qualCustomerData.getEmail();
                qualAdminUnread = qualCustomerData.getAdminUnread();
            }

            qualCustomerDataAdminUnread = String.valueOf(qualAdminUnread);
            // With an unread count of 3, the badge text is "3", the badge is visible and the card
            // is light grey. With a count of 0, the card is white and the badge is hidden, though
            // its text is still set to "0".
            qualAdminUnreadCons0 = qualAdminUnread == 0;

            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= qualAdminUnreadCons0 ? 16L | 64L : 8L | 32L;
            }
            customerCardViewBackground = qualAdminUnreadCons0 ?
                    ViewDataBinding.getColorFromResource(this.cardView, R.color.white) :
                    ViewDataBinding.getColorFromResource(this.cardView, R.color.light_grey);

            customerUnreadBadgeViewVisibility = qualAdminUnreadCons0 ? View.GONE : View.VISIBLE;
        }
        if ((6L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, customerEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, customerName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardView, androidx.databinding.adapters.Converters.convertColorToDrawable(customerCardViewBackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadBadge, qualCustomerDataAdminUnread);

            this.unreadBadge.setVisibility(customerUnreadBadgeViewVisibility);

        }

        // The listener is attached only on a full invalidation. onItemClick reads handler and
        // customer when the card is clicked.
        if ((dirtyFlags & 4L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        boolean handlerViewModelNotNull = false;

        // Both fields are read at click time; if either is null the click does nothing.
        // customer.getCustomerData() is passed on as returned.
        handlerViewModelNotNull = this.handler != null ? true : false;

        boolean customerDataNotNull = this.customer != null ? true : false;

        if (handlerViewModelNotNull && customerDataNotNull) {
            handler.openChatBoard(customer.getCustomerData());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 selects the handler and 20 the customer; any other id returns false. A value of
        // the wrong type fails its cast with ClassCastException.
        if (31 == variableId) {
            setHandler((com.lansalor.prestashopmarketplace.navigation.CustomerHandler) variable);
        }
        else if (20 == variableId) {
            setCustomer((com.lansalor.prestashopmarketplace.model.customer.CustomerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.lansalor.prestashopmarketplace.navigation.CustomerHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No block in executeBindings tests bit 1, so this rebind only clears the flags.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setCustomer(@Nullable com.lansalor.prestashopmarketplace.model.customer.CustomerItem customer) {
        this.customer = customer;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 alone selects every block in executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
