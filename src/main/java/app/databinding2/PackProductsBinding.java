/*
 * Abstract binding for the pack products layout that exposes its card view and holds the pack
 * Product. The inflate methods create it from the pack_products layout, and subclasses implement
 * setPack.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import com.lorvilia.prestashop_app.model.Product;

public abstract class PackProductsBinding extends ViewDataBinding {

  public final CardView cardView;

  protected Product pack;


  protected PackProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setPack(Product pack);

  public static PackProductsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackProductsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; when false root only supplies
    // layout parameters.
    return (PackProductsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.pack_products, root, attachToRoot, component);
  }
}
