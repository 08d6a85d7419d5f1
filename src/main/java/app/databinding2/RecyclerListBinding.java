/*
 * Abstract binding for a list screen: a recycler view, an included empty-state layout and two
 * progress bars inside a constraint layout. It also holds a loading flag that subclasses apply
 * through setLoading.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final EmptyLayoutBinding emptyLayout;

  public final ProgressBar progressBar;

  public final ConstraintLayout container;

  public final ProgressBar pageProgressBar;

  protected boolean loading;


  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EmptyLayoutBinding emptyLayout, ProgressBar progressBar,
      ConstraintLayout container, ProgressBar pageProgressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    // Makes emptyLayout a contained binding, so rebind requests from the empty layout are routed
    // through this binding.
    setContainedBinding(this.emptyLayout);
    this.progressBar = progressBar;
    this.container = container;
    this.pageProgressBar = pageProgressBar;
  }

  public abstract void setLoading(boolean loading);
}
