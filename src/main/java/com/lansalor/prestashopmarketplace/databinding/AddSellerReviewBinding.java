/*
 * Declares the typed binding for the add_seller_review layout. Callers inflate it, then supply a
 * review object and a handler through the two abstract setters. The concrete subclass stores both
 * in the protected fields below and pushes them into the views.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lansalor.prestashopmarketplace.navigation.SellerEventHandler;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.model.Event;

public abstract class AddSellerReviewBinding extends ViewDataBinding {
  @Deprecated
  @NonNull
  public static AddSellerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachment is off, so the returned root is unattached and the caller
    // must place it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.add_seller_review, null, false, component);
  }

  public abstract void setHandler(@Nullable SellerEventHandler handler);

  public abstract void setReview(@Nullable Event review);

  protected AddSellerReviewBinding(Object _bindingComponent, View _root, 
      int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  protected Event review;

  protected SellerEventHandler handler;
}
