/*
 * Declares the typed binding for the dashboard layout. Public final fields expose the chart,
 * scroll view, progress bar, order layout, order list and refresh button. A handler is supplied
 * through setHandler, which the concrete subclass stores in the protected field. The inflate
 * overloads create the view tree and this binding together from R.layout.dashboard_layout.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.lansalor.prestashopmarketplace.navigation.DashboardHandler;
import com.tenngah.android.R;

public abstract class DashboardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component, so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_layout, root, attachToRoot, component);
  }

  public abstract void setHandler(@Nullable DashboardHandler handler);

  /**
   * The parameter order is fixed, and the subclass passes the views in exactly this order.
   * Reordering here needs the same change there, or views of the same type are silently swapped.
   */
  protected DashboardLayoutBinding(Object _bindingComponent, View _root,
      int localFieldCount, LineChart chart, NestedScrollView scrollView,
      ProgressBar progressBar, LinearLayout orderLayout, RecyclerView orderList,
      Button refreshButton) {
    super(_bindingComponent, _root, localFieldCount);
    this.chart = chart;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.orderLayout = orderLayout;
    this.orderList = orderList;
    this.refreshButton = refreshButton;
  }

  protected DashboardHandler handler;
}
