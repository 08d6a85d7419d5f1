/*
 * Abstract binding for a list screen with a RecyclerView and an empty-state TextView. It declares
 * three variables, a CartGroup product, a HomeSectionListener view model and a title string, whose
 * setters a concrete subclass implements. This class itself only stores the two views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.HomeSectionListener;

import com.lorvilia.prestashop_app.model.CartGroup;

public abstract class ProductListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected CartGroup mProduct;

  @Bindable
  protected HomeSectionListener mViewModel;

  @Bindable
  protected String mTitle;

  protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  public abstract void setProduct(@Nullable CartGroup product);

  public abstract void setViewModel(@Nullable HomeSectionListener viewModel);

  public abstract void setTitle(@Nullable String title);
}
