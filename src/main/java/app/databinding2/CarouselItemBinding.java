/*
 * Binds a CartGroup (mProduct), a String title and a HomeSectionListener to a card that holds two
 * TextViews and a RecyclerView. Each setter records a dirty bit under the object lock and requests
 * a rebind. executeBindings then takes and clears those bits and writes only the views they
 * affect. The product's title goes into emptyText. Title and listener are read only when titleText
 * is clicked, and onItemClick then passes product and title to openCatalog.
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

import com.lorvilia.prestashop_app.model.CartGroup;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.HomeSectionListener;
import app.ui.listener.ClickListener;

public class CarouselItemBinding extends ProductListBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts. viewsWithIds maps the recycler view id to slot 3 of the
     * bindings array, so mapBindings finds that view by id rather than by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.widget.TextView titleText;
    private long dirtyFlags;

    static {
        includes = null;
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(ViewIds.recycler_view, 3);

    }

    public CarouselItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root CardView, slots 1 and 2 are
        // tagged TextViews, and slot 3 is the RecyclerView found through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, CarouselItemBinding.includes, CarouselItemBinding.viewsWithIds));
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is ever registered and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0, ((TextView) bindings[1]), ((RecyclerView) bindings[3]));
        // Every bit is set here, but invalidateAll below replaces them with the full-rebind bit 8
        // alone.
        this.dirtyFlags = -1;
        this.emptyText.setTag(null);
        this.mboundView0 = ((CardView) bindings[0]);
        this.mboundView0.setTag(null);
        this.titleText = ((TextView) bindings[2]);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Source id 1 comes back to onItemClick, which ignores the id because this is the only
        // click listener.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Flags are copied and cleared in one locked step. A setter running on another thread
        // during binding therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // dirty bits: 1 view model, 2 title, 4 product, 8 full rebind
        CartGroup product = this.mProduct;
        String name = null;
        // Mask 12 is product (4) or full rebind (8). Example: after setTitle only, flags is 2,
        // productFlags is 0, and emptyText is left untouched.
        long productFlags = flags & 12;
        // A null product still reaches setText below with name null, which clears the text.
        if(productFlags != 0 && product != null) {
            name = product.getTitle();
        }

        if(productFlags != 0) {
            TextViewBindingAdapter.setText(this.emptyText, name);
        }

        // The listener is attached once per full rebind. It reads the current variables at click
        // time, so later setTitle or setViewModel calls need no re-attachment.
        if((flags & 8) != 0) {
            this.titleText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Values are read at click time. With no listener the click does nothing, while a null
        // product or title is passed on unchanged.
        HomeSectionListener listener = this.mViewModel;
        String title = this.mTitle;
        CartGroup product = this.mProduct;
        boolean hasListener = listener != null ? true : false;
        if(hasListener) {
            listener.openCatalog(product, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than product, viewModel and title, telling the caller the
        // variable was not taken.
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((CartGroup) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((HomeSectionListener) variable);
        }
        else if (BindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(CartGroup product) {
        // The field is written before the dirty bit is set, so the rebind that the bit triggers
        // reads the new value.
        this.mProduct = product;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HomeSectionListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from a setter or invalidateAll has not yet been consumed by
            // executeBindings.
            boolean pending = (this.dirtyFlags != 0 ? true : false);
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Pending single-variable bits are dropped because
            // bit 8 alone makes executeBindings redo every view write in this class.
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }
}
