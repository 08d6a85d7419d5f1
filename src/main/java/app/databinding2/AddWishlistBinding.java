/*
 * Declares the view holder for the add_new_wishlist layout. It keeps the error text, submit button
 * and name field, and holds the typed name and the WishlistManager for a subclass to bind. It also
 * inflates the layout into a new instance.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;
import app.presenter.WishlistManager;

public abstract class AddWishlistBinding extends ViewDataBinding {

    public final TextView errorText;
    public final Button submitButton;
    public final EditText nameInput;
    protected String mText;
    protected WishlistManager mHandler;

    protected AddWishlistBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView errorText, Button submitButton, EditText nameInput) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself;
     * the cast holds only if the layout's registered binding is this type.
     */
    @Deprecated
    public static AddWishlistBinding inflate(LayoutInflater inflater, Object component) {
        return (AddWishlistBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.add_new_wishlist, null, false, component);
    }

    public abstract void setHandler(WishlistManager handler);

    public abstract void setWishlistName(String text);
}
