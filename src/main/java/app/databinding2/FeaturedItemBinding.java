/*
 * Binds a featured-section card to a CartGroup: the card shows the group's title in one text view,
 * hosts a RecyclerView found by id, and turns taps on a second text view into a catalog request.
 * The three setters store product, actions or label and set bits 0x4, 0x1 and 0x2; invalidateAll
 * sets 0x8. executeBindings only uses the product and full-rebind bits, while actions and label
 * are read at tap time in onItemClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.HomeSectionListener;
import app.ui.listener.ClickListener;
import com.lorvilia.prestashop_app.model.CartGroup;

public class FeaturedItemBinding extends ProductCarouselBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Only the RecyclerView is found by id, as slot 3; slots 0 to 2, the card and two text
        // views, come from layout tags.
        VIEWS_WITH_IDS.put(ViewIds.home_page_product, 3);
    }
    private final CardView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Created in the constructor with this binding as its ClickCallback and id 1, and attached to
     * the second text view on full rebinds.
     */
    private final View.OnClickListener mcallback2;

    private long dirtyFlags = -1L;

    public FeaturedItemBinding(DataBindingComponent bindingComponent, View root) {
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private FeaturedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mcallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((CartGroup) variable);
        }
        else if (BindingIds.handler == variableId) {
            // Variable id handler maps to setActions, so a layout variable named handler fills the
            // actions field.
            setActions((HomeSectionListener) variable);
        }
        else if (BindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(CartGroup Product) {
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }
    @Override
    public void setActions(HomeSectionListener Actions) {
        this.actions = Actions;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String productTitle = null;
        CartGroup product = this.product;
        // Mask 0xc combines the product bit 0x4 and the full-rebind bit 0x8; a null product sets
        // the title view's text to null.
        if ((dirtyFlags & 0xcL) != 0 && product != null) {
            productTitle = product.getTitle();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, productTitle);
        }
        // The listener object never changes, so it is attached only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mcallback2);
        }
    }

    /**
     * Reads actions, label and product at the moment of the tap, so setters called after binding
     * take effect without a rebind; position is ignored, and this layout registers only one click
     * id.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean actionsNotNull = false;
        HomeSectionListener actions = this.actions;
        String label = this.label;
        CartGroup product = this.product;


        // With no actions set the tap does nothing; product and label are passed on even when
        // null.
        actionsNotNull = (actions) != (null);
        if (actionsNotNull) {
            actions.openCatalog(product,label);
        }
    }
}
