/*
 * Declares the typed binding for the seller profile screen. Public final fields give callers
 * direct access to the banner and avatar images, the scroll view, the content and review layouts,
 * the review and product lists, the progress bar, the contact button, and the name and rating
 * texts. A handler, a profile and a loading flag are supplied through the three abstract setters,
 * which a concrete subclass stores in the protected fields. The two inflate overloads build the
 * view tree from R.layout.fragment_seller_profile together with that binding.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.navigation.SellerEventHandler;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.tenngah.android.R;

public abstract class FragmentSellerProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public static FragmentSellerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so this overload and the one below end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSellerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_seller_profile, root, attachToRoot, component);
  }

  public abstract void setHandler(@Nullable SellerEventHandler handler);

  public abstract void setProfile(@Nullable SellerInfo profile);

  public abstract void setLoading(boolean loading);

  /**
   * Argument order must match the order in which a subclass passes the mapped views. Two
   * LinearLayouts, two RecyclerViews and two ImageViews sit in this list, so a swap would still
   * compile and bind the wrong view.
   */
  protected FragmentSellerProfileBinding(Object _bindingComponent, View _root,
      int localFieldCount, ImageView bannerImage, ImageView avatarImage,
      NestedScrollView scrollView, LinearLayout contentLayout,
      RecyclerView reviewList, ProgressBar progressBar, Button contactButton,
      LinearLayout reviewLayout, RecyclerView productList, TextView nameText,
      TextView ratingText) {
    super(_bindingComponent, _root, localFieldCount);
    this.bannerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.reviewList = reviewList;
    this.progressBar = progressBar;
    this.contactButton = contactButton;
    this.reviewLayout = reviewLayout;
    this.productList = productList;
    this.nameText = nameText;
    this.ratingText = ratingText;
  }

  protected SellerEventHandler handler;

  protected SellerInfo profile;

  /**
   * Java's default gives false before any value is set.
   */
  protected boolean loading;
}
