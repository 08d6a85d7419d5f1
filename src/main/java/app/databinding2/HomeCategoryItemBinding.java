/*
 * Abstract binding base for the featured-category item layout, exposing its title TextView and
 * holding the Category and CategoryClickListener that subclasses set through the abstract setters.
 * The static inflate methods create the layout through the binding framework, with the default
 * binding component unless one is given, and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.CategoryClickListener;
import com.lorvilia.prestashop_app.model.Category;

public abstract class HomeCategoryItemBinding extends ViewDataBinding {

  public final TextView titleView;
  protected Category category;
  protected CategoryClickListener categoryHandler;


  protected HomeCategoryItemBinding(Object bindingComponent, View root, int localFieldCount
      , TextView titleView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }
  public abstract void setCategory(Category Category);
  public abstract void setCategoryHandler(CategoryClickListener CategoryHandler);

  public static HomeCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static HomeCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout is item_home_featured_category; its generated binding must extend this class for
    // the cast to hold.
    return ((HomeCategoryItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_home_featured_category, root, attachToRoot, bindingComponent));
  }

}
