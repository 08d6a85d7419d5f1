/*
 * Binds one order card from a ProductCard. setOrderHandler and setOrder store their values, mark a
 * bit in mDirtyFlags and request a rebind, and executeBindings formats the card's text lines from
 * the order and colours the tracking line. Nothing is observed, so later changes inside the order
 * reach the views only when setOrder is called again. Taps on the card and on its action button
 * arrive in onItemClick and are forwarded to the handler, which is read at click time rather than
 * bound into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.StringIds;
import app.presenter.OrderMenuHandler;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class OrderItemBindingImpl extends OrderListItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    @NonNull
    private final TextView orderNumberView;
    @NonNull
    private final TextView placedOnView;
    @NonNull
    private final TextView totalView;
    @NonNull
    private final TextView paymentMethodView;
    @NonNull
    private final TextView trackingView;
    /**
     * Pending-work bits: 0x1 handler, 0x2 order, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // There are no id-only views; all seven array slots are views that the constructor casts.
        sViewsWithIds = null;
    }

    public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable registrations, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageButton) bindings[3]
        );
        orderNumberView = (TextView) bindings[1];
        orderNumberView.setTag(null);
        placedOnView = (TextView) bindings[2];
        placedOnView.setTag(null);
        totalView = (TextView) bindings[4];
        totalView.setTag(null);
        paymentMethodView = (TextView) bindings[5];
        paymentMethodView.setTag(null);
        trackingView = (TextView) bindings[6];
        trackingView.setTag(null);
        cardRoot.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        // Id 1 goes on the card and id 2 on the action button; onItemClick switches on the same
        // ids.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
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
        synchronized (this) {
            // 0x4 satisfies both the 0x6 text block and the listener block, so one full pass fills
            // everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            setOrderHandler((OrderMenuHandler) variable);
        }
        else if (BindingIds.order == variableId) {
            setOrder((ProductCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderHandler(@Nullable OrderMenuHandler orderHandler) {
        this.orderHandler = orderHandler;
        synchronized (this) {
            // Handler changes set 0x1, which no block in executeBindings tests; the new handler is
            // picked up only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setOrder(@Nullable ProductCard order) {
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.order);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductCard order = this.order;
        String orderName = null;
        String orderUrl = null;
        String orderCodeNotIsEmpty = null;
        String totalViewAndroidStringTotalXOrderCode = null;
        String placedOnViewAndroidStringPlacedOnOrderName = null;
        String orderCode = null;
        String orderColor = null;
        String orderImage = null;
        String orderSubtitle = null;
        String paymentMethodViewAndroidStringOrderPaymentMethodOrderImage = null;

        // An order change (0x2) or a full invalidation (0x4) rereads every order field; a null
        // order leaves them all null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (order != null) {
                // read order.name
                orderName = order.getName();
                // read order.url
                orderUrl = order.getUrl();
                // read order.code
                orderCode = order.getCode();
                // read order.subtitle
                orderSubtitle = order.getSubtitle();
                // read order.image
                orderImage = order.getImage();
                // read order.color
                orderColor = order.getColor();
            }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each line puts a different order field into its resource string: code into total_x,
            // subtitle into order_x, image into order_payment_method and name into placed_on.
            totalViewAndroidStringTotalXOrderCode = totalView.getResources().getString(StringIds.total_x, orderCode);
            orderCodeNotIsEmpty = orderNumberView.getResources().getString(StringIds.order_x, orderSubtitle);
            paymentMethodViewAndroidStringOrderPaymentMethodOrderImage = paymentMethodView.getResources().getString(StringIds.order_payment_method, orderImage);
            placedOnViewAndroidStringPlacedOnOrderName = placedOnView.getResources().getString(StringIds.placed_on, orderName);
            TextViewBindingAdapter.setText(orderNumberView, orderCodeNotIsEmpty);
            TextViewBindingAdapter.setText(placedOnView, placedOnViewAndroidStringPlacedOnOrderName);
            TextViewBindingAdapter.setText(totalView, totalViewAndroidStringTotalXOrderCode);
            TextViewBindingAdapter.setText(paymentMethodView, paymentMethodViewAndroidStringOrderPaymentMethodOrderImage);
            // trackingView shows the raw url and gets its background from order.color through
            // ViewHelper.
            TextViewBindingAdapter.setText(trackingView, orderUrl);
            ViewHelper.setBackground(trackingView, orderColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These listeners attach only on full invalidation. Because they read the handler and
            // order at click time, they stay valid across later setter calls.
            this.cardRoot.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {

                OrderMenuHandler orderHandler = this.orderHandler;
                ProductCard order = this.order;
                boolean orderHandlerNotIsSet = false;
                boolean orderIsSet = false;
                orderHandlerNotIsSet = (orderHandler != null);
                orderIsSet = (order != null);
                // Opening details requires both a handler and an order, since order.getTitle()
                // would throw on a null order; only the title is passed on.
                if (orderHandlerNotIsSet && orderIsSet) {

                    orderHandler.openOrderDetails(order.getTitle());
                }
                break;
            }
            case 2: {

                OrderMenuHandler orderHandler = this.orderHandler;
                ProductCard order = this.order;
                boolean orderHandlerNotIsSet = false;
                orderHandlerNotIsSet = (orderHandler != null);
                if (orderHandlerNotIsSet) {

                    // The menu opens whenever a handler exists, even with a null order, and
                    // receives the tapped view.
                    orderHandler.showOrderMenu(callbackArg_0, order);
                }
                break;
            }
        }
    }
}
