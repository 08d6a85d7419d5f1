/*
 * Binds one carrier row in a checkout list from a ProductOption. The radio button is checked from
 * the option's selected state, a text shows its URL, and a divider's visibility depends on how
 * many names it has. Setting the carrier marks bit 0x1 and invalidateAll marks 0x2;
 * executeBindings applies all three views whenever either bit is set. The binding is one-way:
 * nothing here writes the radio button's state back to the carrier.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import com.lorvilia.prestashop_app.model.ProductOption;

public class ShippingDetailsBinding extends CheckoutCarriersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only shipping_details is found by id, at slot 4. Slots 1 to 3 are the radio button,
        // divider and name text cast in the constructor.
        sViewsWithIds.put(ViewIds.shipping_details, 4);
    }
    private final LinearLayout mRootLayout;
    private final View mDividerView;
    private final TextView mNameText;
    private long mDirtyFlags = -1L;

    public ShippingDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ShippingDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // No local fields are observed, so changes inside a carrier reach the views only when
        // setCarrier or invalidateAll runs again.
        super(bindingComponent, view, 0, (AppCompatRadioButton) objects[1], (LinearLayout) objects[4]);
        mRootLayout = (LinearLayout) objects[0];
        mRootLayout.setTag(null);
        mDividerView = (View) objects[2];
        mDividerView.setTag(null);
        mNameText = (TextView) objects[3];
        mNameText.setTag(null);
        radioButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.carrier == variableId) {
            setCarrier((ProductOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCarrier(ProductOption carrier) {
        // The field is set before the flag, so the next executeBindings reads this carrier.
        this.mCarrier = carrier;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.carrier);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductOption carrier = this.mCarrier;

        boolean carrierNamesGT1 = false;
        int carrierNamesViewGONE1 = 0;
        java.lang.String carrierUrl = null;
        boolean carrierIsSelected = false;
        java.lang.String[] carrierNames = null;
        // Mask 3 covers a new carrier (0x1) or a full invalidation (0x2). A null carrier leaves
        // the URL null, the radio button unchecked and the divider hidden.
        if ((3L & dirtyFlags) != 0) {
            if (carrier != null) {
                carrierUrl = carrier.getUrl();
                carrierIsSelected = carrier.isSelected();
                carrierNames = carrier.getNames();
            }
            // Example: a names array of length 2 gives true and a VISIBLE divider. A null array,
            // or one of length 0 or 1, gives false and GONE.
            if (carrierNames != null) {
                carrierNamesGT1 = (carrierNames.length) > (1);
            }
            if ((3L & dirtyFlags) != 0) {
                if(carrierNamesGT1) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the divider is only shown when the carrier has more than one name
            carrierNamesViewGONE1 = (carrierNamesGT1) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mDividerView.setVisibility(carrierNamesViewGONE1);
            TextViewBindingAdapter.setText(this.mNameText, carrierUrl);
            // The checked state follows isSelected each time the carrier is rebound.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, carrierIsSelected);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone satisfies the 0x3 mask, so a full refresh rebinds all three views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
