/*
 * Binds the order-detail screen: order texts and button visibility from a ProductCard, two
 * included address sub-bindings, and three click targets that forward to an OrderActions handler.
 * Each setter stores a variable, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock and updates only the views whose
 * masks match. invalidateAll sets the full-rebind bit and invalidates the included bindings, and
 * every pass also runs their bindings. Clicks arrive in onItemClick, which reads the current
 * handler, product and items at click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.presenter.OrderActions;
import app.ui.listener.ClickListener;
import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import java.util.ArrayList;

public class OrderDetailsBinding extends AddressListBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * Dirty bits: 1 billingAddress, 2 shippingAddress, 4 handler, 8 items, 0x10 product, 0x20 full
     * rebind from invalidateAll. executeBindings also ORs in branch bits from 0x40 up after taking
     * its snapshot.
     */
    private long mDirtyFlags;
    private final TextView orderTitle;
    private final TextView orderStatus;
    private final TextView orderTotal;
    private final TextView orderDiscount;
    private final TextView orderTax;
    private final Button cancelButton2;
    private final TextView trackingText;
    private final LinearLayout trackingLayout;
    /**
     * These are included child bindings. invalidateAll, hasPendingBindings and executeBindings all
     * reach into them, so this binding drives their refresh.
     */
    private final AddressSubItemBinding billingAddressView;
    private final AddressSubItemBinding shippingAddressView;
    private final TextView placedOnText;
    private final TextView customerName;
    private final TextView customerEmail;
    private final TextView customerPhone;
    private final TextView reorderText;
    /**
     * Listeners 1 to 3 route clicks back into onItemClick with their id.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;

    static {
        String[] includeLayouts = new String[]{"address_sub_item", "address_sub_item"};
        int[] includeIds = new int[]{17, 18};
        int[] includeViews = new int[]{LayoutIds.address_sub_item, LayoutIds.address_sub_item};
        // Both address_sub_item includes sit inside the view at index 3 (trackingLayout) and are
        // stored at indices 17 and 18 of the bindings array.
        sIncludes.setIncludes(3, includeLayouts, includeIds, includeViews);
        // Views found by id rather than by binding tag take indices 16 to 26; some of them go only
        // to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 16);
        sViewsWithIds.put(ViewIds.dataView, 19);
        sViewsWithIds.put(ViewIds.data, 20);
        sViewsWithIds.put(ViewIds.product_recycler, 21);
        sViewsWithIds.put(ViewIds.voucher_layout, 22);
        sViewsWithIds.put(ViewIds.voucher_recycler, 23);
        sViewsWithIds.put(ViewIds.bottom_buttons, 24);
        sViewsWithIds.put(ViewIds.container, 25);
        sViewsWithIds.put(ViewIds.progressBar1, 26);
    }

    public OrderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an array of 27 entries, indexed as set up
        // in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private OrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views by index. For example, submitButton comes from index 8
        // and cancelButton from 14, while addressList and summaryList come from the
        // product_recycler and voucher_recycler ids at 21 and 23.
        super(bindingComponent, root, 0, (Button) bindings[8], (LinearLayout) bindings[24], (FrameLayout) bindings[25], (LinearLayout) bindings[20], (NestedScrollView) bindings[19], (RecyclerView) bindings[21], (ProgressBar) bindings[26], (Button) bindings[14], (View) bindings[16], (CardView) bindings[22], (RecyclerView) bindings[23]);
        this.mDirtyFlags = -1;
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderTitle = (TextView) bindings[1];
        this.orderTitle.setTag(null);
        this.orderStatus = (TextView) bindings[10];
        this.orderStatus.setTag(null);
        this.orderTotal = (TextView) bindings[11];
        this.orderTotal.setTag(null);
        this.orderDiscount = (TextView) bindings[12];
        this.orderDiscount.setTag(null);
        this.orderTax = (TextView) bindings[13];
        this.orderTax.setTag(null);
        this.cancelButton2 = (Button) bindings[15];
        this.cancelButton2.setTag(null);
        this.trackingText = (TextView) bindings[2];
        this.trackingText.setTag(null);
        this.trackingLayout = (LinearLayout) bindings[3];
        this.trackingLayout.setTag(null);
        this.billingAddressView = (AddressSubItemBinding) bindings[17];
        setContainedBinding(this.billingAddressView);
        this.shippingAddressView = (AddressSubItemBinding) bindings[18];
        setContainedBinding(this.shippingAddressView);
        this.placedOnText = (TextView) bindings[4];
        this.placedOnText.setTag(null);
        this.customerName = (TextView) bindings[5];
        this.customerName.setTag(null);
        this.customerEmail = (TextView) bindings[6];
        this.customerEmail.setTag(null);
        this.customerPhone = (TextView) bindings[7];
        this.customerPhone.setTag(null);
        this.reorderText = (TextView) bindings[9];
        this.reorderText.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 select the branches in onItemClick; the listeners are attached to views
        // only on a full rebind.
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        // Replaces the all-ones value set above with 0x20, and also invalidates both included
        // bindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The variables are read once after the snapshot. A setter called during this pass
        // therefore sets a new dirty bit and is applied on the next pass.
        Address address = this.billingAddress;
        Address address1 = this.shippingAddress;
        ProductCard productCard = this.product;
        // 0x30 = product changed or full rebind (0x20)
        long productDirty = mDirtyFlags & 0x30;
        int submitVisibility = View.VISIBLE;
        String subtitle = null;
        int trackingVisibility;
        String placedOn;
        String discountText;
        String header;
        String code;
        String extra;
        String footer;
        String image;
        String url;
        int cancelVisibility;
        String label;
        String badge;
        // On a product change every text and visibility below is recomputed. A null product turns
        // every string to null, hides submitButton and trackingText, and leaves cancelButton2
        // visible.
        if (productDirty != 0) {
            String note;
            String description;
            String name;
            boolean isFeatured;
            if (productCard != null) {
                url = productCard.getUrl();
                label = productCard.getLabel();
                note = productCard.getNote();
                badge = productCard.getBadge();
                description = productCard.getDescription();
                isFeatured = productCard.isFeatured();
                code = productCard.getCode();
                subtitle = productCard.getSubtitle();
                extra = productCard.getExtra();
                footer = productCard.getFooter();
                image = productCard.getImage();
                name = productCard.getName();
                header = productCard.getHeader();
            } else {
                description = null;
                url = null;
                label = null;
                badge = null;
                header = null;
                code = null;
                subtitle = null;
                extra = null;
                footer = null;
                image = null;
                name = null;
                note = null;
                isFeatured = false;
            }
            // Both strings are formatted from resources with one argument each: discountText wraps
            // the note and placedOn wraps the name.
            discountText = this.orderDiscount.getResources().getString(StringIds.minus, note);
            boolean noExtra = extra == null;
            placedOn = this.placedOnText.getResources().getString(StringIds.placed_on, name);
            if (productDirty != 0) {
                mDirtyFlags |= isFeatured ? 0x800 : 0x400;
            }
            if ((mDirtyFlags & 0x30) != 0) {
                mDirtyFlags |= noExtra ? 0x80 : 0x40;
            }
            boolean isZero;
            // Only the exact string 0 counts as zero. null or 0.00 leave isZero false, so
            // cancelButton2 stays visible.
            if (description != null) {
                isZero = description.equals("0");
            } else {
                isZero = false;
            }
            if ((mDirtyFlags & 0x30) != 0) {
                mDirtyFlags |= isZero ? 0x200 : 0x100;
            }
            // Example: a featured product whose extra holds any text and whose description is 0
            // gives submitButton VISIBLE, trackingText VISIBLE and cancelButton2 GONE.
            submitVisibility = isFeatured ? View.VISIBLE : View.GONE;
            trackingVisibility = noExtra ? View.GONE : View.VISIBLE;
            cancelVisibility = isZero ? View.GONE : View.VISIBLE;
        } else {
            // These are defaults for the no-change case. None of them is applied, because the view
            // updates below are guarded by the same 0x30 mask.
            badge = null;
            footer = null;
            label = null;
            header = null;
            discountText = null;
            code = null;
            extra = null;
            placedOn = null;
            url = null;
            image = null;
            cancelVisibility = View.VISIBLE;
            trackingVisibility = View.VISIBLE;
        }
        // The listeners depend on no variable, so they are attached only on a full rebind. The
        // handler and items are read at click time, which is why bits 4 and 8 trigger no view
        // update.
        if ((mDirtyFlags & 0x20) != 0) {
            submitButton.setOnClickListener(clickListener1);
            reorderText.setOnClickListener(clickListener2);
            cancelButton.setOnClickListener(clickListener3);
        }
        if ((mDirtyFlags & 0x30) != 0) {
            submitButton.setVisibility(submitVisibility);
            TextViewBindingAdapter.setText(orderTitle, subtitle);
            TextViewBindingAdapter.setText(orderStatus, footer);
            TextViewBindingAdapter.setText(orderTotal, header);
            TextViewBindingAdapter.setText(orderDiscount, discountText);
            TextViewBindingAdapter.setText(orderTax, code);
            cancelButton2.setVisibility(cancelVisibility);
            TextViewBindingAdapter.setText(trackingText, extra);
            trackingText.setVisibility(trackingVisibility);
            TextViewBindingAdapter.setText(placedOnText, placedOn);
            TextViewBindingAdapter.setText(customerName, url);
            // customerName gets its text from url and a background chosen by ViewHelper from
            // badge.
            ViewHelper.setBackground(customerName, badge);
            TextViewBindingAdapter.setText(customerEmail, label);
            TextViewBindingAdapter.setText(customerPhone, image);
        }
        // billingAddressView shows the shippingAddress variable and refreshes on bit 2 or a full
        // rebind; shippingAddressView below shows billingAddress and refreshes on bit 1.
        if ((mDirtyFlags & 0x22) != 0) {
            billingAddressView.setAddress(address1);
        }
        if ((mDirtyFlags & 0x21) != 0) {
            shippingAddressView.setAddress(address);
        }
        // The child passes run on every pass, not only when an address changed, so changes pending
        // inside the included bindings are flushed too.
        ViewDataBinding.executeBindingsOn(billingAddressView);
        ViewDataBinding.executeBindingsOn(shippingAddressView);
    }

    /**
     * pos is the id given to the ClickListener. Id 1 from submitButton calls showReturnProducts, 2
     * from reorderText calls showReturnSummary with the items list, and 3 from cancelButton
     * reorders by product title. Nothing happens when the handler is null, and any other id is
     * ignored.
     */
    @Override
    public final void onItemClick(int pos, View view) {
        boolean disabled = false;
        ArrayList<Message> items = this.items;
        ProductCard product = this.product;
        switch (pos) {
            case 1:
                OrderActions handler1 = this.handler;
                // disabled is true when a handler is present; cases 1 and 2 pass the product even
                // when it is null.
                disabled = handler1 != null;
                if (disabled) {
                    handler1.showReturnProducts(product);
                }
                break;
            case 2:
                handler1 = this.handler;
                disabled = handler1 != null;
                if (disabled) {
                    handler1.showReturnSummary(product, items);
                }
                break;
            case 3:
                handler1 = this.handler;
                disabled = handler1 != null;
                // Case 3 also needs a product, since it reads the title from it.
                boolean disabled1 = product != null;
                if (disabled && disabled1) {
                    handler1.reorder(product.getTitle());
                }
        }
    }

    /**
     * Returns false for an id this binding does not declare, leaving the caller to handle it. The
     * casts throw ClassCastException on a value of the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.shippingAddress == variableId) {
            setShippingAddress((Address) variable);
        }
        else if (BindingIds.product == variableId) {
            setProduct((ProductCard) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((OrderActions) variable);
        }
        else if (BindingIds.items == variableId) {
            setItems((ArrayList<Message>) variable);
        }
        else if (BindingIds.billingAddress == variableId) {
            setBillingAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.shippingAddress);
        super.requestRebind();
    }

    @Override
    public void setProduct(ProductCard product) {
        this.product = product;
        synchronized (this) {
            // 0x10 is the product bit; together with 0x20 it forms the mask that recomputes all
            // order texts.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    public void setHandler(OrderActions handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setItems(ArrayList<Message> items) {
        this.items = items;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.billingAddress);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included address binding also counts, even when this binding's
        // own flags are clear.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.billingAddressView.hasPendingBindings()) {
            return true;
        }
        if (this.shippingAddressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every guarded block in executeBindings tests a mask
            // that includes it.
            this.mDirtyFlags = 32;
        }
        this.billingAddressView.invalidateAll();
        this.shippingAddressView.invalidateAll();
        requestRebind();
    }

}
