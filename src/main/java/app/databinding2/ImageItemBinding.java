/*
 * Abstract binding base for an image item layout: it exposes the ImageView and holds an Option and
 * a LinkRouter, which subclasses store through setProduct and setHandler.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.presenter.LinkRouter;
import com.lorvilia.prestashop_app.model.Option;

public abstract class ImageItemBinding extends ViewDataBinding {

  public final ImageView imageView;
  protected Option product;
  protected LinkRouter handler;


  protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView imageView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setProduct(Option product);

  public abstract void setHandler(LinkRouter handler);

}
