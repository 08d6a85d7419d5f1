/*
 * Abstract data-binding base for the home product carousel layout. It exposes the carousel's
 * RecyclerView and holds three protected variables, a HomeSectionListener, a label and a
 * CartGroup, which subclasses receive through the abstract setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.CartGroup;

import app.databinding.LayoutIds;
import app.presenter.HomeSectionListener;

public abstract class ProductCarouselBinding extends ViewDataBinding {

    protected HomeSectionListener actions;
    protected String label;
    protected CartGroup product;
    public final RecyclerView productList;

    protected ProductCarouselBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView productList) {
        super(bindingComponent, root, localFieldCount);
        this.productList = productList;
    }

    public static ProductCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component.
        return ProductCarouselBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated public static ProductCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // When attachToParent is false, parent only supplies layout parameters and the caller must
        // add the view. The cast relies on the carousel layout's binding extending this class.
        return (ProductCarouselBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_home_default_product_carousals, parent, attachToParent, component);
    }

    public abstract void setActions(HomeSectionListener actions);

    public abstract void setLabel(String label);

    public abstract void setProduct(CartGroup product);
}
