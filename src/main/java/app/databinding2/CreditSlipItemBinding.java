/*
 * Declares the views of a credit slip list item — a card, an action button and name, date and id
 * text views — plus the Brand kept in mOrder, leaving setOrder to a subclass that fills those
 * views. Both inflate methods load LayoutIds.creditslip_item; the shorter one supplies the default
 * binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import com.lorvilia.prestashop_app.model.Brand;

public abstract class CreditSlipItemBinding extends ViewDataBinding {

    public final CardView cardView;

    public final ImageButton actionButton;

    public final TextView nameView;

    public final TextView dateView;

    public final TextView idView;

    /**
     * The Brand shown by the item, assigned through setOrder.
     */
    protected Brand mOrder;
    protected CreditSlipItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageButton actionButton, TextView nameView, TextView dateView, TextView idView, View view) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardView = cardView;
        this.actionButton = actionButton;
        this.nameView = nameView;
        this.dateView = dateView;
        this.idView = idView;
    }
    public abstract void setOrder(Brand Order);

    public static CreditSlipItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreditSlipItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return ViewDataBinding.<CreditSlipItemBinding>inflateInternal(inflater, LayoutIds.creditslip_item, root, attachToRoot, bindingComponent);
    }

}
