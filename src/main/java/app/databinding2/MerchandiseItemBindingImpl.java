/*
 * Binds one order card from a StyleConfig held in the order field. setMerchandise sets bit 0x2,
 * setHandler sets 0x1 and invalidateAll sets 0x4, and each requests a rebind. executeBindings
 * takes and clears the bits under the lock. When 0x2 or 0x4 is set, it formats the placed-on and
 * order-id strings and writes the title, those strings, the url text, the status colour and the
 * tags. The card's click listener is attached only on a full rebind, and it routes taps through
 * onItemClick to the handler's openReturn with the current object.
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

import com.lorvilia.prestashop_app.model.StyleConfig;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.databinding.BindingIds;
import app.databinding.StringIds;
import app.presenter.ReturnNavigator;
import app.ui.listener.ClickListener;

public class MerchandiseItemBindingImpl extends MerchandiseItemBinding implements ClickListener.ClickCallback{

    // views
    private static final SparseIntArray sViewsWithIds;
    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    private final View.OnClickListener mClickListener;
    private final TextView mboundView1;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;

    public MerchandiseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    private MerchandiseItemBindingImpl(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // A local field count of 0 means no bound object is observed. onFieldChange therefore
        // always returns false, and edits made inside a StyleConfig show only after setMerchandise
        // is called again.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageButton) bindings[2]
        );
        this.merchandiseCard.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.reorderButton.setTag(null);

        setRootTag(root);

        // listeners
        mClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String orderCode;
        String orderSubtitle;
        String orderTitle;
        String orderUrl;
        String orderStatusColor;
        String merchandisePlacedOnOrderCode;
        String merchandiseOrderIdOrderSubtitle;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StyleConfig currentOrder = order;
        orderCode = null;
        orderSubtitle = null;
        orderTitle = null;
        orderUrl = null;
        orderStatusColor = null;
        merchandisePlacedOnOrderCode = null;
        merchandiseOrderIdOrderSubtitle = null;


        // 0x6 covers a new object (0x2) and a full rebind (0x4). With a null object every getter
        // value stays null, yet both resource strings are still formatted, with null arguments.
        if ((dirtyFlags & 0x6L) != 0) {
            if (currentOrder != null) {
                orderCode = currentOrder.getCode();
                orderSubtitle = currentOrder.getSubtitle();
                orderTitle = currentOrder.getTitle();
                orderStatusColor = currentOrder.getColor();
                orderUrl = currentOrder.getUrl();
            }

            // The code is the single format argument of placed_on, and the subtitle is the single
            // format argument of order_id.
            merchandisePlacedOnOrderCode = mboundView3.getResources().getString(StringIds.placed_on, orderCode);
            merchandiseOrderIdOrderSubtitle = mboundView4.getResources().getString(StringIds.order_id, orderSubtitle);
        }
        // 0x4 is only set by invalidateAll, so the listener is attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.merchandiseCard.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The card and the reorder button both carry the title as their tag, which click code
            // can read back with getTag(). The reorder button gets no listener here.
            this.merchandiseCard.setTag(orderTitle);
            TextViewBindingAdapter.setText(this.mboundView1, orderTitle);
            TextViewBindingAdapter.setText(this.mboundView3, merchandisePlacedOnOrderCode);
            TextViewBindingAdapter.setText(this.mboundView4, merchandiseOrderIdOrderSubtitle);
            TextViewBindingAdapter.setText(this.mboundView5, orderUrl);
            // The url text view also takes the status colour as its background, through
            // ViewHelper.
            ViewHelper.setBackground(this.mboundView5, orderStatusColor);
            this.reorderButton.setTag(orderTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both fields are read when the tap happens. A null handler skips the call, while a null
        // object is still passed on.
        final ReturnNavigator handler = this.handler;
        final StyleConfig order = this.order;
        final boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.openReturn(order);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.merchandise == variableId) {
            setMerchandise((StyleConfig) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((ReturnNavigator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMerchandise(StyleConfig Merchandise) {
        this.order = Merchandise;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.merchandise);
        super.requestRebind();
    }
    @Override
    public void setHandler(ReturnNavigator Handler) {
        // Bit 0x1 lies outside 0x6 and 0x4, so a new handler rewrites no view and is used on the
        // next tap.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
}
