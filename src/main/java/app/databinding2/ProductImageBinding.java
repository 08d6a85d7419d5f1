/*
 * Holds the ImageView plus the Option and LinkRouter that a subclass binds to it; both are set
 * only through the abstract setters, and no inflate method is offered.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.presenter.LinkRouter;

import com.lorvilia.prestashop_app.model.Option;

public abstract class ProductImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected Option mImage;
    protected LinkRouter mListener;
    protected ProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
    }
    public abstract void setImage(Option Image);

    public abstract void setListener(LinkRouter Listener);

}
