/*
 * Declares the abstract binding for a voucher card. It exposes the CardView as mRoot and holds a
 * Contact for subclasses that implement setVoucher. The static inflate methods build it from the
 * voucher_item layout, and the shorter one uses the default data binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvilia.prestashop_app.model.Contact;

import app.databinding.LayoutIds;

public abstract class VoucherItemBinding extends ViewDataBinding{


    public final CardView mRoot;
    protected Contact mVoucher;
    protected VoucherItemBinding(Object component, View root, int localFieldCount
            , CardView brush

    ) {
        super(component, root, localFieldCount);
        this.mRoot = brush;
    }

    public static VoucherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VoucherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component){
        // The cast requires the binding made for voucher_item to extend this class; any other type
        // throws ClassCastException.
        return (VoucherItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.voucher_item, root, attachToRoot, component);
    }

    public abstract void setVoucher(Contact Voucher);

}
