/*
 * Binds the add-wishlist form: text typed into the name field flows back into the stored name, and
 * a click on the submit button hands that name to the WishlistManager. Setters set bits in a dirty
 * mask under the binding's lock and request a rebind. executeBindings takes and clears the mask,
 * attaches listeners on a full pass and pushes the stored name into the field. Bit 0x1 stands for
 * the handler, 0x2 for the name and 0x4 for a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.R;
import app.presenter.WishlistManager;
import app.ui.listener.ClickListener;

/**
 *
 * LayoutId - add_new_wishlist
 */
public class AddWishlistBindingImpl extends AddWishlistBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 3 of the mapBindings array is found by looking up the error text's id; slots 0 to 2
     * come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout root;
    private final View.OnClickListener clickListener;
    /**
     * Runs when the field's text changes and copies the current text into the stored name through
     * setWishlistName, so the submit click sends the latest typed text.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String InputValue =
                    TextViewBindingAdapter.getTextString(nameInput);

            String text = mText;
            if (AddWishlistBindingImpl.this != null) {
                AddWishlistBindingImpl.this.setWishlistName(InputValue);
            }
        }
    };
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x4 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_text, 3);
    }

    public AddWishlistBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 4, sIncludes, sViewsWithIds
        ));
    }

    private AddWishlistBindingImpl(DataBindingComponent component, View root, Object[] objs) {
        super(component, root, 0,
                (TextView) objs[3],
                (Button) objs[2],
                (EditText) objs[1]);
        this.root = (LinearLayout) objs[0];
        // Clears the binding tags the layout used to locate these views.
        this.root.setTag(null);

        this.submitButton.setTag(null);
        this.nameInput.setTag(null);

        setRootTag(root);
        // Built with this binding as its callback and source id 1; onItemClick ignores the id
        // because the submit button is its only source.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }


    /**
     * Routes a layout variable id to its setter and returns false for ids this layout does not
     * declare; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.wishlistName == variableId) {
            setWishlistName((String) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((WishlistManager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Also called by the text listener on every edit; bit 0x2 makes the next pass write the name
     * back into the field, keeping field and stored name in step.
     */
    @Override
    public void setWishlistName(String text) {
        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.wishlistName);
        super.requestRebind();
    }

    /**
     * Sets only bit 0x1, which executeBindings never tests, so a new handler triggers no view work
     * and is read only when the button is clicked.
     */
    @Override
    public void setHandler(WishlistManager handler) {
        this.mHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    /**
     * Replaces the mask rather than adding to it; the name is still rewritten on this pass because
     * the text check tests 0x6, which includes 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    /**
     * No variable here is observed, so changes arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during the pass marks a new
        // rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final String text = mText;

        // Full pass only: the click listener and text watcher are attached once, not on every name
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null,
                    null, textChangeListener);
        }
        // Example: after setWishlistName("Gifts") the mask is 0x2. 0x2 & 0x6 is nonzero, so the
        // field shows Gifts; 0x2 & 0x4 is zero, so the listeners are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, text);
        }
    }


    /**
     * Reads the handler and name at click time; with no handler the click does nothing, and a null
     * or empty name is passed on unchanged.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        final WishlistManager handler = mHandler;
        final String text = mText;

        if (handler != null) {
            handler.addWishlist(text);
        }
    }

}
