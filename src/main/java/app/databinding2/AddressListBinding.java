/*
 * Declares the abstract binding type for an order screen. It holds the screen's buttons, lists,
 * card, layouts and progress bar, plus the address, product, message-list and action-handler
 * variables. A concrete subclass such as OrderDetailsBinding finds the views and hands them to the
 * constructor. It also implements the setters, each of which stores a variable, marks it dirty and
 * asks for a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.OrderActions;
import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashop_app.model.ProductCard;

import java.util.ArrayList;

public abstract class AddressListBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView addressList;
    public final ProgressBar progressBar;
    public final Button submitButton;
    public final RecyclerView summaryList;
    /**
     * The variables stay protected so the subclass can read them while rebinding views and when
     * dispatching clicks.
     */
    protected Address billingAddress;
    protected Address shippingAddress;
    protected ProductCard product;
    protected ArrayList<Message> items;
    protected OrderActions handler;
    /**
     * The views come from the subclass's mapped bindings array, and localFieldCount is passed
     * straight to ViewDataBinding.
     */
    protected AddressListBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, LinearLayout contentLayout, FrameLayout footerLayout, LinearLayout productLayout, NestedScrollView scrollView, RecyclerView addressList, ProgressBar progressBar, Button cancelButton, View view2, CardView cardView, RecyclerView summaryList) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.footerLayout = productLayout;
        this.addressList = addressList;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.cardView = cardView;
        this.summaryList = summaryList;
    }

    /**
     * The subclass implements each setter: it stores the value, flags it dirty and schedules
     * executeBindings.
     */
    public abstract void setBillingAddress(Address address);

    public abstract void setShippingAddress(Address address);

    public abstract void setProduct(ProductCard productCard);

    public abstract void setItems(ArrayList<Message> arrayList);

    public abstract void setHandler(OrderActions orderActions);
}
