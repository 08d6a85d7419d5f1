/*
 * Binds a voucher item layout, a CardView root holding seven TextViews, to the one Contact held in
 * mVoucher. setVoucher and invalidateAll each set a bit in dirtyFlags and ask the base class to
 * rebind. Later, executeBindings takes and clears those bits under the lock, reads the Contact's
 * getters and writes the text views. Bit 0x1 marks a new voucher and bit 0x2 a full invalidation,
 * and either one rewrites all seven views. The constructor ends with invalidateAll, so a first
 * pass runs even if no voucher is ever set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.StringIds;

import com.lorvilia.prestashop_app.model.Contact;

public class CouponBindingImpl extends VoucherItemBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view here is found through its binding tag, none by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public CouponBindingImpl(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views: index 0 is the CardView root and
        // indices 1 to 7 are the text views assigned below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private CouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable object is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
        );
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.mRoot.setTag(null);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[4];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[5];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[6];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[7];
        this.mboundView8.setTag(null);

        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);

        // Must come after every view field is assigned, because the pass it schedules writes all
        // of them.
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear the flags under the same lock the setters use; a setVoucher arriving
        // during this pass sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        @Nullable
        final Contact voucherModel = mVoucher;
        // 3L masks bit 0x1 (voucher set) and bit 0x2 (invalidateAll). For example, after only
        // setVoucher the flags are 0x1, 0x1 & 3 = 1, and all seven views are rewritten.
        final long dirtyFlags3 = dirtyFlags & 3L;
        String title = null;
        String description;
        String bonus;
        String minimumAmount;
        String code;
        String quantity;
        String validTill;
        if (dirtyFlags3 != 0L) {
            String expires;
            // Mapping: phone goes to mboundView8, company into the validity line of mboundView4,
            // mobile to mboundView5, email to mboundView6, first name to mboundView2, fax to
            // mboundView7 and last name to mboundView3.
            if (voucherModel != null) {
                quantity = voucherModel.getPhone();
                expires = voucherModel.getCompany();
                description = voucherModel.getMobile();
                bonus = voucherModel.getEmail();
                title = voucherModel.getFirstName();
                minimumAmount = voucherModel.getFax();
                code = voucherModel.getLastName();
            } else {
                quantity = null;
                expires = null;
                code = null;
                description = null;
                bonus = null;
                minimumAmount = null;
            }
            // The validity line is always built from the string resource with expires as its
            // argument, even when expires is null, so mboundView4 gets the formatted string rather
            // than a null text.
            validTill = mboundView4.getResources().getString(StringIds.valid_till, expires);
        } else {
            validTill = null;
            code = null;
            description = null;
            bonus = null;
            quantity = null;
            minimumAmount = null;
        }
        if (dirtyFlags3 != 0L) {
            TextViewBindingAdapter.setText(mboundView2, title);
            TextViewBindingAdapter.setText(mboundView3, code);
            TextViewBindingAdapter.setText(mboundView4, validTill);
            TextViewBindingAdapter.setText(mboundView5, description);
            TextViewBindingAdapter.setText(mboundView6, bonus);
            TextViewBindingAdapter.setText(mboundView7, minimumAmount);
            TextViewBindingAdapter.setText(mboundView8, quantity);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the voucher id is accepted; any other id returns false, and a value that is not a
        // Contact fails the cast.
        if (BindingIds.voucher == variableId) {
            setVoucher((Contact) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVoucher(@Nullable Contact voucher) {
        // Stored before bit 0x1 is set, so the pass that the bit triggers reads this voucher.
        mVoucher = voucher;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(BindingIds.voucher);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int listenerId) {

        // Nothing is registered for observation, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a voucher that has been set but not yet
            // bound.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone is enough, because the write block tests both
            // bits.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }
}
