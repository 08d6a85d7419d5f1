/*
 * Abstract binding base for the category block layout: it exposes the container LinearLayout and
 * holds a Category and a CategoryClickListener that subclasses set through the abstract setters.
 * The static inflate methods build the layout through the binding framework and cast the result to
 * this type, using the default binding component unless one is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.CategoryClickListener;
import com.lorvilia.prestashop_app.model.Category;

public abstract class CategoryItemBlockBinding extends ViewDataBinding {

  public final LinearLayout container;
  protected Category category;
  protected CategoryClickListener categoryHandler;


  protected CategoryItemBlockBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout container
  ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
  public abstract void setCategory(Category Category);
  public abstract void setCategoryHandler(CategoryClickListener CategoryHandler);

  public static CategoryItemBlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CategoryItemBlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal returns the binding generated for category_item_block, which must extend
    // this type or the cast fails.
    return ((CategoryItemBlockBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.category_item_block, root, attachToRoot, bindingComponent));
  }

}
