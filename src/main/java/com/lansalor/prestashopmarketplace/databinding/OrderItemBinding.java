/*
 * Shows one ProductCard as an order row inside a CardView and sends taps on the card to a
 * DashboardHandler. The card's fields are spread over six TextViews: subtitle as the id, badge and
 * image formatted into the customer and payment strings, name into the placed-on string, code as
 * the total, and url as the amount, with color as the amount's background. Dirty bits record what
 * changed: 0x1 listener, 0x2 item, 0x4 full invalidate. executeBindings rewrites the texts on 0x2
 * or 0x4 and attaches the click listener only on 0x4, while onItemClick reads the listener at tap
 * time.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;

import com.tenngah.android.R;

public class OrderItemBinding extends SellerOrderItemBinding implements com.lansalor.prestashopmarketplace.ui.listener.ClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView idText;
    private final android.widget.TextView customerText;
    private final android.widget.TextView dateText;
    private final android.widget.TextView totalText;
    private final android.widget.TextView paymentText;
    private final android.widget.TextView amountText;
    private final android.view.View.OnClickListener itemClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects seven tagged views: slot 0 is the CardView handed to the base class
        // as cardRoot, and slots 1 to 6 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
        );
        this.idText = (android.widget.TextView) bindings[1];
        this.idText.setTag(null);
        this.customerText = (android.widget.TextView) bindings[2];
        this.customerText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[4];
        this.totalText.setTag(null);
        this.paymentText = (android.widget.TextView) bindings[5];
        this.paymentText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[6];
        this.amountText.setTag(null);
        this.cardRoot.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 1);
        // The full-invalidate bit 0x4 set here makes the first pass attach itemClickListener, and
        // later passes started only by setItem skip that step.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentTextResourcesGetStringBadge = null;
        java.lang.String itemColor = null;
        java.lang.String customerTextResourcesGetStringSubtitle = null;
        java.lang.String itemReference = null;
        java.lang.String itemUrl = null;
        java.lang.String itemCode = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemBadge = null;
        com.lorvilia.prestashop_app.model.ProductCard item = this.item;
        java.lang.String itemName = null;
        java.lang.String dateTextResourcesGetString = null;

        // Mask 0x6 covers an item change and a full invalidate but not a listener change, because
        // no view shows the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // pull out item variables
            if (item != null) {
                // read item.url
                itemUrl = item.getUrl();
                // read item.code
                itemCode = item.getCode();
                // read item.reference (the order lists keep it in subtitle)
                itemReference = item.getSubtitle();
                // read the customer's name (kept in badge)
                itemSubtitle = item.getBadge();
                // read the payment method (kept in image)
                itemBadge = item.getImage();
                // read item.color
                itemColor = item.getColor();
                // read item.name
                itemName = item.getName();
            }
            // These strings are built even when item is null, and in that case every format
            // argument is null.
            customerTextResourcesGetStringSubtitle = customerText.getResources().getString(R.string.customer_name_mp, itemSubtitle);
            paymentTextResourcesGetStringBadge = paymentText.getResources().getString(R.string.order_payment_method, itemBadge);
            dateTextResourcesGetString = dateText.getResources().getString(R.string.placed_on, itemName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, itemReference);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerText, customerTextResourcesGetStringSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextResourcesGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentText, paymentTextResourcesGetStringBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemUrl);
            com.lorvilia.prestashopbasemodule.helper.ViewHelper.setBackground(amountText, itemColor);
        }
        // itemClickListener is final, so it is attached once, on the full invalidate from the
        // constructor or from a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardRoot.setOnClickListener(itemClickListener);
        }
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // listener
        com.lansalor.prestashopmarketplace.navigation.DashboardHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        com.lorvilia.prestashop_app.model.ProductCard item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // Both checks happen at tap time, so a tap before setItem or setListener does nothing;
        // with both set, the card's title goes to openOrderDetails.
        listenerJavaLangObjectNull = (listener) != (null);
        itemJavaLangObjectNull = (item) != (null);

        if (listenerJavaLangObjectNull) {
            if(itemJavaLangObjectNull) {
                listener.openOrderDetails(item.getTitle());
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 routes to setListener and 45 to setItem, matching the ids each setter passes to
        // notifyPropertyChanged; other ids return false.
        if (31 == variableId) {
            setListener((com.lansalor.prestashopmarketplace.navigation.DashboardHandler) variable);
        }
        else if (45 == variableId) {
            setItem((com.lorvilia.prestashop_app.model.ProductCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(com.lansalor.prestashopmarketplace.navigation.DashboardHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 lies outside both masks tested in executeBindings, so a new listener starts
            // a pass that rewrites no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setItem(com.lorvilia.prestashop_app.model.ProductCard ProductCard) {
        this.item = ProductCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any pending 0x1 or 0x2 bits, which is harmless
            // because 0x4 alone already passes both masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
