/*
 * Declares the abstract binding for the merchandise item layout. It exposes the card and reorder
 * button, keeps a StyleConfig and a ReturnNavigator as protected state for subclasses, and
 * provides inflate methods that inflate the layout through the framework and cast the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.ReturnNavigator;

import com.lorvilia.prestashop_app.model.StyleConfig;

public abstract class MerchandiseItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView merchandiseCard;
    @NonNull
    public final ImageButton reorderButton;

    /**
     * Filled by subclasses; nothing in this class reads order or handler.
     */
    protected StyleConfig order;

    protected ReturnNavigator handler;

    protected MerchandiseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull CardView merchandiseCard, @NonNull ImageButton reorderButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchandiseCard = merchandiseCard;
        this.reorderButton = reorderButton;
    }

    /**
     * Supplies the default binding component and leaves the inflation to the four-argument
     * overload.
     */
    @NonNull
    public static MerchandiseItemBinding inflate(@NonNull LayoutInflater inflater
            , @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MerchandiseItemBinding inflate(@NonNull LayoutInflater inflater
            , @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes merchandise_item inflates to a subclass of this type.
        return (MerchandiseItemBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.merchandise_item, root, attachToRoot, component);
    }

    public abstract void setMerchandise(@Nullable StyleConfig merchandise);

    public abstract void setHandler(@Nullable ReturnNavigator handler);
}
