/*
 * Abstract binding for the vouchers screen. It holds the root layout, retry button, included
 * empty-state layout, progress bar, recycler view and search input, plus busy and refreshing flags
 * that subclasses apply through their setters. The inflate methods create it from the
 * fragment_vouchers layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;

public abstract class VouchersBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final Button retryButton;

  public final EmptyLayoutBinding emptyLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final EditText searchInput;

  /**
   * Both flags are written only through the subclass setters; this class never reads them.
   */
  protected boolean busy;

  protected boolean refreshing;


  protected VouchersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button retryButton, EmptyLayoutBinding emptyLayout,
      ProgressBar progressBar, RecyclerView recyclerView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
    this.emptyLayout = emptyLayout;
    // Makes emptyLayout a contained binding of this one, so rebind requests from it are routed
    // through this binding.
    setContainedBinding(this.emptyLayout);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  public abstract void setBusy(boolean busy);

  public abstract void setRefreshing(boolean refreshing);

  public static VouchersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VouchersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated view is added to root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return (VouchersBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_vouchers, root, attachToRoot, component);
  }
}
