/*
 * Declares the typed binding for the seller order list screen. It exposes the emptyText text view,
 * the order list and the progress bar as public final fields. Two inflate overloads build the view
 * tree from R.layout.fragment_seller_order_list; no variables or setters are declared.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tenngah.android.R;

public abstract class SellerOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static SellerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so both overloads end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SellerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_seller_order_list, root, attachToRoot, component);
  }

  /**
   * The subclass passes the three views in exactly this order, taken from slots 1, 2 and 3.
   */
  protected SellerOrderListBinding(Object _bindingComponent, View _root,
      int localFieldCount, TextView emptyText, RecyclerView orderList,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, localFieldCount);
    this.emptyText = emptyText;
    this.orderList = orderList;
    this.progressBar = progressBar;
  }
}
