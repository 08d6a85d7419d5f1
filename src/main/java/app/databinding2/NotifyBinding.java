/*
 * Declares the typed view fields and the Banner variable for the notify layout, and inflates that
 * layout through ViewDataBinding.inflateInternal. Subclasses supply setNotification and the
 * binding logic. The constructor passes the component, root and field count to ViewDataBinding and
 * stores the orderStatus, productImage, itemsContainer and dateText views it receives.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import com.lorvilia.prestashop_app.model.Banner;

/**
 * Base for the notify layout, with one Banner as its only variable.
 */
public abstract class NotifyBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and exposed for direct access by callers holding the
     * binding.
     */
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final LinearLayout itemsContainer;
    @NonNull
    public final TextView dateText;

    // variables
    @Nullable
    protected Banner notification;

    protected NotifyBinding(Object bindingComponent, View root, int localFieldCount,
                            TextView orderStatus,
                            ImageView productImage,
                            LinearLayout layout,
                            LinearLayout itemsContainer,
                            TextView dateText
    ) {
        // localFieldCount sizes the base class's table of observed objects.
        super(bindingComponent, root, localFieldCount);
        this.orderStatus = orderStatus;
        this.productImage = productImage;
        this.itemsContainer = itemsContainer;
        this.dateText = dateText;
    }

    /**
     * Abstract: the concrete subclass decides how the Banner is stored and which bits it marks for
     * rebinding.
     */
    public abstract void setNotification(@Nullable Banner notification);

    @NonNull
    public static NotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates LayoutIds.notify and casts the result; the cast fails if that layout is bound
        // to a different binding class.
        return (NotifyBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.notify, root, attachToRoot, bindingComponent);
    }
}
