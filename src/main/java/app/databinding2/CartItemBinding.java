/*
 * Binds one cart row layout to a Product: it observes the product, derives visibility, enabled
 * state and tags from it, and writes its fields into the row's text views, image and remove
 * button. setProduct registers the product as observed field 0 and sets bit 0x1; the product's own
 * property callbacks reach onItemChanged through onFieldChange, setting 0x1 for a whole-object
 * change or 0x2 for the description alone; invalidateAll sets 0x4. executeBindings snapshots and
 * clears these bits and refreshes only the views each bit affects.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import java.util.List;

public class CartItemBinding extends CartProductBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots 9 to 14 of the bindings array; slots 0 to 8 come from layout tags, so
     * the mapBindings count of 15 must cover both ranges.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(ViewIds.view2, 9);
        VIEWS_WITH_IDS.put(ViewIds.totals_layout, 10);
        VIEWS_WITH_IDS.put(ViewIds.tv1, 11);
        VIEWS_WITH_IDS.put(ViewIds.tv2, 12);
        VIEWS_WITH_IDS.put(ViewIds.tv3, 13);
        VIEWS_WITH_IDS.put(ViewIds.customizations_view, 14);
    }
    private final CardView mboundView0;
    // dirty flag
    private long dirtyFlags = -1L;
    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed object, the Product registered under id
        // 0 in setProduct.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (LinearLayout) bindings[14]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (View) bindings[9]
            );
        this.nameText.setTag(null);
        this.removeButton.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage.setTag(null);
        this.priceText.setTag(null);
        this.quantityInput.setTag(null);
        this.totalText.setTag(null);
        this.stockText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true only for the two property ids this layout reads, and a true result makes the
     * framework request a rebind; any other property id of the product is ignored and schedules
     * nothing.
     */
    private boolean onItemChanged(Product Item, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.description) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((Product) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.product == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(Product Item) {
        // Re-registering under id 0 moves the property listener from the previous product to this
        // one, or drops it when Item is null.
        updateRegistration(0, Item);
        this.product = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int optionsCount = 0;
        boolean optionsExist = false;
        boolean itemIsNull = false;
        Product item = this.product;
        int removeButtonVisibility = View.VISIBLE;
        int categoryVisibility = View.VISIBLE;
        String itemSkuItemShopName = null;
        String itemSourceUrl = null;
        String itemTitle = null;
        boolean quantityEnabled = false;
        int nameTextVisibility = View.VISIBLE;
        String itemSummary = null;
        String itemDescription = null;
        List<Banner> itemOptions = null;
        String showOptionsItemShopName = null;
        String imageUri = null;
        String itemTotalStock = null;
        String itemSystem = null;
        // Mask 0x7 includes the description-only bit 0x2, but the block inside narrows to 0x5, so
        // a description change alone skips all of it.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // With no item these values stay null and are passed to the views as null.
                    itemSkuItemShopName = item.getSku();
                    itemTotalStock = item.getTotalStock();
                    itemSourceUrl = item.getSourceUrl();
                    itemSystem = item.getShopName();
                    itemTitle = item.getTitle();
                    itemOptions = item.getOptions();
                    itemSummary = item.getSummary();
                    imageUri = item.getReference();
                }


                itemIsNull = item == null;
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // the card is hidden while there is no item
                categoryVisibility = ((itemIsNull) ? (8) : (0));

                if (itemOptions != null) {
                    optionsCount = itemOptions.size();
                }


                // tag of the remove button: shopName + "#" + sku
                showOptionsItemShopName = ((itemSystem) + ("#"));


                // With shop name "A" and sku "12" the tag becomes "A#12"; with no item both parts
                // are null and Java string concatenation yields "null#null".
                itemSkuItemShopName = ((showOptionsItemShopName) + (itemSkuItemShopName));


                // A null options list counts as zero, so optionsExist is false; e.g. two options
                // give count 2, optionsExist true, the quantity input disabled, the remove button
                // set to 8 (View.GONE) and nameText set to 0 (View.VISIBLE).
                optionsExist = (optionsCount) > (0);
                if((dirtyFlags & 0x5L) != 0) {
                    if(optionsExist) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }

                quantityEnabled = !optionsExist;
                removeButtonVisibility = ((optionsExist) ? (8) : (0));

                nameTextVisibility = ((optionsExist) ? (0) : (8));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                itemDescription = item.getDescription();
            }
        }


        // Bits 0x1 and 0x4 refresh every product-derived view; the text views receive values whose
        // getters differ from their names: title into priceText, total stock into quantityInput,
        // summary into totalText and source URL into stockText.
        if ((dirtyFlags & 0x5L) != 0) {


            this.nameText.setVisibility(nameTextVisibility);
            this.removeButton.setTag(itemSkuItemShopName);
            this.removeButton.setVisibility(removeButtonVisibility);
            // The root card, the image and priceText all carry the Product itself as their tag,
            // while the remove button carries the shop-and-sku string.
            this.mboundView0.setTag(item);
            this.mboundView0.setVisibility(categoryVisibility);

            ImageView productImageImageView = this.productImage;
            productImageImageView.setTag(item);
            // The image address is the product's getReference value, loaded through
            // ViewHelper.loadImage with image type PRODUCT_TINY.
            ViewHelper.loadImage(productImageImageView, imageUri, ImageHelper.ImageType.PRODUCT_TINY, null);

            this.priceText.setTag(item);
            TextViewBindingAdapter.setText(this.priceText, itemTitle);
            this.quantityInput.setEnabled(quantityEnabled);
            TextViewBindingAdapter.setText(this.quantityInput, itemTotalStock);
            TextViewBindingAdapter.setText(this.totalText, itemSummary);
            TextViewBindingAdapter.setText(this.stockText, itemSourceUrl);
        }
        // The description is the only value also refreshed by bit 0x2, so a description-only
        // notification updates statusText and nothing else.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, itemDescription);
        }
    }
}
