/*
 * Abstract binding base for a search layout: it exposes the root layout, card, list, progress bar,
 * search input and button, and holds an OrderActions handler plus query and hint strings that
 * subclasses fill through the abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.OrderActions;

public abstract class SearchBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;
  public final CardView cardView;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  public final EditText searchInput;
  public final Button searchButton;
  protected OrderActions handler;
  protected String query;
  protected String hint;


  protected SearchBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout rootLayout
      , NestedScrollView map
      , CardView cardView
      , RecyclerView recyclerView
      , ProgressBar progressBar
      , EditText searchInput
      , Button searchButton
  ) {
    // localFieldCount sizes the framework's table of observed fields, so a subclass must register
    // observables only under ids below it.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
  }
  public abstract void setViewModel(OrderActions Handler);
  public abstract void setQuery(String Query);
  public abstract void setHint(String Hint);

}
