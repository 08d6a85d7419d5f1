/*
 * Binds one Contact, held as the voucher variable, into a row with a first-name text, an email
 * text and an image view. setVoucher sets bit 0x1 and requests a rebind. executeBindings then
 * reads the three values, sets the two texts, and stores the website string as the image view's
 * tag. The Contact is not observed, so later changes inside the same object appear only after
 * setVoucher or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;

import com.lorvilia.prestashop_app.model.Contact;

public class ItemSummaryBindingImpl extends OrderVoucherBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout container;
    private final TextView firstNameText;
    private final TextView emailText;
    // variables
    private long mDirtyFlags = -1L;

    public ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the container, 1 the first-name text, 2 the email text, and 3 the image
        // view, which goes to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.mImageView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstNameText = (TextView) bindings[1];
        this.firstNameText.setTag(null);
        this.emailText = (TextView) bindings[2];
        this.emailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contact voucher = mVoucher;
        String voucherEmail = null;
        String voucherWebsiteAndVoucherImgUrl = null;
        String voucherFirstName = null;

        // Mask 0x3 is a new voucher (0x1) or full invalidation (0x2). With a null voucher all
        // three values stay null, so both texts are cleared and the tag is reset to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (voucher != null) {
                    // read voucher.getEmail()
                    voucherEmail = voucher.getEmail();
                    // read voucher.getWebsite()
                    voucherWebsiteAndVoucherImgUrl = voucher.getWebsite();
                    // read voucher.getFirstName()
                    voucherFirstName = voucher.getFirstName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the view's tag changes here; the image itself is not loaded or altered by this
            // method.
            this.mImageView.setTag(voucherWebsiteAndVoucherImgUrl);
            TextViewBindingAdapter.setText(this.firstNameText, voucherFirstName);
            TextViewBindingAdapter.setText(this.emailText, voucherEmail);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the voucher id is accepted; any other id returns false.
        if (BindingIds.voucher == variableId) {
            setVoucher((Contact) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVoucher(Contact voucher) {
        this.mVoucher = voucher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.voucher);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                // Bit 0x2 lies inside mask 0x3, so the first pass after construction sets all
                // three views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
        /* flag mapping
        flag 0 (0x1L): voucher
        flag 1 (0x2L): null
    flag mapping end*/
}
