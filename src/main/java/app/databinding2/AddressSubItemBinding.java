/*
 * Abstract binding for the address sub-item layout: holds the Address to show, and subclasses
 * supply setAddress to store it and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvilia.prestashop_app.model.Address;

public abstract class AddressSubItemBinding extends ViewDataBinding {
  protected Address mAddress;

  protected AddressSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAddress(Address address);
}
