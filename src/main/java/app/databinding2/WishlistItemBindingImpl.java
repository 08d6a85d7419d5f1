/*
 * Binds one wishlist card and routes its three clicks to the WishlistManager. Setters store the
 * wishlist (bit 0x2), handler (0x1) or attributes (0x4) in the parent's fields and request a
 * rebind; invalidateAll sets 0x8. executeBindings redraws the text and the default-toggle styling
 * only for a wishlist change or a full pass. It attaches click listeners only on a full pass,
 * because handler and attributes are read when a click arrives. Each ClickListener carries a
 * source id that onItemClick uses to pick the action.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.databinding.BindingIds;
import app.R;
import app.presenter.WishlistManager;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Wishlist;

import java.util.HashMap;

public class WishlistItemBindingImpl extends WishlistItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: every view is located by binding tags, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These hold slots 1, 2, 4 and 5; slot 2 also serves as the set-default toggle and has its own
     * click listener.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    /**
     * Source ids are 1 for the card, 2 for the default toggle and 3 for the favorite button,
     * matching the cases in onItemClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    public WishlistItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 6, sIncludes, sViewsWithIds
        ));
    }

    private WishlistItemBindingImpl(DataBindingComponent component, View root, Object[] objs) {
        // No field is observed, so localFieldCount is 0 and onFieldChange always returns false.
        super(component, root, 0,
                (ImageButton) objs[3],
                (CardView) objs[0]);

        this.favoriteButton.setTag(null);
        this.mboundView1 = (TextView) objs[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) objs[2];
        this.mboundView2.setTag(null);

        this.mboundView4 = (TextView) objs[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) objs[5];
        this.mboundView5.setTag(null);
        this.card.setTag(null);

        setRootTag(root);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Unknown ids return false. The attributes cast checks only that the value is a HashMap; its
     * key and value types are not checked.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.wishlist == variableId) {
            setWishlist((Wishlist) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((WishlistManager) variable);
        }
        else if (BindingIds.attributes == variableId) {
            setAttributes((HashMap<String, String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWishlist(Wishlist wishlist) {
        this.wishlist = wishlist;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.wishlist);
        super.requestRebind();
    }

    /**
     * Bit 0x1 is never tested in executeBindings; the handler matters only when a click arrives.
     */
    @Override
    public void setHandler(WishlistManager handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    /**
     * Bit 0x4 likewise triggers no view work; attributes are read only by the card click.
     */
    @Override
    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.attributes);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final Wishlist wishlist = this.wishlist;
        // Nonzero for a wishlist change (0x2) or a full pass (0x8); a handler or attributes bit on
        // its own skips all view work.
        long wishlistDirtyFlags = dirtyFlags & 0xaL;
        int textViewColor = 0;
        String wishlistName = null;
        String mboundView4AndroidStringWishlistCreatedWishlistDate;
        Drawable android16Versiondd18mbound;
        String mboundView5AndroidPluralsWishlistNoOfProductsWishlistQuantityWishlistQuantityInt0;
        String defaultButtonText;

        if (wishlistDirtyFlags != 0) {
            String wishlistImageUrl;
            int wishlistQuantity;
            String wishlistProductId;
            // Starts null so that a null wishlist yields isDefault false.
            String wishlistProductUrl = null;
            if (wishlist != null) {
                wishlistProductId = wishlist.getProductId();
                wishlistProductUrl = wishlist.getProductUrl();
                wishlistImageUrl = wishlist.getImageUrl();
                wishlistQuantity = wishlist.getQuantity();
            } else {
                wishlistProductId = null;
                wishlistImageUrl = null;
                wishlistQuantity = 0;
            }

            // Only a getProductUrl() value equal to "1" marks the default; null or any other value
            // does not.
            boolean isDefault = wishlistProductUrl != null ? wishlistProductUrl.equals("1") : false;
            if (wishlistDirtyFlags != 0) {
                if (isDefault) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // The created line formats R.string.wishlist_created with getImageUrl(). The count
            // line uses the quantity both to pick the plural form and as its argument.
            mboundView4AndroidStringWishlistCreatedWishlistDate = this.mboundView4.getResources().getString(R.string.wishlist_created, wishlistImageUrl);
            mboundView5.getResources().getQuantityString(R.plurals.wishlist_no_of_products, wishlistQuantity, Integer.valueOf(wishlistQuantity));
            mboundView5AndroidPluralsWishlistNoOfProductsWishlistQuantityWishlistQuantityInt0 = mboundView5.getResources().getQuantityString(R.plurals.wishlist_no_of_products, wishlistQuantity, Integer.valueOf(wishlistQuantity));

            // Default gives rounded_corner_accent, default_wishlist text and secondary_text color;
            // otherwise rounded_stroke_accent, set_default_wishlist and grey. Example:
            // getProductUrl() "1" with quantity 3 gives the filled style and the plural form for
            // 3.
            android16Versiondd18mbound = ViewDataBinding.getDrawableFromResource(this.mboundView2, (isDefault) ? R.drawable.rounded_corner_accent : R.drawable.rounded_stroke_accent);
            defaultButtonText = this.mboundView2.getResources().getString((isDefault) ? R.string.default_wishlist : R.string.set_default_wishlist);
            textViewColor = ViewDataBinding.getColorFromResource(this.mboundView2, (isDefault) ? R.color.secondary_text : R.color.grey);
            // The title view shows getProductId().
            wishlistName = wishlistProductId;
        } else {
            // These values only satisfy definite assignment: the write block below tests the same
            // 0xa mask, so they never reach a view.
            defaultButtonText = null;
            mboundView4AndroidStringWishlistCreatedWishlistDate = null;
            android16Versiondd18mbound = null;
            mboundView5AndroidPluralsWishlistNoOfProductsWishlistQuantityWishlistQuantityInt0 = null;
        }
        // Listeners are attached only on a full pass, not on each wishlist change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.favoriteButton.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback2);
            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, wishlistName);
            ViewBindingAdapter.setBackground(this.mboundView2, android16Versiondd18mbound);
            TextViewBindingAdapter.setText(this.mboundView2, defaultButtonText);
            this.mboundView2.setTextColor(textViewColor);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringWishlistCreatedWishlistDate);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidPluralsWishlistNoOfProductsWishlistQuantityWishlistQuantityInt0);
        }
    }

    /**
     * Fields are read when the click arrives, so the latest setter values apply.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {

        switch (sourceId) {
            // Opens the wishlist by name with the current attributes; nothing happens unless both
            // handler and wishlist are set.
            case 1: {
                final WishlistManager handler = this.handler;
                final Wishlist wishlist = this.wishlist;
                final HashMap<String, String> attributes = this.attributes;
                if (handler != null && wishlist != null) {
                    handler.openWishlist(wishlist.getName(), attributes);
                }
                break;
            }

            // Only the handler must be set here; the wishlist is passed even when it is null.
            case 2: {
                final WishlistManager handler = this.handler;
                final Wishlist wishlist = this.wishlist;
                if (handler != null) {
                    handler.confirmDefault(wishlist);
                }
                break;
            }

            // Favorite button: asks to confirm deleting the wishlist by name, and needs both
            // handler and wishlist.
            case 3: {
                final WishlistManager handler = this.handler;
                final Wishlist wishlist = this.wishlist;
                if (handler != null && wishlist != null) {
                    handler.confirmDelete(wishlist.getName());
                }
                break;
            }
        }
    }
}
