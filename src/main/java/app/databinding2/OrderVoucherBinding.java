/*
 * Abstract binding for the order voucher layout. It has a single ImageView and declares a setter
 * for a Contact held as the voucher, which a subclass binds. inflate builds it from
 * LayoutIds.order_voucher.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import com.lorvilia.prestashop_app.model.Contact;

public abstract class OrderVoucherBinding extends ViewDataBinding {
    public final ImageView mImageView;
    protected Contact mVoucher;
    protected OrderVoucherBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView mCodeImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mImageView = mCodeImage;
    }
    public abstract void setVoucher(Contact voucher);
    /**
     * Passes DataBindingUtil's default binding component to the overload below, which inflates and
     * casts.
     */
    public static OrderVoucherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderVoucherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (OrderVoucherBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.order_voucher, root, attachToRoot, bindingComponent);
    }
}
