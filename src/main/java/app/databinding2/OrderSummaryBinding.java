/*
 * Abstract binding for an order summary layout that shows two included address blocks. It declares
 * setters for a primary and a secondary Address that a subclass binds. The constructor stores the
 * two included bindings, the container ConstraintLayout and the RelativeLayout as public fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Address;

public abstract class OrderSummaryBinding extends ViewDataBinding {

    protected Address mAddress;
    protected Address mSecondaryAddress;
    public final AddressSubItemBinding leftBlock;
    public final AddressSubItemBinding rightBlock;
    public final ConstraintLayout containerLayout;
    public final RelativeLayout layout;

    protected OrderSummaryBinding(Object component, View root, int localFieldCount, Button primaryButton,
                                  AddressSubItemBinding leftBlock, AddressSubItemBinding rightBlock,
                                  CardView cardView, TextView headerText, CheckBox checkBox,
                                  ConstraintLayout containerLayout, Button secondaryButton, TextView labelText,
                                  RecyclerView recyclerView, TextView messageText, RelativeLayout layout,
                                  TextView nameText, TextView detailText, TextView footerText,
                                  View topDivider, View bottomDivider, TextView titleText) {
        super(component, root, localFieldCount);
        this.leftBlock = leftBlock;
        // Both included address bindings are registered as contained, so their rebinding is tied
        // to this binding.
        setContainedBinding(leftBlock);
        this.rightBlock = rightBlock;
        setContainedBinding(rightBlock);
        this.containerLayout = containerLayout;
        this.layout = layout;
    }

    public abstract void setAddress(Address address);

    /**
     * Kept separate from setAddress, so a subclass stores this value in mSecondaryAddress and the
     * primary address is left as it is.
     */
    public abstract void setSecondaryAddress(Address secondaryAddress);
}
