/*
 * Abstract binding for the order summary fragment layout. It exposes the summary text views, an
 * action button, two RecyclerViews and an included address item, and declares an Address setter
 * that a subclass binds. inflate builds the view from LayoutIds.fragment_order_summary, using
 * either the default binding component or one that is passed in.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;
import com.lorvilia.prestashop_app.model.Address;

public abstract class OrderSummaryBaseBinding extends ViewDataBinding {
    public final Button mActionButton;
    public final ConstraintLayout mConstraintRoot;
    protected Address mAddress;
    public final TextView mDiscountText;
    public final TextView mGrandTotalText;
    public final TableRow mTableRow;
    public final TextView mTitleText;
    public final TextView mTotalText;
    public final RecyclerView mSummaryRecycler;
    public final AddressSubItemBinding mAddressItem;
    public final TextView mShippingText;
    public final RelativeLayout mRootLayout;
    public final TextView mTaxText;
    public final RecyclerView mItemsRecycler;
    public final TextView mSubtitleText;
    protected OrderSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AddressSubItemBinding addressItem
        , CardView Request_RMA
        , TextView tv
        , ConstraintLayout cardView1
        , Button input
        , RelativeLayout layout
        , TextView tv2
        , RecyclerView recyclerView
        , TextView tv3
        , TextView tv_3
        , TableRow text3
        , TextView view2
        , TextView textView2
        , TextView paymentOptions
        , View divider
        , TextView view1
        , TextView resultCode
        , RecyclerView recyclerView1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mAddressItem = addressItem;
        // Registering the included address binding as contained ties its rebinding to this binding
        // rather than leaving it independent.
        setContainedBinding(this.mAddressItem);
        // Each field takes the parameter at the matching position, and the parameter names differ
        // from the field names. Any change to the parameter order must match the subclass that
        // calls this constructor.
        this.mTitleText = tv;
        this.mConstraintRoot = cardView1;
        this.mActionButton = input;
        this.mRootLayout = layout;
        this.mSubtitleText = tv2;
        this.mItemsRecycler = recyclerView;
        this.mTotalText = tv3;
        this.mTaxText = tv_3;
        this.mTableRow = text3;
        this.mDiscountText = view2;
        this.mShippingText = view1;
        this.mGrandTotalText = resultCode;
        this.mSummaryRecycler = recyclerView1;
    }
    public abstract void setAddress(Address address);
    /**
     * Passes DataBindingUtil's default binding component to the overload below.
     */
    public static OrderSummaryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderSummaryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on LayoutIds.fragment_order_summary producing a binding of this type.
        return (OrderSummaryBaseBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_order_summary, root, attachToRoot, bindingComponent);
    }
}
