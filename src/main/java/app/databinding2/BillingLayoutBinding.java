/*
 * Abstract binding for the billing layout. It exposes the layout's views, two nested address
 * sub-bindings, and two Address variables, shippingAddress and billingAddress, which the concrete
 * class pushes into those sub-bindings. The setters are abstract so the subclass can raise its own
 * dirty bits. inflate goes through ViewDataBinding.inflateInternal with LayoutIds.billing_layout,
 * which builds the concrete binding registered for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import com.lorvilia.prestashop_app.model.Address;

public abstract class BillingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewAddressButton;

  @NonNull
  public final TextView addInvoiceAddress;

  @NonNull
  public final Button addressContinue;

  /**
   * A binding for an included sub-layout, not a view; the concrete class feeds it shippingAddress.
   */
  @NonNull
  public final AddressSubItemBinding addressSubItem;

  @NonNull
  public final RelativeLayout billingLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox differentAddress;

  @NonNull
  public final TextView goToAddress;

  @NonNull
  public final TextView goToAddressBil;

  /**
   * The second included sub-binding; the concrete class feeds it billingAddress.
   */
  @NonNull
  public final AddressSubItemBinding includeBillingAddressItem;

  @NonNull
  public final LinearLayout invoiceLayout;

  @NonNull
  public final LinearLayout layout;

  @Bindable
  protected Address mBillingAddress;

  @Bindable
  protected Address mShippingAddress;

  protected BillingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addInvoiceAddress, TextView addNewAddressButton, Button addressContinue,
      AddressSubItemBinding addressSubItem, RelativeLayout billingLayout, CardView card,
      CheckBox differentAddress, TextView goToAddress, TextView goToAddressBil,
      AddressSubItemBinding includeBillingAddressItem, LinearLayout invoiceLayout,
      LinearLayout layout, LinearLayout shippingAddressLayout, TextView tv, TextView tv1, View view1,
      View view2) {
    // _localFieldCount sizes the table of observed fields; the concrete class passes 2, one for
    // each contained binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewAddressButton = addNewAddressButton;
    this.addInvoiceAddress = addInvoiceAddress;
    this.addressContinue = addressContinue;
    this.addressSubItem = addressSubItem;
    // Makes this binding the container of the sub-binding, so the sub-binding's rebind requests
    // are routed through this parent.
    setContainedBinding(this.addressSubItem);
    this.billingLayout = billingLayout;
    this.card = card;
    this.differentAddress = differentAddress;
    this.goToAddress = goToAddress;
    this.goToAddressBil = goToAddressBil;
    this.includeBillingAddressItem = includeBillingAddressItem;
    setContainedBinding(this.includeBillingAddressItem);
    this.invoiceLayout = invoiceLayout;
    this.layout = layout;
  }

  public abstract void setBillingAddress(@Nullable Address billingAddress);

  public abstract void setShippingAddress(@Nullable Address shippingAddress);

  @Nullable
  public Address getShippingAddress() {
    return mShippingAddress;
  }

  @NonNull
  public static BillingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds as long as billing_layout is bound to a subclass of this type.
    return (BillingLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.billing_layout, root, attachToRoot, component);
  }
}
