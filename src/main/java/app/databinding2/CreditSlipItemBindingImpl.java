/*
 * Fills a credit slip card from a Brand: the name goes to the name view and the action button's
 * tag, the description becomes the card's tag and the argument of the "order id" text, and the
 * code becomes the argument of the "placed on" text. setOrder ORs dirty bit 0x1 under the lock and
 * requests a rebind; invalidateAll sets 0x2. executeBindings clears the bits in one locked step
 * and rewrites every view whenever either bit is set. No click handling happens here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashop_app.model.Brand;

public class CreditSlipItemBindingImpl extends CreditSlipItemBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the view with ViewIds.view to binding slot 5, so mapBindings finds it by id rather
        // than by tag.
        sViewsWithIds.put(ViewIds.view, 5);
    }

    
    /**
     * Begins as all ones; the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public CreditSlipItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 card, 1 name, 2 action button, 3 date, 4 id, and 5 the view found through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreditSlipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageButton) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
                );
        // Clearing the tags set by the layout leaves the card and button tags empty until the
        // first bind writes the name and description into them.
        this.cardView.setTag(null);
        this.actionButton.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.idView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Brand order = mOrder;
        String orderName = null;
        String idViewAndroidStringOrderIdOrderId = null;
        String dateViewAndroidStringPlacedOnOrderDate = null;
        String orderId = null;
        String orderDate = null;

        // Mask 0x3 covers setOrder (0x1) and invalidateAll (0x2), the only bits in use, so any
        // pending change recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null order the three strings stay null, yet both format strings below are
                // still built, with null as their argument.
                if (order != null) {
                    // read order.name
                    orderName = order.getName();
                    // read order.orderId
                    orderId = order.getDescription();
                    // read order.date
                    orderDate = order.getCode();
                }

                // read idView.getResources().getString(R.string.order_id, orderId)
                idViewAndroidStringOrderIdOrderId = idView.getResources().getString(StringIds.order_id, orderId);

                // read dateView.getResources().getString(R.string.placed_on, orderDate)
                dateViewAndroidStringPlacedOnOrderDate = dateView.getResources().getString(StringIds.placed_on, orderDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The name and description are stored as view tags on the button and card, replacing
            // the null tags set in the constructor.
            this.actionButton.setTag(orderName);
            this.cardView.setTag(orderId);
            TextViewBindingAdapter.setText(this.dateView, dateViewAndroidStringPlacedOnOrderDate);
            TextViewBindingAdapter.setText(this.idView, idViewAndroidStringOrderIdOrderId);
            TextViewBindingAdapter.setText(this.nameView, orderName);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BindingIds.order is accepted; every other id returns false.
        if (BindingIds.order == variableId) {
            setOrder((Brand) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrder(Brand Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.order);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bit with 0x2, which passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

}
